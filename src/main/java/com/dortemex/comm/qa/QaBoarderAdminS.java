/*
 * Serves the admin side of a Q&A board. doPreTask reads the mtd parameter and dispatches to
 * listing, keyword-search listing, viewing a post, or deleting one. Each handler fills a
 * QaBoarderC from the request box and opens a database resource. It calls TBMQANAFDbWrap, releases
 * the resource in finally, puts the results in a ColumnList stored as the request attribute
 * columnlist, and renders a JSP. Only deletion runs in a transaction, and only deletion removes
 * attachment files from the directory held in PATH, which is read once when the class loads.
 */
package com.dortemex.comm.qa;

import com.dortemex.comm.SessionBaseServletAdm;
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

public class QaBoarderAdminS extends SessionBaseServletAdm{


	/**
	 * Directory holding attachment files. The static block sets it once from configuration, or to
	 * a fixed fallback path when reading the configuration throws.
	 */
	private static String PATH=null;
	static {
		try{
			Config conf = new Configuration();
			PATH = conf.get("com.dortemex.comm.qna.file.path");
		} catch (Exception e) {
			PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/qadown/";
		}
	}

    public QaBoarderAdminS() {

    }

	/**
	 * Deletes the post whose qanapkid is in the request, then its attachment files. The file names
	 * are selected before the delete, while the rows still exist. Files are removed only after
	 * commit, so a rolled-back delete leaves them in place. Exceptions roll back and are rethrown;
	 * a false result from deleteDataAdm shows the password error page instead of returning to the
	 * list.
	 */
	public void deleteData(HttpServletRequest req, HttpServletResponse res) throws Exception{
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
			// The single id is appended to cond.chk as a string, and cond, with chk, is then
			// passed to both selectFname and deleteDataAdm.
			cond.chk.addElement(cond.qanapkid+"");
			fname=qanaDbWrap.selectFname(cond);
			result=qanaDbWrap.deleteDataAdm(cond);

			tx.commit();
			if (result) {
				for (int i=0;i<fname.size();i++)
					CommUtil.fileDel(PATH,fname.elementAt(i).toString());
			}
		} catch(Exception e) {
			// Rollback failures are swallowed, including the case where tx is still null because
			// the resource could not be created, so the original exception is the one rethrown.
			try { tx.rollback(); } catch(Exception e1) {}
			throw e;
		} finally {
			if (resource != null) {resource.release();}
		}
		if (result) CommUtil.nextPage(res,"/servlet/com.dortemex.comm.qa.QaBoarderAdminS?qanagubn=0000");
		else printJspPage(req,res,"/board/err_password.jsp");
	}

	/**
	 * 어떤 업무를 수행할 것인가를 분기한다.
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 */
	public void doPreTask(
		HttpServletRequest req, HttpServletResponse res) throws Exception {
		int mtd = 0;
		// A missing mtd defaults to 1, the full list; a non-numeric value makes parseInt throw
		// NumberFormatException.
		if (req.getParameter("mtd")==null)
			mtd=1;
		else
			mtd = Integer.parseInt(req.getParameter("mtd"));
		// Cases 3 and 4 share viewContents, and 6 and 7 share searchViewContents; the page each
		// one shows is chosen there by the gu parameter, not by mtd.
		switch(mtd) {
			case 1 : // 전체건수 리스트
				listData(req,res);
				break;
			case 2 :	// 글 삭제
				deleteData(req,res);
				break;
			case 3 :	//내용보기
			case 4 :	//내용보기(등록,답글,수정시)
				viewContents(req,res);
				break;
			case 5 :	//조건 리스트
				searchListData(req,res);
				break;
			case 6 :	//조건검색 내용보기
			case 7 :	//조건검색 내용보기(등록,답글,수정시)
				searchViewContents(req,res);
				break;
			// Unknown mtd values return without writing any response.
			default :
				break;
		}
	}
//------------------------레코드 페이지 리스트
	public void listData(HttpServletRequest req, HttpServletResponse res) throws Exception{
		// Lists posts ten per page. When the count is zero no select runs, so the JSP receives a
		// pc whose totalCount is 0 and an empty vector.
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
			total_count = qanaDbWrap.getCount("");

			if (total_count == 0) {
				pc.totalCount = 0;
				columnlist.setData("pc", pc);
			} else {
				// A currPage of 0, the field's initial value when the request gives none, is shown
				// as page 1.
				if (cond.currPage == 0) { pc.currPage = 1; }
				else { pc.currPage = cond.currPage; }

				pc.unitPage = 10;
				pc.countPerPage = 10;
				// setPageControl computes pc from total_count before pc is handed to select.
				pc.setPageControl(total_count);
				columnlist.setData("pc", pc);
				vector = qanaDbWrap.select(cond.qanagubn,"",pc);

			}
		} finally {
			if (resource != null) { resource.release(); }
		}

		columnlist.setData("qanagubn",cond.qanagubn);
		columnlist.setData("vector", vector);
		req.setAttribute("columnlist", columnlist);
		printJspPage(req,res, CommUtil.getJspName("GS02010109"));


 	}

//------------------------조건검색 리스트
	public void searchListData(HttpServletRequest req, HttpServletResponse res) throws Exception{
			Box box = HttpUtility.getBox(req);
			ColumnList columnlist = new ColumnList();
			int total_count = 0;
			QaBoarderC cond = new QaBoarderC();
			PageControl pc = new PageControl();
			Vector vector = new Vector();
			ConnectionResource resource = null;
			box.copyToEntity(cond);


			// 작은따옴표를 이중으로 하여 SQL 문자열 리터럴을 벗어나지 못하게 한다
			String query =  new String();
			// key picks the searched column: 0 matches QANAWAUT and 1 matches QANATITL, both
			// within the group qanagubn. Any other number leaves query empty, so count and select
			// run with no condition, as in listData. Example: key 1, qanagubn A and keywd ab'c
			// give WHERE QANAGUBN = 'A' AND QANATITL LIKE '%ab''c%'.
			switch(Integer.parseInt(cond.key.trim())){
				case 0 :	query = new StringBuffer(" WHERE QANAGUBN  = '").append(cond.qanagubn.trim().replace("'", "''")).append("'").
									append(" AND QANAWAUT LIKE '%").append(cond.keywd.trim().replace("'", "''")).append("%'").toString(); break;
				case 1 :	query = new StringBuffer(" WHERE QANAGUBN  = '").append(cond.qanagubn.trim().replace("'", "''")).append("'").
									append(" AND QANATITL LIKE '%").append(cond.keywd.trim().replace("'", "''")).append("%'").toString(); break;

			}

		try {

			resource = new UDBConnResource();
			TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);
			total_count = qanaDbWrap.getCount(query);

			if (total_count == 0) {
				pc.totalCount = 0;
				// lbp is copied into listBackPage in both branches; a null or non-numeric lbp
				// throws NumberFormatException here, after the count has already run.
				pc.listBackPage = Integer.parseInt(cond.lbp);
				columnlist.setData("pc", pc);
			} else {
				if (cond.currPage == 0) { pc.currPage = 1; }
				else { pc.currPage = cond.currPage; }

				pc.unitPage = 10;
				pc.countPerPage = 10;
				pc.setPageControl(total_count);
				pc.listBackPage = Integer.parseInt(cond.lbp);
				columnlist.setData("pc", pc);
				vector = qanaDbWrap.select(cond.qanagubn,query,pc);

			}
		} finally {
			if (resource != null) { resource.release(); }
		}

		// key and keywd go back to the JSP along with the results.
		columnlist.setData("key",cond.key);
		columnlist.setData("keywd",cond.keywd);
		columnlist.setData("vector", vector);
		columnlist.setData("qanagubn",cond.qanagubn);
		req.setAttribute("columnlist", columnlist);
		printJspPage(req,res, CommUtil.getJspName("GS02010114"));

	}

//------------------------레코드 내용보기
	public void viewContents(HttpServletRequest req, HttpServletResponse res) throws Exception{
			// Shows one post; doPreTask sends mtd 3 and 4 here.
			Box box = HttpUtility.getBox(req);
			ColumnList columnlist = new ColumnList();
			QaBoarderC cond = new QaBoarderC();
			PageControl pc = new PageControl();
			ConnectionResource resource = null;
			box.copyToEntity(cond);

			try {

				resource = new UDBConnResource();
				TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);
				// The view count is raised only when gu is null. An empty gu skips the increment
				// yet still renders the plain view page, because the page choice below treats
				// empty the same as null.
				if (cond.gu == null ) qanaDbWrap.countUp(cond);
				columnlist.setData("cond", qanaDbWrap.selectView(cond));

			} finally {
				if (resource != null) { resource.release(); }
			}
			// currPage is read straight from the box here, while searchViewContents uses
			// cond.currPage.
			pc.currPage = box.getInt("currPage");
			columnlist.setData("pc", pc);
			columnlist.setData("qanagubn",cond.qanagubn);
			// sw is 1 here and 2 in searchViewContents, telling the page which kind of listing the
			// view belongs to.
			columnlist.setData("sw", "1");

			req.setAttribute("columnlist", columnlist);

			if (cond.gu == null || cond.gu.length() == 0)
				printJspPage(req, res, CommUtil.getJspName("GS02010112"));
			else
			{
				// gu 1 and 2 choose other pages; any other value renders nothing.
				switch(box.getInt("gu"))
				{
					case 1: printJspPage(req, res, CommUtil.getJspName("GS02010110")); break;
					case 2: printJspPage(req, res, CommUtil.getJspName("GS02010111")); break;
				}
			}

	}
//------------------------조건검색 내용보기
	public void searchViewContents(HttpServletRequest req, HttpServletResponse res) throws Exception{
			// Works like viewContents but also passes listBackPage, key and keywd to the page. lbp
			// must parse as an int, or this throws after the database work is already done.
			Box box = HttpUtility.getBox(req);
			ColumnList columnlist = new ColumnList();
			QaBoarderC cond = new QaBoarderC();
			PageControl pc = new PageControl();
			ConnectionResource resource = null;
			box.copyToEntity(cond);

			try {

				resource = new UDBConnResource();
				TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);
				if (cond.gu == null ) qanaDbWrap.countUp(cond);
				columnlist.setData("cond", qanaDbWrap.selectView(cond));

			} finally {
				if (resource != null) { resource.release(); }
			}
			pc.currPage = cond.currPage;
			pc.listBackPage = Integer.parseInt(cond.lbp);
			columnlist.setData("pc", pc);
			columnlist.setData("qanagubn",cond.qanagubn);
			columnlist.setData("sw", "2");
			columnlist.setData("key", box.get("key"));
			columnlist.setData("keywd", box.get("keywd"));

			req.setAttribute("columnlist", columnlist);

			if (cond.gu == null || cond.gu.length() == 0)
				printJspPage(req, res, CommUtil.getJspName("GS02010113"));
			else
			{
				switch(box.getInt("gu"))
				{
					case 1: printJspPage(req, res, CommUtil.getJspName("GS02010110")); break;
					case 2: printJspPage(req, res, CommUtil.getJspName("GS02010111")); break;
				}
			}

	}


}
