package com.dortemex.pbf.jsp;

import java.util.Vector;

/** 화면용 문자열 처리. */
public class StringConv {
	/** delim (정규식 아님) 으로 자른다. keepTrailingEmpty 면 끝의 빈 조각도 남긴다 ("A|B|" → A, B, ""). */
	public static String[] split(String src, String delim, boolean keepTrailingEmpty) {
		Vector<String> parts = new Vector<String>();
		int from = 0;
		// delim must not be empty: indexOf would find it at the same position forever.
		for (int at; (at = src.indexOf(delim, from)) >= 0; from = at + delim.length())
			parts.addElement(src.substring(from, at));
		parts.addElement(src.substring(from));
		// Drops every trailing empty part, so "A||" gives only A. An empty src gives an empty
		// array.
		while (!keepTrailingEmpty && !parts.isEmpty() && parts.lastElement().length() == 0)
			parts.removeElementAt(parts.size() - 1);
		return parts.toArray(new String[0]);
	}

	/** maxLen 글자를 넘으면 잘라 "..." 을 붙인다. */
	public static String headCut(String s, int maxLen) {
		if (s == null)
			return "";
		return s.length() <= maxLen ? s : s.substring(0, maxLen) + "...";
	}
}
