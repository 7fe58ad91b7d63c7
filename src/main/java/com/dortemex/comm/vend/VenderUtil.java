package com.dortemex.comm.vend;

import java.util.Hashtable;

import com.dortemex.db.TBEVENF1;

/** 업체(협력사) 화면 도우미 */
public class VenderUtil {
	private static final String[] GBN = { "제조", "설치", "보수", "자재" };

	/**
	 * TBMUSERF 사용자 검색 조건. key: 1 사용자 번호, 2 성명, 3 업체 코드 (그 밖의 값은 성명).
	 * keywd 가 없으면 "" (전체).
	 */
	public static String getQuery(Hashtable h) {
		String keywd = h.get("keywd") == null ? "" : h.get("keywd").toString().trim();
		if (keywd.length() == 0)
			return "";
		String key = String.valueOf(h.get("key"));
		// A key other than "1" or "3" searches by name. So does a missing key, which
		// String.valueOf turns into "null".
		String col = key.equals("1") ? "USERNUMB" : key.equals("3") ? "CEVENSHP" : "UPPER(USERNAME)";
		// Quotes are doubled so the keyword stays inside the string literal.
		return " WHERE " + col + " LIKE '%" + keywd.replaceAll("'", "''") + "%'";
	}

	/** 업체 구분 코드(1..4)를 이름으로 */
	public static TBEVENF1 codeValue(TBEVENF1 e) {
		try {
			// A non-numeric code, a code outside 1..4, or a null e is caught and the value is left
			// as it is. For example, "2" becomes GBN[1].
			e.cevengbn = GBN[Integer.parseInt(e.cevengbn) - 1];
		} catch (RuntimeException ex) {
		}
		return e;
	}
}
