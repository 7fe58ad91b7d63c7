/*
 * Servlet that inserts (mtd 0 or 1) or updates (mtd 2) a news record from the request parameters,
 * each in its own transaction. It then rebuilds output through IndexMainMaker, ignoring any
 * failure there. Finally it renders goUrl.jsp with cond pointed at the NewsMmtS list with mtd 1.
 */
package com.dortemex.comm.gongji;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.db.TBMNEWSFDbWrap;
import com.dortemex.pbf.jtx.UDBTranResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Utility;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class NewsTranS  extends SessionBaseServlet {	
	public void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		NewsC cond = new NewsC();
		box.copyToEntity(cond);
		Utility.fixNullAndTrim(cond);
		
		switch(box.getInt("mtd")){
			case 0:
			case 1:
				register(cond);
				break;
			case 2:
				upDate(cond);
				break;
		}
		// This runs after register or upDate has already run it, so a successful save triggers the
		// rebuild twice. For other mtd values it is the only run.
		try {
			IndexMainMaker im = new IndexMainMaker();
			im.getHtmlResult();
		}catch(Exception e) {
				
		}
		// The attribute holds the same object reference, so the url and mtd assigned just below
		// are still visible to the JSP.
		req.setAttribute("cond",cond);
		cond.url="/servlet/com.dortemex.comm.gongji.NewsMmtS";
		cond.mtd="1";
		printJspPage(req, res, "/board/news/goUrl.jsp");
	}
	/**
	 * Inserts cond in one transaction, rolling back and rethrowing on failure, then rebuilds
	 * output and ignores any failure in that step.
	 */
	public void register(NewsC cond) throws Exception {
		UserTransaction tx = null;
		UDBTranResource res = null;
		try {
			res = new UDBTranResource();
			tx = res.getUserTransaction();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			dbwrap.insert(cond);
			tx.commit();
		}catch (Exception e) {
			try{
				tx.rollback();
			}catch(Exception e2){
				
			}
			throw e;
		}finally {
			if (res!=null){res.release();}
		}
		try {
			IndexMainMaker im = new IndexMainMaker();
			im.getHtmlResult();
		}catch(Exception e) {
				
		}		
	}
	/**
	 * Same sequence as register, but calls update instead of insert.
	 */
	public void upDate(NewsC cond) throws Exception {
		UserTransaction tx = null;
		UDBTranResource res = null;
		try {
			res = new UDBTranResource();
			tx = res.getUserTransaction();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			dbwrap.update(cond);
			tx.commit();
		}catch (Exception e) {
			try{
				tx.rollback();
			}catch(Exception e2){
				
			}
			throw e;
		}finally {
			if (res!=null){res.release();}
		}
		try {
			IndexMainMaker im = new IndexMainMaker();
			im.getHtmlResult();
		}catch(Exception e) {
				
		}		
	}
}
