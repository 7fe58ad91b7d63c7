package com.dortemex.pbf;

import java.util.HashMap;

/** 서블릿이 JSP 로 넘기는 값 목록 (null 값 허용). */
public class ColumnList {
	/**
	 * A HashMap, so a null value can be stored. getData cannot tell a null value from a missing
	 * key.
	 */
	private HashMap data = new HashMap();

	public void setData(String key, Object value) {
		data.put(key, value);
	}

	public Object getData(String key) {
		return data.get(key);
	}
}
