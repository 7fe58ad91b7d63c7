package com.dortemex.db.os390;

/** 프로젝트 (현장), 조회 화면에서는 거래처(거래선) 정보와 함께 */
public class TBEBSJF1 {
	public String cebsjpjno;  // 프로젝트 번호
	public String cebsjpjnm;  // 현장명
	public String cebsjctno;  // 계약 번호
	public String cebsjctdt;  // 계약 일자
	public String cebsjadr;   // 현장 주소
	public String cebsjsjhcd; // 거래처 코드
	/**
	 * Comes from TBESJHF1. Null when the customer code has no matching row.
	 */
	public String cesjhnm;    // 거래처명
	public String cesjhrep;   // 거래처 대표자
	public String cesjhtel;   // 거래처 전화
}
