/*
 * Logs out: when the session ID equals the one hsID holds for the user's usernumb, removes that
 * entry and invalidates the session; errors are ignored and /index.html shown.
 */
package com.dortemex.comm;

import com.dortemex.pbf.servlet.PublicBaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogoutServlet extends PublicBaseServlet{
	public void performTask(	HttpServletRequest req, HttpServletResponse res ){
		try{
			SessionObject so = (SessionObject)req.getSession().getAttribute("so");
			if( req.getSession().getId().equals(hsID.get(so.usernumb).toString()) ) {
				hsID.remove(so.usernumb);
				req.getSession().invalidate();
			}
		} catch(Exception e) {}
		printHtmlPage(req, res, "/index.html");
	}
}
