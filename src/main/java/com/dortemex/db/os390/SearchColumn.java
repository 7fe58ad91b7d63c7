package com.dortemex.db.os390;

/**
 * 검색 화면의 gubun (검색 컬럼) 과 sort (정렬) 선택값 "1", "2", ... 을 정해진 목록의 SQL 조각으로 바꾼다.
 * 목록에 없는 값은 첫 번째 것. 요청 값은 SQL 에 들어가지 않는다.
 */
public class SearchColumn {
	public static String pick(String[] list, String n) {
		try {
			// Null, non-numeric, zero or out-of-range values fall back to list[0]. For example,
			// "3" selects list[2].
			return list[Integer.parseInt(n.trim()) - 1];
		} catch (RuntimeException e) {
			return list[0];
		}
	}

	/** 검색어를 포함하는 LIKE 값 */
	public static String like(String jogeon) {
		// Null or blank input gives "%%", which matches every non-null value.
		return "%" + (jogeon == null ? "" : jogeon.trim().toUpperCase()) + "%";
	}
}
