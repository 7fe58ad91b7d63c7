/*
 * Searches customers in TBESJHF1 by name, code or business number, with a count, a paged list and
 * an unpaged list built from the same condition.
 */
package com.dortemex.db.os390;

import java.util.Vector;

import com.dortemex.db.DbWrap;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

public class TBESJHF1DbWrap extends DbWrap {
	private static final String SELECT = "SELECT CESJHCD, CESJHNM, CESJHREP, CESJHBNO, CESJHTEL, CESJHADR FROM TBESJHF1";
	// gubun: 1 거래처명, 2 거래처 코드, 3 사업자 번호 / sort: 1 거래처명, 2 거래처 코드
	private static final String[] GUBUN = { "UPPER(CESJHNM)", "CESJHCD", "CESJHBNO" };
	/**
	 * Only two sort options exist; sort 3 or any other value falls back to name order.
	 */
	private static final String[] SORT = { "CESJHNM, CESJHCD", "CESJHCD" };

	public TBESJHF1DbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	public int getByGeoRaeCheoGeomSaekCount(String gubun, String jogeon) throws Exception {
		// A null or blank jogeon becomes %%, which counts every row with a non-null value in the
		// chosen column.
		return selectInt("SELECT COUNT(*) FROM TBESJHF1 WHERE " + SearchColumn.pick(GUBUN, gubun) + " LIKE ?",
				new Object[] { SearchColumn.like(jogeon) });
	}

	public Vector getByGeoRaeCheoGeomSaek(String gubun, String jogeon, String sort, PageControl page) throws Exception {
		return select(TBESJHF1.class, SELECT + " WHERE " + SearchColumn.pick(GUBUN, gubun) + " LIKE ? ORDER BY "
				+ SearchColumn.pick(SORT, sort), new Object[] { SearchColumn.like(jogeon) }, page);
	}

	public Vector getByGeoRaeCheoGeomSaekAll(String gubun, String jogeon, String sort) throws Exception {
		// Null page gives the list without a page range.
		return getByGeoRaeCheoGeomSaek(gubun, jogeon, sort, null);
	}
}
