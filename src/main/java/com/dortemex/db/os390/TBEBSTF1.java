package com.dortemex.db.os390;

/** 보수 공사 내역 */
public class TBEBSTF1 {
	public String cebstmno;  // 보수 공사 번호
	/**
	 * Line order within one repair number; the detail query sorts on it.
	 */
	public int cebstseq;     // 순번
	public String cebstpjno; // 프로젝트 번호
	public String cebstnit;  // 자재 품번
	public int cebstqty;     // 수량
	public String cebstdat;  // 작업 일자
	public String cebstdsc;  // 작업 내용
}
