package com.dortemex.db;

/** 뉴스 링크 (TBMNEWSF) 한 행. */
public class TBMNEWSF {
	/**
	 * One TBMNEWSF row, filled by DbWrap.fill from matching column names.
	 */
	public String newsdate;
	public String newsdesc;
	public String newspath;
}
