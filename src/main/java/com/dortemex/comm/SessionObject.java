/*
 * User data kept in the session as so; so_url, so_jsp and so_time track the latest request.
 */
package com.dortemex.comm;

public class SessionObject {
		public String usernumb;
		public String username;
		public String usermail;
		public String usercode;
		public String userdept;
		public String vendshop;
		public String userexpr;
		public String usergrup;
		public String so_url;
		public String so_jsp;
		public String so_time;

}
