/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.servlet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class HttpUtility {
	/** 요청 파라미터의 Box. getParameterValues 로 읽으므로 forward 대상의 query string 값이 앞선다. */
	public static Box getBox(HttpServletRequest req) {
		Box box = new Box();
		for (Enumeration<String> e = req.getParameterNames(); e.hasMoreElements();) {
			String name = e.nextElement();
			box.values.put(name, req.getParameterValues(name));
		}
		return box;
	}
}
