/*
 * Base for admin servlets: before doPreTask runs, it requires a session user whose usernumb starts
 * with ADMIN and whose session ID matches the one stored in hsID.
 */
package com.dortemex.comm;

import com.dortemex.pbf.AuthorityException;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class SessionBaseServletAdm extends PublicBaseServlet{
         	protected abstract void doPreTask(	HttpServletRequest req, HttpServletResponse res )throws Exception;

         	protected void performTask(	HttpServletRequest req, HttpServletResponse res )throws Exception{
         		sessionCheck( req );
         		doPreTask( req, res );
         	}

       	private void sessionCheck( HttpServletRequest req )throws AuthorityException{

         		// getCurrUser returns null rather than throwing, so the null check below is what
         		// rejects a missing session.
         		SessionObject so = SessionControl.getCurrUser( req );
         		// The checks run in a fixed order. No user gives sessionError (1), then a
         		// non-admin gives nonAdmin (3), then a session mismatch gives cut (2).
         		if ( so == null ) throw new AuthorityException( "sessionError",1);
         		if( ! so.usernumb.startsWith("ADMIN" )) throw new AuthorityException( "nonAdmin",3);

         		try {
//Session ID가 같은 놈만 통과... 틀리면 사이에서 자른다.
         			if ( ! (hsID.get(so.usernumb)).toString().equals(req.getSession().getId()) )
         				throw new AuthorityException( "cut",2);
       		} catch ( NullPointerException e ){
      			throw new AuthorityException( "cut",2);
       		}
}
}
