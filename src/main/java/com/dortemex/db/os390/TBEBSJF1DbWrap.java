/*
 * Finds projects in TBEBSJF1 together with customer data from TBESJHF1, either one row by exact
 * match or by LIKE search with a count, a paged list and an unpaged list. gubun and sort only pick
 * entries from the fixed arrays through SearchColumn.pick, so request text reaches the query only
 * as bind values.
 */
package com.dortemex.db.os390;

import java.util.Vector;

import com.dortemex.pbf.PageControl;
import com.dortemex.db.DbWrap;

import org.jsn.jdf.db.ConnectionContext;

public class TBEBSJF1DbWrap extends DbWrap {
	/**
	 * LEFT JOIN keeps projects whose customer code has no TBESJHF1 row; their customer fields come
	 * back null.
	 */
	private static final String SELECT = "SELECT J.CEBSJPJNO, J.CEBSJPJNM, J.CEBSJCTNO, J.CEBSJCTDT, J.CEBSJADR, J.CEBSJSJHCD,"
			+ " H.CESJHNM, H.CESJHREP, H.CESJHTEL FROM TBEBSJF1 J LEFT JOIN TBESJHF1 H ON H.CESJHCD = J.CEBSJSJHCD";
	// gubun: 1 현장명, 2 프로젝트 번호, 3 계약 번호, 4 거래처 코드 / sort: 1 프로젝트 번호, 2 현장명, 3 계약 일자
	private static final String[] GUBUN = { "UPPER(J.CEBSJPJNM)", "J.CEBSJPJNO", "J.CEBSJCTNO", "J.CEBSJSJHCD" };
	/**
	 * Sort 3 puts the newest contract date first, with ties broken by project number.
	 */
	private static final String[] SORT = { "J.CEBSJPJNO", "J.CEBSJPJNM, J.CEBSJPJNO", "J.CEBSJCTDT DESC, J.CEBSJPJNO" };

	public TBEBSJF1DbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** gubun 이 고른 컬럼이 jogeon 과 같은 프로젝트 (첫 번째) */
	public TBEBSJF1 select(String gubun, String jogeon) throws Exception {
		// Exact match, not LIKE; ORDER BY decides which row counts as first when several match.
		return (TBEBSJF1) selectOne(TBEBSJF1.class,
				SELECT + " WHERE " + SearchColumn.pick(GUBUN, gubun) + " = ? ORDER BY J.CEBSJPJNO", new Object[] { jogeon });
	}

	public int getByTongHabProjGeomSaekCount(String gubun, String jogeon) throws Exception {
		// Counts on TBEBSJF1 alone with the same condition as the list.
		return selectInt("SELECT COUNT(*) FROM TBEBSJF1 J WHERE " + SearchColumn.pick(GUBUN, gubun) + " LIKE ?",
				new Object[] { SearchColumn.like(jogeon) });
	}

	public Vector getByTongHabProjGeomSaek(String gubun, String jogeon, String sort, PageControl page) throws Exception {
		return select(TBEBSJF1.class, SELECT + " WHERE " + SearchColumn.pick(GUBUN, gubun) + " LIKE ? ORDER BY "
				+ SearchColumn.pick(SORT, sort), new Object[] { SearchColumn.like(jogeon) }, page);
	}

	public Vector getByTongHabProjGeomSaekAll(String gubun, String jogeon, String sort) throws Exception {
		// Null page gives the same query without a page range.
		return getByTongHabProjGeomSaek(gubun, jogeon, sort, null);
	}
}
