/*
 * Static helpers that read and write the SessionObject stored under the session attribute so, plus
 * redirects for logout and session errors. Each accessor calls getSession(false), so none of them
 * creates a session. getCurrUser reports any problem as null. getSession and both setSession forms
 * report problems as AuthorityException sessionError with code 1.
 */
package com.dortemex.comm;

import com.dortemex.pbf.AuthorityException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>Description: 사용자와 관련된 Session을 Control한다.</p>
 */
public class SessionControl {

	public SessionControl() {}

	/**
	 * 이 메소드는 사용자정보객체(SessionObject)를 리턴한다.
	 * @param req HttpServletRequest
	 * @return SessionObject Session에서 추출된 사용자객체(SessionObject)를 리턴한다.
	 */
	public static SessionObject getCurrUser(HttpServletRequest req) {
		try {
			HttpSession session = req.getSession(false);
			if( session == null || session.getAttribute("so") == null )
				return null;
			session.setAttribute( "so", session.getAttribute("so") );
			return (SessionObject)session.getAttribute("so");
		} catch( Exception e) {
			// Any failure, including a failed cast, is treated the same as a missing session.
			return null;
		}
	}

	public static SessionObject getSession(HttpServletRequest req)throws AuthorityException{
		try {
			HttpSession session = req.getSession(false);
			if( session == null || session.getAttribute("so") == null )
				throw new AuthorityException("sessionError", 1);
			return (SessionObject)session.getAttribute("so");
		} catch( Exception e) {
			throw new AuthorityException("sessionError", 1);
		}
	}

	public static void sessionClose(HttpServletResponse res)throws IOException{
		res.sendRedirect("/index.html");
	}

	public static void sessionError(HttpServletResponse res)throws IOException{
		res.sendRedirect("/comm/login_session_err.html");		
	}

	/**
	 * Succeeds only when an so attribute already exists, and writes that same value back.
	 */
	public static void setSession(HttpServletRequest req)throws AuthorityException{
		try{
			HttpSession session = req.getSession(false);
			if( session == null || session.getAttribute("so") == null )
			throw new AuthorityException( "sessionError", 1);
			session.setAttribute( "so", session.getAttribute("so") );
		}catch(Exception e){
			throw new AuthorityException( "sessionError", 1);
		}
	}

	/**
	 * Replaces the stored object only when a session with an so attribute already exists.
	 */
	public static void setSession( HttpServletRequest req, SessionObject so )throws AuthorityException{
		try{
			HttpSession session = req.getSession(false);
			if( session == null || session.getAttribute("so") == null )
				throw new AuthorityException( "sessionError", 1);
			session.setAttribute( "so", so );
		}catch(Exception e){
			throw new AuthorityException( "sessionError", 1);
		}
	}

}
