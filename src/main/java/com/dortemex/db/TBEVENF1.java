package com.dortemex.db;

/** 협력사(업체) */
public class TBEVENF1 {
	/**
	 * One TBEVENF1 row. DbWrap.fill sets each field from the column with the same name.
	 */
	public String cevenshp; // 업체 코드
	public String cevennam; // 업체명
	public String cevennum; // 사업자 번호
	public String cevenrep; // 대표자
	public String ceventel; // 전화
	public String cevenadr; // 주소
	public String cevengbn; // 업체 구분 코드 (VenderUtil.codeValue 가 이름으로 바꾼다)
	public String cevendpt; // 담당 부서 (USERCODE)
}
