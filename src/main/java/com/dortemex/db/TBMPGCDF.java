package com.dortemex.db;

/** 프로그램(화면) 코드 (TBMPGCDF): 화면코드와 그 JSP 경로. */
public class TBMPGCDF {
	/**
	 * Fields are filled by DbWrap.fill from matching column names.
	 */
	public String pgcdcode;
	public String pgcdname;
	public String pgcdurl;
	public String pgcdauth;
}
