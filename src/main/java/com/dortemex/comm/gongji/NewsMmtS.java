/*
 * Admin servlet that lists, searches, views and deletes news records, choosing the action from the
 * request's "mtd" number. doPreTask copies the request parameters into a NewsC. It then either
 * calls a read method, which fills a ColumnList under keys such as "pc", "vector" and "cond" for a
 * JSP, or calls a delete method and sends the browser back to this servlet's list. Every method
 * opens its own connection or transaction resource and releases it in finally, so nothing is
 * shared between calls.
 */
package com.dortemex.comm.gongji;

import com.dortemex.comm.SessionBaseServletAdm;
import com.dortemex.db.TBMNEWSFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Utility;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class NewsMmtS  extends SessionBaseServletAdm {
	
	/**
	 * Deletes what matches cond in one transaction and rethrows on failure after a rollback. If
	 * the resource constructor throws, tx is still null, so the rollback's NullPointerException is
	 * swallowed by the inner catch and the original exception is what propagates.
	 */
	public void deleteData(NewsC cond) throws Exception{
		UserTransaction tx = null;
		UDBTranResource res = null;
		try {
			res = new UDBTranResource();
			tx = res.getUserTransaction();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			dbwrap.delete(cond);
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
		// Runs only after a successful commit, and its exceptions are swallowed, so a failed
		// rebuild never turns a completed delete into an error.
		try {
			IndexMainMaker im = new IndexMainMaker();
			im.getHtmlResult();
		}catch(Exception e) {
				
		}		
	}
	public void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		NewsC cond = new NewsC();
		box.copyToEntity(cond);
		Utility.fixNullAndTrim(cond);
		String jsp = null;
		// mtd 0 and 1 both show the list. 3 and 4 load the same data for different pages, as do 6
		// and 7, while 2 and 8 delete and then go back to the list.
		switch(box.getInt("mtd")){
			case 0:
			case 1:
				req.setAttribute("columnlist", listData(cond));
				jsp=CommUtil.getJspName("GS04010105");
				break;
			case 2:
				deleteData(cond);
				// Re-enters this servlet with mtd=1 so the list is reloaded after the rows are
				// gone.
				jsp="/servlet/com.dortemex.comm.gongji.NewsMmtS?mtd=1";
				break;
			case 3:
				req.setAttribute("columnlist", viewContents(cond));
				jsp=CommUtil.getJspName("GS04010107");
				break;
			case 4:
				req.setAttribute("columnlist", viewContents(cond));
				jsp=CommUtil.getJspName("GS04010106");
				break;
			case 5:
				req.setAttribute("columnlist", searchListData(cond));
				jsp=CommUtil.getJspName("GS04010108");
				break;
			case 6:
				req.setAttribute("columnlist", searchViewContents(cond));
				jsp=CommUtil.getJspName("GS04010109");
				break;
			case 7:
				req.setAttribute("columnlist", searchViewContents(cond));
				jsp=CommUtil.getJspName("GS04010107");
				break;
			case 8:
				multiDelete(cond);
				jsp="/servlet/com.dortemex.comm.gongji.NewsMmtS?mtd=1";
				break;
		}
		printJspPage(req,res,jsp);
	}
	/**
	 * Pages over every row (empty WHERE clause), ten rows per page, and stores the PageControl as
	 * "pc" and the fetched rows as "vector".
	 */
	public ColumnList listData(NewsC cond) throws Exception{
		ConnectionResource res = null;
		ColumnList list = new ColumnList();
		try {
			res = new UDBConnResource();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			PageControl pc = new PageControl();
			pc.totalCount=dbwrap.getCount("");
			// A missing, blank or non-numeric currPage makes parseInt throw NumberFormatException,
			// which falls back to page 1.
			try{
				pc.currPage=Integer.parseInt(cond.currPage);}
			catch(NumberFormatException e){
				pc.currPage=1;}
			pc.unitPage=10;
			pc.countPerPage=10;
			pc.setPageControl();
			list.setData("pc",pc);
			// selectAll gets the same pc that setPageControl has just prepared, so the rows
			// fetched follow these paging settings.
			list.setData("vector",dbwrap.selectAll("",pc)); 
		}finally {
			 if(res!=null)res.release();
		}
		return list;
				
	}
	/**
	 * Same transaction, rollback and rebuild sequence as deleteData, but passes cond to the
	 * wrapper's multiDelete.
	 */
	public void multiDelete(NewsC cond) throws Exception {
		UserTransaction tx = null;
		UDBTranResource res = null;
		try {
			res = new UDBTranResource();
			tx = res.getUserTransaction();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			dbwrap.multiDelete(cond);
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
	 * Searches with a LIKE filter. Key "1" matches NEWSDATE and any other key matches NEWSDESC, so
	 * keywd O'Neil with key "2" gives " WHERE  NEWSDESC LIKE '%O''Neil%'".
	 */
	public ColumnList searchListData(NewsC cond) throws Exception{
		ConnectionResource res = null;
		ColumnList list = new ColumnList();
		String query = new String();
		// escape quotes so the keyword stays inside the SQL literal
		String keywd = cond.keywd.replace("'", "''");
				
		if (cond.key.equals("1")){
			query=new StringBuffer(" WHERE  NEWSDATE LIKE '%").append(keywd).append("%'").toString();
		}else {
			query=new StringBuffer(" WHERE  NEWSDESC LIKE '%").append(keywd).append("%'").toString();
		}						
		try {
			res = new UDBConnResource();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			PageControl pc = new PageControl();
			
			// The same clause feeds both getCount and selectAll, so the total matches the rows
			// being paged.
			pc.totalCount=dbwrap.getCount(query);
			try{
				pc.currPage=Integer.parseInt(cond.currPage);}
			catch(NumberFormatException e){
				pc.currPage=1;}
			pc.unitPage=10;
			pc.countPerPage=10;
			pc.setPageControl();
			// listBackPage is parsed separately and defaults to 1 when cond.lbp is not a number.
			try{
				pc.listBackPage=Integer.parseInt(cond.lbp);}
			catch(NumberFormatException e){
				pc.listBackPage=1;}
			list.setData("pc",pc);
			list.setData("vector",dbwrap.selectAll(query,pc)); 
			// Returns the key and the original, unescaped keyword so the page can show and repeat
			// the search.
			list.setData("key",cond.key);
			list.setData("keywd",cond.keywd);
		}finally {
			 if(res!=null)res.release();
		}
		return list;
				
	}
	/**
	 * Loads one record by newsdate for a view opened from search results. setPageControl is not
	 * called, and totalCount counts all rows, not only the matches.
	 */
	public ColumnList searchViewContents(NewsC cond) throws Exception{
		ConnectionResource res = null;
		ColumnList list = new ColumnList();
		try {
			res = new UDBConnResource();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			NewsC view = dbwrap.selectView(cond.newsdate);
			PageControl pc = new PageControl();
			
			pc.totalCount=dbwrap.getCount("");
			try{
				pc.currPage=Integer.parseInt(cond.currPage);}
			catch(NumberFormatException e){
				pc.currPage=1;}
			try{
				pc.listBackPage=Integer.parseInt(cond.lbp);}
			catch(NumberFormatException e){
				pc.listBackPage=1;}
			list.setData("pc",pc);
			list.setData("cond",view);
			list.setData("key",cond.key);
			list.setData("keywd",cond.keywd);
		}finally {
			 if(res!=null)res.release();
		}
		return list;
				
	}	
	/**
	 * Like searchViewContents without the search fields or listBackPage: it holds the record as
	 * "cond" and the current page in "pc".
	 */
	public ColumnList viewContents(NewsC cond) throws Exception{
		ConnectionResource res = null;
		ColumnList list = new ColumnList();
		try {
			res = new UDBConnResource();
			TBMNEWSFDbWrap dbwrap = new TBMNEWSFDbWrap(res);
			NewsC view = dbwrap.selectView(cond.newsdate);
			PageControl pc = new PageControl();
			
			pc.totalCount=dbwrap.getCount("");
			try{
				pc.currPage=Integer.parseInt(cond.currPage);}
			catch(NumberFormatException e){
				pc.currPage=1;}
			list.setData("pc",pc);
			list.setData("cond",view);
		}finally {
			 if(res!=null)res.release();
		}
		return list;
				
	}	
}
