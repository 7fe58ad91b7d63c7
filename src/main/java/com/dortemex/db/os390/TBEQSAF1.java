package com.dortemex.db.os390;

/** 사원 (호스트) */
public class TBEQSAF1 {
	/**
	 * Employee number; both the login check and the lookups match it exactly.
	 */
	public String ceqsaano;  // 사번
	public String ceqsaana;  // 성명
	public String ceqsaacd;  // 부서 코드
	public String ceqsaadn;  // 부서명
	public String ceqsapsno; // 직위
	public String ceqsatel;  // 전화
}
