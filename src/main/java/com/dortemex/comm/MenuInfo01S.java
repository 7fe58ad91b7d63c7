/*
 * Picks the page to forward to from the request parameters and stores display data in a ColumnList
 * under the request attribute list. With mtd present, the FW_URL page is used as given. With
 * LW_URL, the left and right URLs go to a frame page. The nakchal page is shown only to a fixed
 * set of client addresses. Any other FW_URL gets ?mtd=1 appended.
 */
package com.dortemex.comm;

import com.dortemex.pbf.ColumnList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.DateTime;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class MenuInfo01S extends AuthorityBaseServlet {
	public void doTask(HttpServletRequest req, HttpServletResponse res)throws Exception{
		ColumnList list = new ColumnList();
		Box box = HttpUtility.getBox(req);
		String jsp = null;

		// Excluding nakchal.jsp here means that page never takes this branch even when mtd is
		// present, so it falls to the checks below.
		if(req.getParameter("mtd") != null && !box.getString("FW_URL").trim().equals("/youngup/nakchal/nakchal.jsp")) {
			list.setData("currDate", DateTime.getDateString());
			list.setData("URL", box.getString("URL"));
			jsp = box.getString("FW_URL");
		} else if( req.getParameter("LW_URL") != null ) {
			list.setData("LW_URL", box.getString("LW_URL"));
			list.setData("RW_URL", box.getString("RW_URL"));
			jsp = "/comm/menuinfo02.jsp";
		} else if( box.getString("FW_URL").trim().equals("/youngup/nakchal/nakchal.jsp") ) {
			if( req.getRemoteAddr().equals("203.0.113.10")
						|| req.getRemoteAddr().startsWith("192.168.")
						|| req.getRemoteAddr().equals("203.0.113.20")
						|| req.getRemoteAddr().equals("203.0.113.30")
						|| req.getRemoteAddr().equals("127.0.0.1")) {
				list.setData("currDate", DateTime.getDateString());
				list.setData("URL", box.getString("URL"));
				// Example: FW_URL /youngup/nakchal/nakchal.jsp becomes
				// /youngup/nakchal/nakchal.jsp?mtd=1.
				jsp = new StringBuffer(box.getString("FW_URL")).append("?mtd=1").toString();
			} else {	// 허용된 주소 외에는 접근 불가
				jsp = "/comm/local_login_err.jsp?fw=/youngup/nakchal/nakchal.jsp&img=b2&js=BZ01";
			}
		} else {
			list.setData("currDate", DateTime.getDateString());
			list.setData("URL", box.getString("URL"));
			// Same data and URL rule as the allowed nakchal case: FW_URL /a/b.jsp becomes
			// /a/b.jsp?mtd=1.
			jsp = new StringBuffer(box.getString("FW_URL")).append("?mtd=1").toString();
		}
		req.setAttribute("list", list);
		printJspPage(req, res, jsp);
	}
}
