/*
 * Base servlet that runs an authority check before any subclass work. It takes the screen code,
 * user number and group from the session's SessionObject and passes them to
 * TBMAUTHFDbWrap.getByAuthorityCheck. The returned value is exposed to the JSP as the request
 * attribute JSP_URL, and only then does doTask run. If no authority row is found, an
 * AuthorityException with code 3 is thrown, so doTask is never reached.
 */
package com.dortemex.comm;

import com.dortemex.db.TBMAUTHFDbWrap;
import com.dortemex.pbf.AuthorityException;
import com.dortemex.pbf.db.UDBConnResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;

public abstract class AuthorityBaseServlet extends SessionBaseServlet {
	/**
	 * 권한 체크 Method
	 */
	private String authorityCheck(String jspcode, String usernumb, String usergrup) throws Exception {
		// Declared outside the try so the finally block can release the connection even when the
		// lookup throws.
		ConnectionResource res = null;
		try {
			res = new UDBConnResource();
			TBMAUTHFDbWrap authdbwrap = new TBMAUTHFDbWrap(res);
			return authdbwrap.getByAuthorityCheck(jspcode, usernumb, usergrup);
		} catch (DataNotFoundException e) {
			throw new AuthorityException("Authority Error", 3);
		} finally {
			if (res != null) {
				res.release();
			}
		}

	}

	protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {

		SessionObject so = SessionControl.getSession(req);

		// JSP에서 권한 체크를 위한 URL 셋팅
		req.setAttribute("JSP_URL", authorityCheck(so.so_jsp, so.usernumb, so.usergrup));

		doTask(req, res);
	}

	/**
	 * 권한 체크 후 실제 업무 처리
	 */
	protected abstract void doTask(HttpServletRequest req, HttpServletResponse res) throws Exception;

}
