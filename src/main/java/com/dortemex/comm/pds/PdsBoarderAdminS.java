/*
 * Serves the admin screens of a file board. doPreTask picks a handler from the "mtd" request
 * parameter, which defaults to 1. Each handler copies the request Box into a PdsBoarderC condition
 * and runs TBMDATAFDbWrap calls on a resource that it releases in finally. It then puts its
 * results in a ColumnList request attribute and prints a JSP, or redirects back to the list.
 * deleteData also removes the attached files from the PATH directory once the database delete has
 * committed.
 */
package com.dortemex.comm.pds;

import com.dortemex.comm.SessionBaseServletAdm;
import com.dortemex.db.TBMDATAFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class PdsBoarderAdminS extends SessionBaseServletAdm {

	/**
	 * Directory holding attachment files, read once at class load from the configuration key, with
	 * the fixed path used whenever reading the configuration throws.
	 */
	private static String PATH = null;
	static {
		try {
			Config conf = new Configuration();
			PATH = conf.get("com.dortemex.comm.pds.file.path");
		} catch (Exception e) {
			PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/down/";
		}
	}

	public void deleteData(HttpServletRequest req, HttpServletResponse res) throws Exception {
		boolean result = false;
		Box box = HttpUtility.getBox(req);
		PdsBoarderC cond = new PdsBoarderC();
		Vector fname = null;
		
		box.copyToEntity(cond);
		
		UDBTranResource resource = null;
		UserTransaction tx = null;

		try {
			resource = new UDBTranResource();
			tx = resource.getUserTransaction();

			TBMDATAFDbWrap dataDbWrap = new TBMDATAFDbWrap(resource);
			
			// The wrapper calls take the row numbers from chk as strings, so the single datanumb
			// is added here.
			cond.chk.addElement(cond.datanumb+"");
			// The stored file names are read before the delete, inside the same transaction.
			fname = dataDbWrap.selectFname(cond);
			result = dataDbWrap.deleteDataAdm(cond);
			
			tx.commit();
			
			// Files are deleted only after commit and only when deleteDataAdm returns true, so a
			// rollback or a false result leaves every file on disk.
			if(result)
			{
				for(int i = 0; i < fname.size(); i++ )
				{
					CommUtil.fileDel(PATH, fname.elementAt(i).toString());
				}
			}
		} catch (Exception e) {
			try {
				// A failing rollback is ignored so that the original exception is the one
				// rethrown.
				tx.rollback();
			}
			catch (Exception e1) {}
			throw e;
		} finally {
			if (resource != null)
				resource.release();
		}
		// Reached only when no exception was thrown, and returns to the list at the page the admin
		// came from.
		CommUtil.nextPage(res, ("/servlet/com.dortemex.comm.pds.PdsBoarderAdminS?currPage="+box.getInt("currPage")));
	}

	protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {

		int mtd = 0;
		
		// A missing mtd shows the list, and a non-numeric one throws NumberFormatException from
		// parseInt.
		if (req.getParameter("mtd") == null) {
			mtd = 1;
		}else {
			mtd = Integer.parseInt(req.getParameter("mtd"));
		}

		switch (mtd) {
			case 1	: listData(req,res);
					  break;
			case 2	: deleteData(req,res);
					  break;
			// Both 3 and 4 go to viewContents, which tells them apart by cond.mtd; 6 and 7 do the
			// same in searchViewContents, and any other value produces no output.
			case 3  : viewContents(req,res);
					  break;
			case 4  : viewContents(req,res);
					  break;
			case 5	: searchListData(req,res);
					  break;
			case 6  : searchViewContents(req,res);
					  break;
			case 7  : searchViewContents(req,res);
					  break;
			default	:
		}
	}

	/**
	 * Lists every post, passing an empty query string to getCount and selectAll.
	 */
	public void listData(HttpServletRequest req, HttpServletResponse res) throws Exception {

		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		PdsBoarderC cond = new PdsBoarderC();
		PageControl pc = new PageControl();
		Vector vector = new Vector();
		int total_count = 0;
		String query = "";
		ConnectionResource resource = null;

		box.copyToEntity(cond);

		try {			
			resource = new UDBConnResource();
			TBMDATAFDbWrap dataDbWrap = new TBMDATAFDbWrap(resource);
			total_count = dataDbWrap.getCount(query);

			// With no rows, selectAll is skipped and the page gets an empty vector with totalCount
			// 0.
			if (total_count == 0) {
				pc.totalCount = 0;

				columnlist.setData("pc", pc);
			}else {
				// An absent or empty currPage starts at page 1; setPageControl must run before
				// selectAll, which reads pc.
				if (box.getString("currPage").length() == 0) {
					pc.currPage = 1;
				}else {
					pc.currPage = box.getInt("currPage");
				}
				pc.unitPage = 10;
				pc.countPerPage = 10;
				pc.setPageControl(total_count);	
				columnlist.setData("pc", pc);
				
				vector = dataDbWrap.selectAll(query, pc);
			}
		}catch (Exception e) {
			throw e;
		}finally {
			if ( resource != null ) { resource.release(); }
		}
		columnlist.setData("vector",vector);
		req.setAttribute("columnlist",columnlist);
		printJspPage(req, res, CommUtil.getJspName("GS03010113") );
	}

	public void searchListData(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		PdsBoarderC cond = new PdsBoarderC();
		PageControl pc = new PageControl();
		Vector vector = new Vector();
		int total_count = 0;
		String query = "";
		ConnectionResource resource = null;

		box.copyToEntity(cond);
		
		// strip every '.' from the search keyword
		StringTokenizer st = new StringTokenizer(cond.keywd,".");
		// Drops the dots by joining the tokens, so "a.b.c" becomes "abc"; a keyword with no
		// tokens, such as "" or "...", is left as it was.
		if (st.hasMoreTokens())
		{
			cond.keywd = "";
			while(st.hasMoreTokens())
			cond.keywd += st.nextToken();			
		}

		// keyword is embedded in a SQL literal, so single quotes are doubled
		String keywd = cond.keywd.trim().replace("'", "''");

		// key 0 searches the title, 1 the name and 2 the write date; for key "0" and keyword "abc"
		// the clause is " WHERE  DATATITL LIKE '%abc%'", and any other key leaves the query empty.
		switch(Integer.parseInt(cond.key.trim())) {

				case 0 : query = " WHERE  DATATITL\t\tLIKE '%"+keywd+"%'";
						 break;
				case 1 : query = " WHERE  DATANAME\tLIKE '%"+keywd+"%'";
						 break;
				case 2 : query = " WHERE  DATAWDAT\tLIKE '%"+keywd+"%'";
						 break;
		}
		try {
			resource = new UDBConnResource();
			TBMDATAFDbWrap dataDbWrap = new TBMDATAFDbWrap(resource);
			total_count = dataDbWrap.getCount(query);

			if (total_count == 0) {
				pc.totalCount = 0;

				columnlist.setData("pc", pc);
			}else {
				if (box.getString("currPage").length() == 0) {
					pc.currPage = 1;
				}else {
					pc.currPage = box.getInt("currPage");
				}
				pc.unitPage = 10;
				pc.countPerPage = 10;
				pc.setPageControl(total_count);
				// lbp must parse as an int here; it is carried in pc so the pages can link back to
				// the search list.
				pc.listBackPage = Integer.parseInt(cond.lbp);
				columnlist.setData("pc", pc);
				vector = dataDbWrap.selectAll(query, pc);
			}
		}finally {
			if ( resource != null ) { resource.release(); }
		}

		// The dot-stripped keyword is sent back for display, not the raw input.
		columnlist.setData("key",cond.key);
		columnlist.setData("keywd",cond.keywd);
		columnlist.setData("vector",vector);
		req.setAttribute("columnlist",columnlist);
		printJspPage(req, res, CommUtil.getJspName("GS03010114") );
	}


	/**
	 * Shows one post reached from search results, adding to its view count only for mtd 6; mtd 7
	 * shows it without counting.
	 */
	public void searchViewContents(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		PdsBoarderC cond = new PdsBoarderC();
		PageControl pc = new PageControl();
		ConnectionResource resource = null;

		box.copyToEntity(cond);
	
		try {
			resource = new UDBConnResource();
			TBMDATAFDbWrap dataDbWrap = new TBMDATAFDbWrap(resource);
			if (cond.mtd == 6) {
				dataDbWrap.countUp(cond);
			}
			columnlist.setData("cond",dataDbWrap.selectView(cond));
		}finally {
			if ( resource != null ) { resource.release(); }
		}

		pc.currPage = cond.currPage;
		pc.listBackPage = Integer.parseInt(cond.lbp);

		columnlist.setData("pc", pc);
		// sw is "2" here and "1" in viewContents.
		columnlist.setData("sw","2" );
		// key and keywd are taken straight from the request, not from the processed cond.
		columnlist.setData("key",box.get("key"));
		columnlist.setData("keywd",box.get("keywd"));
		req.setAttribute("columnlist",columnlist);

		switch(cond.mtd) {
			case 6 : printJspPage(req, res, CommUtil.getJspName("GS03010116") );
					 break;
			case 7 : printJspPage(req, res, CommUtil.getJspName("GS03010117") );
					 break;
		}
	}

	/**
	 * Shows one post reached from the plain list; mtd 3 adds to the view count, while mtd 4 does
	 * not and prints the same JSP as mtd 7.
	 */
	public void viewContents(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		PdsBoarderC cond = new PdsBoarderC();
		PageControl pc = new PageControl();
		ConnectionResource resource = null;

		box.copyToEntity(cond);
		
		try {
			resource = new UDBConnResource();
			TBMDATAFDbWrap dataDbWrap = new TBMDATAFDbWrap(resource);
			if (cond.mtd == 3) {
				dataDbWrap.countUp(cond);
			}
			columnlist.setData("cond",dataDbWrap.selectView(cond));
		}finally {
			if ( resource != null ) { resource.release(); }
		}

		pc.currPage = box.getInt("currPage");

		columnlist.setData("pc", pc);
		columnlist.setData("sw","1" );
		req.setAttribute("columnlist",columnlist);

		switch(cond.mtd) {
			case 3 : printJspPage(req, res, CommUtil.getJspName("GS03010115") );
					 break;
			case 4 : printJspPage(req, res, CommUtil.getJspName("GS03010117") );
					 break;
		}
	}
}
