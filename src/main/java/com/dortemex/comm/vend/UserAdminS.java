/*
 * A servlet that dispatches on the request parameter "mtd" to handlers that show an entry form,
 * insert, list, view, update and delete TBMUSERF rows through TBMUSERFDbWrap. The write handlers
 * open a UDBTranResource and run one wrapper call inside its UserTransaction. They commit or roll
 * back, then release the connection in finally. The read handlers use a plain UDBConnResource.
 * Results travel to the JSPs in a ColumnList stored as the "columnlist" request attribute. After a
 * delete or update, a UserC is stored as "cond" with mtd "2" and this servlet's URL, and goUrl.jsp
 * is rendered.
 */
package com.dortemex.comm.vend;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.db.TBMUSERF;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Utility;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

/**
  * <p>Title: 거래처정보 </p>
  * <p>Description: 거래처정보에 관한 등록, 수정, 삭제, 조회 서블릿 </p>
  */

public class UserAdminS extends SessionBaseServlet
{
	public UserAdminS() { }

	/**
	 * Deletes, in one transaction, the rows named by the multi-valued "chk" parameter. The search
	 * fields copied into cond (key, keywd, currPage) are handed on to the redirect page.
	 */
	public void deleteUser(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Box box = HttpUtility.getBox(request);

		UserC cond = new UserC();
		box.copyToEntity(cond);

		UDBTranResource conn = null;
		UserTransaction ut = null;
		try
		{
			conn = new UDBTranResource();
			ut = conn.getUserTransaction();
			TBMUSERFDbWrap dbw = new TBMUSERFDbWrap(conn);
			
			dbw.delete(box.getVector("chk"));
			
			ut.commit();
		} 
		catch (Exception e)
		{
			// If UDBTranResource construction failed, ut is still null and rollback throws; that
			// is swallowed here so the original exception is the one rethrown.
			try	{ ut.rollback(); } catch (Exception se) { }
			throw e;
		}
		finally 
		{
			if (conn != null) conn.release();
		}
		request.setAttribute("cond", cond);
		// "2" is the mtd value doPreTask routes to searchList.
		cond.mtd = "2";
		cond.url = "/servlet/com.dortemex.comm.vend.UserAdminS";
		this.printJspPage(request, response, "/vend/user/goUrl.jsp");
	}

	public void doPreTask(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String methodName = request.getParameter("mtd");

		// A missing mtd is treated as 0, the blank entry form. Values other than 0 to 5 match no
		// case, so nothing is written to the response.
		switch(Integer.parseInt((methodName == null) ? "0" : methodName))
		{
			case 0	: initDisp(request, response); break;
			case 1	: register(request, response); break;
			case 2	: searchList(request, response); break;
			case 3	: upDate(request, response); break;
			case 4	: viewContents(request, response); break;
			case 5	: deleteUser(request, response); break;
		}
	}

	public void initDisp(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		ColumnList columnlist = new ColumnList();
		request.setAttribute("columnlist", columnlist);
		this.printJspPage(request, response, CommUtil.getJspName("VE01010114"));
	}

	/**
	 * Inserts a new row from the form. On any failure it shows the form again with the submitted
	 * entity instead of throwing.
	 */
	public void register(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		boolean result = false;
		Box box = HttpUtility.getBox(request);
		
		TBMUSERF entity = new TBMUSERF();
		box.copyToEntity(entity);
		
		UDBTranResource conn = null;
		UserTransaction ut = null;

		try
		{
			conn = new UDBTranResource();
			ut = conn.getUserTransaction();
			TBMUSERFDbWrap dbw = new TBMUSERFDbWrap(conn);
			
			// The key and password are stored upper-cased, matching the upper-casing UserInfoS
			// applies before it checks a password.
			entity.usernumb = entity.usernumb.toUpperCase();
			entity.userpass = entity.userpass.toUpperCase();
			entity.userlgip = request.getRemoteAddr();
			// Joins three form fields with hyphens: tel1 "02", tel2 "123" and tel3 "4567" give
			// "02-123-4567". The mobile number below is built the same way.
			entity.usertele = new StringBuffer().append(box.get("tel1")).append("-").append(box.get("tel2")).append("-").append(box.get("tel3")).toString();
			entity.usermbpn = new StringBuffer().append(box.get("mbp1")).append("-").append(box.get("mbp2")).append("-").append(box.get("mbp3")).toString();

			// Runs after the derived fields are set, so they are normalised too before the insert.
			Utility.fixNullAndTrim(entity);
			
			dbw.insert(entity);

			ut.commit();
			result = true;
		}
		catch (Exception e)
		{
			// The exception is not rethrown. result stays false, so the else branch redisplays the
			// form with the entity.
			try { ut.rollback(); } catch (Exception se) { }
		}
		finally
		{
			if (conn != null) conn.release();
		}
		if (result)
			this.printHtmlPage(request, response, CommUtil.getJspName("VE01010109"));
		else
		{
			ColumnList columnlist = new ColumnList();
			request.setAttribute("columnlist", columnlist);
			columnlist.setData("entity", entity);
			this.printJspPage(request, response, CommUtil.getJspName("VE01010114"));
		}
	}

	public void searchList(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		boolean					result = false;
		Box						box = HttpUtility.getBox(request);
		ColumnList				columnlist = new ColumnList();
		PageControl				pc = new PageControl();
		int						total_count = 0;
		String					query = new String();
		Hashtable				hs = new Hashtable();
		
		// The upper-cased key and keyword go into the query, while the raw values are echoed back
		// to the page further down.
		String key = box.get("key").trim();
		hs.put("key",key.toUpperCase());
		hs.put("keywd", box.get("keywd").trim().toUpperCase());

		// The same query string is used for both the count and the page select, so the total and
		// the rows agree.
		query = VenderUtil.getQuery(hs);

		ConnectionResource conn = null;
		
		try
		{
			conn = new UDBConnResource();

			TBMUSERFDbWrap dbw = new TBMUSERFDbWrap(conn);
			
			total_count = dbw.selectCount(query);
			// With zero matches the page select is skipped and result stays false.
			if(total_count == 0)
				result = false;
			else
			{
				// A missing currPage starts at page 1. unitPage and countPerPage are both fixed at
				// 10 before setPageControl uses the total count.
				if(box.getString("currPage").length() == 0)
					pc.currPage = 1;
				else
					pc.currPage = box.getInt("currPage");
				pc.unitPage = 10;
				pc.countPerPage = 10;
				pc.setPageControl(total_count);
				
				columnlist.setData("pc", pc);
				columnlist.setData("entity", dbw.select(query, pc));
				result = true;
			}
		}
		catch (Exception sqle)
		{
			// Any query failure is turned into an empty result rather than an error page.
			pc.totalCount = 0;
			result = false;
		}
		finally
		{
			if (conn != null) conn.release();
		}
		// Every empty or failed search still hands the JSP a pc with totalCount 0.
		if(result == false)
		{
			pc.totalCount = 0;
			columnlist.setData("pc", pc);
		}
		
		columnlist.setData("key", box.get("key"));
		columnlist.setData("keywd", box.get("keywd"));
		request.setAttribute("columnlist", columnlist);
		
		String gubn = box.get("gubn");
		
		// A non-empty "gubn" selects the admin list page; otherwise the vendor list page is used.
		if (gubn != null && gubn.length() > 0) 
			this.printJspPage(request, response, "/admin/userAdmin.jsp");
		else
			this.printJspPage(request, response, CommUtil.getJspName("VE01010110"));
	}

	/**
	 * Updates the row in one transaction. Unlike register, failures are rethrown rather than
	 * redisplayed, and the login IP and phone fields are not rebuilt here.
	 */
	public void upDate(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Box box = HttpUtility.getBox(request);
		UserC cond = new UserC();
		box.copyToEntity(cond);
		
		TBMUSERF entity = new TBMUSERF();
		box.copyToEntity(entity);

		UDBTranResource conn = null;
		UserTransaction ut = null;
		try
		{
			conn = new UDBTranResource();
			ut = conn.getUserTransaction();
			TBMUSERFDbWrap dbw = new TBMUSERFDbWrap(conn);
			
			entity.usernumb = entity.usernumb.toUpperCase();
			entity.userpass = entity.userpass.toUpperCase();
			
			Utility.fixNullAndTrim(entity);
			
			dbw.update(entity);
			
			ut.commit();
		}
		catch (Exception e)
		{
			try { ut.rollback(); } catch (Exception se) { }
			throw e;
		} 
		finally 
		{
			if (conn != null) conn.release();
		}
		request.setAttribute("cond", cond);
		cond.mtd = "2";
		cond.url = "/servlet/com.dortemex.comm.vend.UserAdminS";
		this.printJspPage(request, response, "/vend/user/goUrl.jsp");
	}

	/**
	 * Loads one row by the "usernumb" parameter. currPage, key and keywd are only passed back in
	 * the ColumnList. There is no catch, so errors propagate after the connection is released.
	 */
	public void viewContents(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Box box = HttpUtility.getBox(request);
		ColumnList columnlist = new ColumnList();
		PageControl pc = new PageControl();
		ConnectionResource conn = null;
		
		try
		{
			conn = new UDBConnResource();
		
			TBMUSERFDbWrap dbw = new TBMUSERFDbWrap(conn);
					
			pc.currPage = box.getInt("currPage");
		
			columnlist.setData("entity", dbw.selectView(box.get("usernumb")));
		}
		finally
		{
			if (conn != null) conn.release();
		}
		columnlist.setData("key", box.get("key"));
		columnlist.setData("keywd", box.get("keywd"));
		columnlist.setData("pc", pc);
		request.setAttribute("columnlist", columnlist);
		
		this.printJspPage(request, response, CommUtil.getJspName("VE01010111"));
	}
}
