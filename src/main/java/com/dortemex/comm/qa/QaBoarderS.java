/*
 * Serves the read side of a question-and-answer board. The request's mtd parameter picks one of
 * four actions: listing, keyword search, viewing a post, or deleting one. Each read handler opens
 * a UDBConnResource, releases it in finally, fills a ColumnList and forwards it as the request
 * attribute columnlist to a JSP page. Deletion runs inside a UDBTranResource transaction and
 * removes attachment files under PATH only after the commit. Paging travels in a PageControl set
 * to 10 rows per page and 10 page links.
 */
package com.dortemex.comm.qa;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.db.TBMQANAFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

/*************** Start of QaBoarderS **********************************/
public class QaBoarderS extends SessionBaseServlet
/****************************************/
{

// attachment directory *****************************************

	private static String PATH = null;

	static{
		try{
			Config conf = new Configuration();
			PATH = conf.get("com.dortemex.comm.qna.file.path");
		}catch(Exception e){
			// Any exception while reading the configuration falls back to this fixed deployment
			// path.
			PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/qadown/";
		}
	}

// Delete Data **************************************************
	public void deleteData(HttpServletRequest req, HttpServletResponse res) throws Exception {
		// Stays false unless the wrapper's delete reports success; it then chooses between the
		// list redirect and the failure page.
		boolean result = false;
		Box box = HttpUtility.getBox(req);
		QaBoarderC cond = new QaBoarderC();
		Vector fname = null;

		box.copyToEntity(cond);


		UDBTranResource resource = null;
		UserTransaction tx = null;

		try {

			resource = new UDBTranResource();
			tx = resource.getUserTransaction();

			TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);

			// The current post key is added as a string to cond.chk before the file-name lookup
			// and the delete, which both receive this cond.
			cond.chk.addElement(cond.qanapkid + "");
			// File names are read before the delete runs, while the rows that hold them still
			// exist.
			fname = qanaDbWrap.selectFname(cond);

			result = qanaDbWrap.deleteData(cond);

			// Commit comes first, so if the delete fails or is rolled back the attachments stay on
			// disk.
			if(result){
				tx.commit();

				for(int i=0; i<fname.size(); i++){
					// Each element's toString is used as a file name relative to PATH.
					CommUtil.fileDel(PATH, fname.elementAt(i).toString());
				}
			}


		} catch (Exception e) {
			// A rollback failure is swallowed so the caller sees the original exception.
			try { tx.rollback(); } catch (Exception ie) {}
			throw e;
		} finally{
				if(resource!=null) resource.release();
		}

		if(result){
			// The target URL carries qanagubn=0000 and no mtd, which doPreTask treats as mtd 1,
			// the list.
			CommUtil.closeMovePage(res, "/servlet/com.dortemex.comm.qa.QaBoarderS?qanagubn=0000");
		}else{
			printJspPage(req, res, CommUtil.getJspName("GS02010116"));
		}

	}

//**************************** mtd별 분류기 ****************
	public void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception{

		int mtd = 0;

		// A missing mtd defaults to the list; a non-numeric one makes parseInt throw
		// NumberFormatException.
		if(req.getParameter("mtd")==null){
			mtd = 1;
		}else{
			mtd = Integer.parseInt(req.getParameter("mtd"));
		}

		// mtd 3 and 4 share viewContents, 6 and 7 share searchViewContents; any other value
		// matches no case and nothing is written.
		switch(mtd){
			case 1: listData(req, res);
					break;
			case 2: deleteData(req, res);
					break;
			case 3:
			case 4: viewContents(req, res);
					break;
			case 5: searchListData(req, res);
					break;
			case 6:
			case 7: searchViewContents(req, res);
					break;
		}
 	}

//********************* List Data ********************
	public void listData(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		int total_count = 0;
		QaBoarderC cond = new QaBoarderC();
		PageControl pc = new PageControl();
		Vector vector = new Vector();

		ConnectionResource resource = null;

		box.copyToEntity(cond);

		try {
				resource = new UDBConnResource();

				TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);

				// An empty condition is passed here, whereas searchListData passes its WHERE
				// clause.
				total_count = qanaDbWrap.getCount("");

				// With no rows only totalCount is set, and vector stays the empty Vector created
				// above.
				if(total_count==0){
					pc.totalCount = 0;
					columnlist.setData("pc", pc);
				}else{

					// A currPage of 0 is shown as page 1.
					if(cond.currPage==0){
						pc.currPage = 1;
					}else{
						pc.currPage = cond.currPage;
					}

					pc.unitPage = 10;
					pc.countPerPage = 10;

					pc.setPageControl(total_count);
					columnlist.setData("pc", pc);

					// pc must already hold the page settings, since select receives it to choose
					// the rows.
					vector = qanaDbWrap.select(cond.qanagubn, "", pc);
				}

		} finally{
				if(resource!=null) resource.release();
		}

		columnlist.setData("qanagubn", cond.qanagubn);
		columnlist.setData("vector", vector);

		req.setAttribute("columnlist", columnlist);
		printJspPage(req, res, CommUtil.getJspName("GS02010101"));
	}

// Search List Data **************************************************
	public void searchListData(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		int total_count = 0;
		QaBoarderC cond = new QaBoarderC();
		PageControl pc = new PageControl();
		Vector vector = new Vector();

		ConnectionResource resource = null;

		box.copyToEntity(cond);
		// Stays empty when key is neither 0 nor 1, so count and select then run with no condition.
		String query = new String();

		// single quotes are doubled so user input stays inside the SQL literals
		switch(Integer.parseInt(cond.key.trim())){
			// key is parsed after trimming, and a non-numeric key throws before any connection
			// opens; key 0 matches keywd anywhere in QANAWAUT, key 1 anywhere in QANATITL, both
			// limited to QANAGUBN equal to qanagubn.
			case 0: query = " WHERE QANAGUBN  = '" + cond.qanagubn.trim().replace("'", "''") +
							"' AND QANAWAUT LIKE '%" + cond.keywd.trim().replace("'", "''") + "%'";
					break;
			case 1: query = " WHERE QANAGUBN  = '" + cond.qanagubn.trim().replace("'", "''") +
							"' AND QANATITL LIKE '%" + cond.keywd.trim().replace("'", "''") + "%'";
					break;
		}

		try {

				resource = new UDBConnResource();

				TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);
				// The same clause feeds the count and the page select, so the total matches the
				// rows listed.
				total_count =qanaDbWrap.getCount(query);

				if(total_count==0){
					pc.totalCount = 0;
					// lbp is parsed even when nothing matched, so a null or blank lbp throws
					// NumberFormatException here.
					pc.listBackPage = Integer.parseInt(cond.lbp);
					columnlist.setData("pc", pc);
				}else{
					if(cond.currPage==0){
						pc.currPage = 1;
					}else{
						pc.currPage = cond.currPage;
					}
					pc.unitPage = 10;
					pc.countPerPage = 10;

					pc.setPageControl(total_count);
					pc.listBackPage = Integer.parseInt(cond.lbp);

					columnlist.setData("pc", pc);
					vector = qanaDbWrap.select(cond.qanagubn, query, pc);
				}

		} finally{
				if(resource!=null) resource.release();
		}
		columnlist.setData("key", cond.key);
		columnlist.setData("keywd", cond.keywd);

		columnlist.setData("vector", vector);
		columnlist.setData("qanagubn", cond.qanagubn);

		req.setAttribute("columnlist", columnlist);
		printJspPage(req, res, CommUtil.getJspName("GS02010106"));
	}

// Search ViewContents **********************************************
	public void searchViewContents(HttpServletRequest req, HttpServletResponse res) throws Exception{
		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		QaBoarderC cond = new QaBoarderC();
		PageControl pc = new PageControl();

		ConnectionResource resource = null;
		box.copyToEntity(cond);

		try {

				resource = new UDBConnResource();

				TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);
				// The view count is raised only when gu is null; any gu value, even an empty one,
				// skips it.
				if(cond.gu == null) qanaDbWrap.countUp(cond);

				// The row from selectView goes to the page as cond, while the local cond keeps the
				// request values used below.
				columnlist.setData("cond", qanaDbWrap.selectView(cond));
		} finally{
			   if(resource!=null) resource.release();
		}

		// Paging is not recomputed; only currPage and the parsed lbp are carried back for the
		// return link.
		pc.currPage = cond.currPage;
		pc.listBackPage = Integer.parseInt(cond.lbp);

		columnlist.setData("pc", pc);
		columnlist.setData("qanagubn", cond.qanagubn);
		// sw is 2 here and 1 in viewContents, so the JSP can tell which handler rendered it.
		columnlist.setData("sw", "2");
		columnlist.setData("key", box.get("key"));
		columnlist.setData("keywd", box.get("keywd"));


		req.setAttribute("columnlist", columnlist);

		// Null or empty gu shows the plain view page; gu 1 or 2 picks another page, and any other
		// gu writes nothing.
		if(cond.gu == null || cond.gu.length()==0){
			printJspPage(req, res, CommUtil.getJspName("GS02010105"));
		}else{
			switch(box.getInt("gu")){
				case 1: printJspPage(req, res, CommUtil.getJspName("GS02010102"));
						break;
				case 2: printJspPage(req, res, CommUtil.getJspName("GS02010103"));
				break;
			}
		}

	}

// View Contents **********************************************
	public void viewContents(HttpServletRequest req, HttpServletResponse res) throws Exception{
		Box box = HttpUtility.getBox(req);
		ColumnList columnlist = new ColumnList();
		QaBoarderC cond = new QaBoarderC();
		PageControl pc = new PageControl();

		ConnectionResource resource = null;
		box.copyToEntity(cond);

		try {

				resource = new UDBConnResource();

				TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);
				if(cond.gu == null) qanaDbWrap.countUp(cond);

				columnlist.setData("cond", qanaDbWrap.selectView(cond));
		} finally{
			   if(resource!=null) resource.release();
		}

		// currPage is read from the box here instead of cond, and no lbp is set, unlike the search
		// view.
		pc.currPage = box.getInt("currPage");

		columnlist.setData("pc", pc);
		columnlist.setData("qanagubn", cond.qanagubn);
		columnlist.setData("sw", "1");

		req.setAttribute("columnlist", columnlist);

		if(cond.gu == null || cond.gu.length()==0){
			printJspPage(req, res, CommUtil.getJspName("GS02010104"));
		}else{
			switch(box.getInt("gu")){
				case 1: printJspPage(req, res, CommUtil.getJspName("GS02010102"));
						break;
				case 2: printJspPage(req, res, CommUtil.getJspName("GS02010103"));
					break;
			}
		}

	}

/****************************/
	}
