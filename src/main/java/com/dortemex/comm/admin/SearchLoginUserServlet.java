/*
 * Lists the users currently keyed in hsID. It builds a WHERE USERNUMB IN clause from a copy of the
 * hsID keys and fetches the matching rows through TBMUSERFDbWrap.getByLoginUser. The result goes
 * to the page named by the JSP_URL request attribute, under list.
 */
package com.dortemex.comm.admin;

import com.dortemex.comm.AuthorityBaseServlet;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.db.ConnectionResource;

public class SearchLoginUserServlet extends AuthorityBaseServlet {

	/**
	 * Constructor
	 */
	public SearchLoginUserServlet() {}

	/**
	 * 로그인 사용자 조회
	 *
	 * @param req
	 * @param res
	 * @return
	 * @throws Exception
	 */
	private ColumnList searchLoginUser(HttpServletRequest req,
									   HttpServletResponse res) throws Exception {
		ColumnList list = new ColumnList();

		ConnectionResource udb_conn = null;

		try {
			StringBuffer sqlBuffer = new StringBuffer();
			// Enumerates a copy, so concurrent logins and logouts changing hsID do not affect this
			// loop.
			Hashtable h_sessionID = (Hashtable)PublicBaseServlet.hsID.clone();
			Enumeration em = h_sessionID.keys();
			if(em.hasMoreElements()) {	// hsID값 이용하여 로그인사용자 조회
				// The first key opens the list. Example: keys A1 then B2 give WHERE USERNUMB IN
				// ('A1','B2') once the loop and closing bracket run.
				sqlBuffer.append(" WHERE USERNUMB IN ('").append(em.nextElement()).append("'");
			}
			// With hsID empty the buffer stays empty, so no connection is opened and list has no
			// vector entry.
			if(sqlBuffer.length() != 0) {
				for( ; em.hasMoreElements() ; sqlBuffer.append("'").append(em.nextElement()).append("'")) {
					sqlBuffer.append(",");
				}

				sqlBuffer.append(")");

				udb_conn = new UDBConnResource();
				TBMUSERFDbWrap usrDbWrap = new TBMUSERFDbWrap(udb_conn);
				list.setData("vector",usrDbWrap.getByLoginUser(sqlBuffer.toString()));
			}
		} finally {
			if(udb_conn != null) udb_conn.release();
		}
		return list;
	}

	protected void doTask(HttpServletRequest req,
						  HttpServletResponse res)
		throws Exception {
		//목록 조회하여 리스트일 등록
		req.setAttribute("list",searchLoginUser(req,res));

		printJspPage(req, res, (String)req.getAttribute("JSP_URL"));
	}
}
