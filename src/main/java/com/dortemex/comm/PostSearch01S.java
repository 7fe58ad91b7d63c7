/*
 * Passes the dong parameter to TBMPOSTFDbWrap.selectLike and shows the result, with the search
 * term, on /vend/post_search.jsp; SessionBaseServlet's session check runs first.
 */
package com.dortemex.comm;

import com.dortemex.db.TBMPOSTFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.db.UDBConnResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class PostSearch01S extends SessionBaseServlet{
	/**
	 * Method doPreTask
	 *
	 * @param req
	 * @param res
	 *
	 * @exception Exception
	 *
	 */
	protected void doPreTask(HttpServletRequest req,
							 HttpServletResponse res)
		throws Exception {
		Box box = HttpUtility.getBox( req );
		ColumnList list = new ColumnList();
		ConnectionResource udb_conn = null;
		try {
			udb_conn = new UDBConnResource();
			TBMPOSTFDbWrap postDbWrap = new TBMPOSTFDbWrap( udb_conn );
			list.setData( "vector", postDbWrap.selectLike(box.get("dong")));
			list.setData( "dong", box.get("dong"));
		} finally {
			// Runs even when the query throws, so the connection is returned before the exception
			// propagates and before any page is printed.
			if(udb_conn != null) udb_conn.release();
		}
		req.setAttribute("list",list);
		printJspPage( req,res,"/vend/post_search.jsp" );
	}
}
