/*
 * Copies each request parameter with all its values into an EntityBox, keeping the arrays so
 * multi-row forms map by index.
 */
package com.dortemex.pbf.servlet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class BoxUtility {
	/** 요청 파라미터의 모든 값으로 채운 EntityBox. */
	public static EntityBox getEntityBox(HttpServletRequest req) {
		EntityBox box = new EntityBox();
		for (Enumeration<String> e = req.getParameterNames(); e.hasMoreElements();) {
			String name = e.nextElement();
			box.put(name, req.getParameterValues(name));
		}
		return box;
	}
}
