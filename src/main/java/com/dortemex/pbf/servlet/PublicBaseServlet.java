package com.dortemex.pbf.servlet;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.dortemex.comm.SessionControl;
import com.dortemex.pbf.AuthorityException;

/**
 * 모든 서블릿의 바탕. 요청을 UTF-8 로 읽어 performTask 로 넘기고, 예외를 처리한다:
 * AuthorityException 1 → 세션 오류 화면, 2 → 첫 화면 (중복 로그인), 그 밖 → 권한 없음 (403);
 * 다른 예외 → 메시지를 보여 주는 오류 화면 (500).
 */
public abstract class PublicBaseServlet extends HttpServlet {
	/** 로그인한 사용자 번호 → 세션 ID. */
	public static Hashtable hsID = new Hashtable();

	protected abstract void performTask(HttpServletRequest req, HttpServletResponse res) throws Exception;

	protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		// Must run before any parameter is read, or the container decodes the parameters with its
		// default encoding.
		req.setCharacterEncoding("UTF-8");
		try {
			performTask(req, res);
		} catch (AuthorityException e) {
			// AuthorityException is caught before Exception, so its code picks the page. Codes 8
			// and 9 that reach this point get the 403 page.
			if (e.getSe_Num() == 1)
				SessionControl.sessionError(res);
			else if (e.getSe_Num() == 2)
				SessionControl.sessionClose(res);
			else
				errorPage(res, HttpServletResponse.SC_FORBIDDEN, "권한이 없습니다.");
		} catch (Exception e) {
			log(getClass().getName(), e);
			errorPage(res, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	private void errorPage(HttpServletResponse res, int status, String message) throws IOException {
		// Once the response is committed it cannot be reset, and the error page is appended to
		// what was already sent.
		if (!res.isCommitted())
			res.reset();
		res.setStatus(status);
		res.setContentType("text/html; charset=UTF-8");
		// The message is HTML-escaped, so any markup in it is shown as text.
		res.getWriter().println("<html><head><title>오류</title></head><body><h3>"
				+ message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</h3><a href=\"/index.html\">처음으로</a></body></html>");
	}

	/** path (JSP 나 서블릿, query string 가능) 로 forward 한다. request 속성은 그대로 간다. */
	protected void printJspPage(HttpServletRequest req, HttpServletResponse res, String path) throws Exception {
		req.getRequestDispatcher(path).forward(req, res);
	}

	/** 정적 화면으로 forward 한다. */
	protected void printHtmlPage(HttpServletRequest req, HttpServletResponse res, String path) {
		try {
			req.getRequestDispatcher(path).forward(req, res);
		} catch (ServletException | IOException e) {
			// Wrapped as unchecked because this method declares no exceptions. service turns it
			// into the 500 page.
			throw new IllegalStateException(e);
		}
	}
}
