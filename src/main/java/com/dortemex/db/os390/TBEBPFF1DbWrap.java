/*
 * Counts and lists repair parts per series, joining TBENRTF1 for name and spec; gubun and sort
 * pick entries from fixed column lists through SearchColumn, so request text reaches the query
 * only as a bind value.
 */
package com.dortemex.db.os390;

import java.util.Vector;

import com.dortemex.comm.pop.JeongBoGeomSaek02C;
import com.dortemex.db.DbWrap;

import org.jsn.jdf.db.ConnectionContext;

public class TBEBPFF1DbWrap extends DbWrap {
	/**
	 * LEFT JOIN keeps parts that have no TBENRTF1 row, whose name and spec come back null; the
	 * text ends with WHERE so each caller adds one condition.
	 */
	private static final String FROM = " FROM TBEBPFF1 P LEFT JOIN TBENRTF1 R ON R.CENRTNIT = P.CEBPFNIT WHERE ";
	// gubun: 1 시리즈, 2 품번, 3 품명 / sort: 1 시리즈, 2 품번, 3 품명
	private static final String[] GUBUN = { "P.CEBPFSER", "P.CEBPFNIT", "UPPER(R.CENRTNAM)" };
	/**
	 * An unknown or out-of-range sort falls back to the first entry, series order.
	 */
	private static final String[] SORT = { "P.CEBPFSER, P.CEBPFNIT", "P.CEBPFNIT, P.CEBPFSER", "R.CENRTNAM, P.CEBPFSER, P.CEBPFNIT" };

	public TBEBPFF1DbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	public int getByBoSuJaJaeSeriGeomSaekCount(JeongBoGeomSaek02C cond) throws Exception {
		// Same FROM and condition as the list, so the count matches its rows.
		return selectInt("SELECT COUNT(*)" + FROM + SearchColumn.pick(GUBUN, cond.gubun) + " LIKE ?",
				new Object[] { SearchColumn.like(cond.jogeon) });
	}

	/** cond.page 의 행 범위 */
	public Vector getByBoSuJaJaeSeriGeomSaek(JeongBoGeomSaek02C cond) throws Exception {
		return select(TBEBPFF1.class, "SELECT P.CEBPFSER, P.CEBPFNIT, R.CENRTNAM, R.CENRTSPC, P.CEBPFQTY" + FROM
				+ SearchColumn.pick(GUBUN, cond.gubun) + " LIKE ? ORDER BY " + SearchColumn.pick(SORT, cond.sort),
				new Object[] { SearchColumn.like(cond.jogeon) }, cond.page);
	}
}
