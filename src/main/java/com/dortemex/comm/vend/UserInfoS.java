/*
 * A servlet that lets the logged-in user view their own TBMUSERF row and change it. mtd 2 and 3
 * both reach viewContents, which loads the row for the session's usernumb and chooses the edit
 * page (2) or the password page (3). mtd 1 reaches upDate, which checks the current password
 * against the new one, writes the row in one transaction and maps any failure to a message code.
 */
package com.dortemex.comm.vend;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.comm.SessionControl;
import com.dortemex.db.TBMUSERF;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.pbf.AuthorityException;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Message;
import org.jsn.jdf.MessageStore;
import org.jsn.jdf.Utility;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

/**
  * <p>Title: 회원정보 관리</p>
  * <p>Description: 회원정보 관리 서블릿 </p>
  */

public class UserInfoS extends SessionBaseServlet
{
	public void doPreTask(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String methodName = request.getParameter("mtd");

		switch(Integer.parseInt(methodName))
		{
			case 1	: upDate(request, response); break;
			case 2	: viewContents(request, response); break;
			case 3	: viewContents(request, response); break;
		}
	}

	public void upDate(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		boolean result = false;
		String newpas1 = null;
		int msg = 0;

		Box box = HttpUtility.getBox(request);
		UserC cond = new UserC();
		box.copyToEntity(cond);
		
		TBMUSERF entity = new TBMUSERF();
		box.copyToEntity(entity);
		Utility.fixNullAndTrim(entity);
		
		UDBTranResource conn = null;
		UserTransaction ut = null;
		
		try
		{
			conn = new UDBTranResource();
			ut = conn.getUserTransaction();
			TBMUSERFDbWrap dbw = new TBMUSERFDbWrap(conn);
			// The new password is upper-cased like the stored one before the check.
			newpas1 = box.getString("newpas1").toUpperCase();
			
			entity.usernumb = entity.usernumb.toUpperCase();
			entity.userpass = entity.userpass.toUpperCase();
			// The row is looked up by key and current password. The lookup result, newpas1 and 6
			// go to passwordCheck, whose return value is stored in userback. A rejection surfaces
			// as an AuthorityException.
			entity.userback = CommUtil.passwordCheck(newpas1, dbw.getByBiMilBeonHo(entity.usernumb, entity.userpass), 6);
			dbw.userUpdate(entity, newpas1);

			ut.commit();
			result = true;
		}
		catch (AuthorityException ae) 
		{
			try	{ ut.rollback(); } catch (Exception se) { }
			// The exception's own number becomes msg. Only 8 and 9 get their own message codes
			// below.
			msg = ae.getSe_Num();
		}
		catch (DataNotFoundException de)
		{
			try { ut.rollback(); } catch (Exception se) { }
			// A DataNotFoundException from this try block is code 10. Any other exception is code
			// 11, which falls to the default message.
			msg = 10;
		}
		catch (Exception e)
		{
			try { ut.rollback(); } catch (Exception se) { }
			msg = 11;
		}
		finally 
		{
			if (conn != null) conn.release();
		}
		request.setAttribute("cond", cond);
		cond.mtd = "2";
		// On success, mtd "2" sends the user back through viewContents to the edit page.
		if(result)
		{
			cond.url = "/servlet/com.dortemex.comm.vend.UserInfoS";
			this.printJspPage(request, response, "/vend/user/goUrl.jsp");
		}
		else
		{
			ColumnList columnlist = new ColumnList();
		
			request.setAttribute("columnlist", columnlist);
		
			columnlist.setData("entity",entity);
			columnlist.setData("cond",cond);
		
			Message message = new MessageStore();
		
			// For example, an AuthorityException numbered 8 shows LOG008; msg 11 and any other
			// number show SQL009.
			switch (msg)
			{
				case 8 : message.setCode("LOG008"); break;
				case 9 : message.setCode("LOG009"); break;
				case 10 : message.setCode("LOG010"); break;
				default : message.setCode("SQL009"); break;
			}
		
			columnlist.setData("message", message.toString());
			this.printJspPage(request, response, CommUtil.getJspName("VE01010113"));
		}
	}

	public void viewContents(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Box box = HttpUtility.getBox(request);
		ColumnList columnlist = new ColumnList();
		ConnectionResource conn = null;
		
		try
		{
			conn = new UDBConnResource();
		
			TBMUSERFDbWrap dbw = new TBMUSERFDbWrap(conn);
		
			// The key comes from the session, not the request, so only the caller's own row is
			// loaded.
			columnlist.setData("entity", dbw.selectView(SessionControl.getSession(request).usernumb));
		}
		finally
		{
			if (conn != null) conn.release();
		}
		request.setAttribute("columnlist", columnlist);
		
		// The same "mtd" that doPreTask read selects the page: 2 gives the edit page, and anything
		// else gives the password page.
		if(box.getInt("mtd") == 2)
			this.printJspPage(request, response, CommUtil.getJspName("VE01010112"));	//회원정보수정화면
		else
			this.printJspPage(request, response, CommUtil.getJspName("VE01010113"));	//비밀번호수정화면
	}
}
