/*
 * Holds one TBMREGIF notice row; DbWrap.fill sets each field from its same-named column.
 */
package com.dortemex.db;

/** 공지사항 (TBMREGIF) 한 행. */
public class TBMREGIF {
	public int reginumb;
	public String regititl;
	public String regidesc;
	public int regicont;
	public String regifnam;
	public int regifsiz;
	public String regiwdat;
	public String regigubn;
}
