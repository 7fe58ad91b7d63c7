package com.dortemex.db.cond;

import com.dortemex.pbf.PageControl;

/** 권한 관리 화면의 조회 조건. chng 가 "N" 이면 numb/pgcd 로 사용자/프로그램 정보를 DB 에서 읽는다. keywd 는 사용자/프로그램 검색어. */
public class CommCondition {
	public String chng;
	public String numb;
	public String pgcd;
	public String auth;
	public String keywd;
	/**
	 * Created with each condition, so the user search always has a PageControl to page with.
	 */
	public PageControl page = new PageControl();
}
