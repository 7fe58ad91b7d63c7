/*
 * Holds one Q&A board row plus the paging, search and navigation values the servlets copy from
 * requests and hand back to pages.
 */
package com.dortemex.comm.qa;

import java.util.Vector;

public class QaBoarderC {
    public int    qanapkid = 0;
    public int    qanareid = 0;
    public int    qanarelv = 0;
    public int    qanarest = 0;
    public String qanatitl;
    public String qanapswd;
    public String qanamail;
    public String qanawdat;
    public String qanawaut;
    public String qanadesc;
    public int    qanacont = 0;
    public String qanagubn;
    public String qanafnam;
    public int    qanafsiz = 0;
    public String qanausid = "";
	public int mtd=0;
	public int currPage = 0;
    /**
     * These stay null unless the request supplies them; the view handlers test gu for null to
     * decide whether to count a view.
     */
    public String lbp = null;
    public String gu = null;
    public String key = null;
    public String keywd = null;
    public String url = null;
    /**
     * Starts empty; deleteData appends the post id here as a string.
     */
    public Vector chk = new Vector();


}
