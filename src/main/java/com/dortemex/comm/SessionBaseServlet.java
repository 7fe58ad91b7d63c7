/*
 * Base for servlets that need a valid session: performTask checks the session and then calls the
 * subclass's doPreTask.
 */
package com.dortemex.comm;

import com.dortemex.pbf.AuthorityException;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.DateTime;

public abstract class SessionBaseServlet extends PublicBaseServlet{
	protected abstract void doPreTask(	HttpServletRequest req, HttpServletResponse res )throws Exception;

	protected void performTask(	HttpServletRequest req, HttpServletResponse res )throws Exception{
		sessionCheck( req );
		doPreTask( req, res );
	}

	/**
	 * Fails with AuthorityException cut (code 2) unless hsID maps the user's usernumb to this
	 * session's ID; on success it records the request URI, JSP_CODE and time.
	 */
	private void sessionCheck( HttpServletRequest req )throws AuthorityException{

		SessionObject so = SessionControl.getSession( req );

		try {
//Session ID가 같은 놈만 통과... 틀리면 사이에서 자른다.
			if ( ! (hsID.get(so.usernumb)).toString().equals(req.getSession().getId()) )
				throw new AuthorityException( "cut",2);
// 이동경로 추적
			so.so_url   = req.getRequestURI();
			so.so_jsp   = req.getParameter("JSP_CODE");
			so.so_time  = DateTime.getTimeString();
			SessionControl.setSession(req,so);
		} catch ( NullPointerException e ){
			throw new AuthorityException( "cut",2);
		}
	}
}
