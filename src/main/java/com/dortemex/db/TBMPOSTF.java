package com.dortemex.db;

/** 우편번호 */
public class TBMPOSTF {
	/**
	 * Fields are filled by DbWrap.fill from matching column names.
	 */
	public String postcode; // 우편번호
	public String postsido; // 시도
	public String postgugn; // 시군구
	public String postdong; // 읍면동
	public String postbunj; // 번지
}
