/*
 * Switches the current user's usercode and vendshop to the pair posted in addrlist as
 * "USERCODE/VENDSHOP". It then stores the SessionObject back in the session under "so" and renders
 * the change-corp page.
 */
package com.dortemex.comm;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class ChangeCorpS extends SessionBaseServlet {
	protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		HttpSession session = req.getSession();
		SessionObject so = SessionControl.getCurrUser(req);

		Box box = HttpUtility.getBox(req);
		// USERCODE/VENDSHOP
		StringTokenizer st = new StringTokenizer(box.get("addrlist").trim(), "/");

		// With fewer than two tokens, for example "H01" alone, both fields keep their old values.
		if (st.countTokens() > 1) {
			so.usercode = st.nextToken();
			so.vendshop = st.nextToken();
		}

		session.setAttribute("so", so);
		this.printJspPage(req, res, "/vend/changecorps.jsp");
	}
}
