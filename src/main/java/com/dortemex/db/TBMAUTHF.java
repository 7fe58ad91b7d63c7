package com.dortemex.db;

/** 프로그램 권한 (TBMAUTHF): 사용자번호 또는 그룹코드가 화면코드를 가진다. username, pgcdname, pgcdurl 은 조회용. */
public class TBMAUTHF {
	/**
	 * Fields are named after columns for DbWrap.fill. username and pgcdname come from LEFT JOINs
	 * and are null when the joined row is missing.
	 */
	public String authnumb;
	public String authpgcd;
	public String authauth;
	public String username;
	public String pgcdname;
	public String pgcdurl;
}
