package com.dortemex.db.os390;

/** 거래처 */
public class TBESJHF1 {
	/**
	 * Joined from TBEBSJF1.CEBSJSJHCD in the project lookup.
	 */
	public String cesjhcd;  // 거래처 코드
	public String cesjhnm;  // 거래처명
	public String cesjhrep; // 대표자
	public String cesjhbno; // 사업자 번호
	public String cesjhtel; // 전화
	public String cesjhadr; // 주소
}
