package com.dortemex.comm.pop;

import com.dortemex.pbf.PageControl;

public class JeongBoGeomSaek02C {

	public String jogeon;
	public String kind;
	public String sort;
	public String gubun;
	public String srn;	// 공고/계약번호, 문자열...
	public String userdept;
	public String bstmno;
	
	public PageControl page 	= new PageControl();
		
	/**
	 * Paging counts are held as strings. Each instance gets its own PageControl.
	 */
	public String currPage;      	// 현재 페이지
	public String totalCount;        	// 컬럼 카운트(총 로우수)
	public String unitCount;       	// 화면 Count 
	public String countPerPage;      	// 한 페이지의 Row수 

}
