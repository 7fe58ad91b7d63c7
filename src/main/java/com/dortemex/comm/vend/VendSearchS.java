/*
 * Runs a like-search on TBEVENF1 rows for the "cevenshp" parameter, limited by the session user's
 * department. It puts the rows and the search term in a ColumnList stored as "list", then renders
 * one of two pages.
 */
package com.dortemex.comm.vend;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.comm.SessionControl;
import com.dortemex.comm.SessionObject;
import com.dortemex.db.TBEVENF1DbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.db.UDBConnResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

/**
  * <p>Title: 거래처정보 영업정보</p>
  * <p>Description: 거래처정보 영업정보 서블릿 </p>
  */

public class VendSearchS extends SessionBaseServlet
{
	public void doPreTask(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Box	box = HttpUtility.getBox(request);

		ConnectionResource conn = null;
		ColumnList list = new ColumnList();			
		SessionObject so = SessionControl.getCurrUser(request);
		
		try
		{
			conn = new UDBConnResource();
			TBEVENF1DbWrap dbw = new TBEVENF1DbWrap(conn);
			
			// so.userdept is passed with the search term, so the results depend on the caller's
			// department.
			list.setData("vector", dbw.selectLike(box.get("cevenshp"), so.userdept));
			list.setData("cevenshp", box.get("cevenshp"));
		}
		finally
		{
			if (conn != null) conn.release();
		}
		request.setAttribute("list",list);
		
		// A missing or empty mtd renders VE01010102; any other value renders VE01010101.
		if(request.getParameter("mtd") == null || request.getParameter("mtd").length() == 0)	
			this.printJspPage(request, response, CommUtil.getJspName("VE01010102"));
		else
			this.printJspPage(request, response, CommUtil.getJspName("VE01010101"));
	}
}
