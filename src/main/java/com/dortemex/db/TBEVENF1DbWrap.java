/*
 * Reads TBEVENF1 partner rows into TBEVENF1 objects through DbWrap's select helpers and never
 * writes. The search column and sort order are chosen from fixed arrays by SearchColumn.pick, and
 * the search text is always a bound LIKE parameter. The count and page queries use the same WHERE
 * when given the same cond.
 */
package com.dortemex.db;

import java.util.Vector;

import com.dortemex.comm.pop.JeongBoGeomSaek02C;
import com.dortemex.db.os390.SearchColumn;

import org.jsn.jdf.db.ConnectionContext;

public class TBEVENF1DbWrap extends DbWrap {
	/**
	 * Lists exactly the columns TBEVENF1 declares, so fill sets every field from its lower-cased
	 * label.
	 */
	private static final String SELECT = "SELECT CEVENSHP, CEVENNAM, CEVENNUM, CEVENREP, CEVENTEL, CEVENADR, CEVENGBN, CEVENDPT FROM TBEVENF1";
	// gubun: 1 업체명, 2 업체 코드, 3 사업자 번호, 4 대표자 / sort: 1 업체명, 2 업체 코드
	private static final String[] GUBUN = { "UPPER(CEVENNAM)", "CEVENSHP", "CEVENNUM", "UPPER(CEVENREP)" };
	/**
	 * The order of both arrays is the order of the codes noted above.
	 */
	private static final String[] SORT = { "CEVENNAM, CEVENSHP", "CEVENSHP" };

	public TBEVENF1DbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 부서가 맡은 업체 중 코드가 cevenshp 로 시작하거나 이름에 cevenshp 가 든 것 */
	public Vector selectLike(String cevenshp, String userdept) throws Exception {
		// The code prefix is trimmed and upper-cased before the %, while the name match uses
		// SearchColumn.like; the department must match exactly. For example, cevenshp " ab" gives
		// the prefix AB%.
		return select(TBEVENF1.class, SELECT + " WHERE CEVENDPT = ? AND (CEVENSHP LIKE ? OR UPPER(CEVENNAM) LIKE ?) ORDER BY CEVENSHP",
				new Object[] { userdept, cevenshp.trim().toUpperCase() + "%", SearchColumn.like(cevenshp) });
	}

	public int getByHyeobRyeokSaGeomSaekCount(JeongBoGeomSaek02C cond) throws Exception {
		// Uses the same WHERE as getByHyeobRyeokSaGeomSaek without paging, so the total covers the
		// rows that paging walks through.
		return selectInt("SELECT COUNT(*) FROM TBEVENF1 WHERE " + SearchColumn.pick(GUBUN, cond.gubun) + " LIKE ?",
				new Object[] { SearchColumn.like(cond.jogeon) });
	}

	/** cond.page 의 행 범위 */
	public Vector getByHyeobRyeokSaGeomSaek(JeongBoGeomSaek02C cond) throws Exception {
		return select(TBEVENF1.class, SELECT + " WHERE " + SearchColumn.pick(GUBUN, cond.gubun) + " LIKE ? ORDER BY "
				+ SearchColumn.pick(SORT, cond.sort), new Object[] { SearchColumn.like(cond.jogeon) }, cond.page);
	}

	/** 업체 코드로 조회, 없으면 DataNotFoundException */
	public TBEVENF1 selectView(String cevenshp) throws Exception {
		// If more than one row ever matched the code, selectOne would keep only the first.
		return (TBEVENF1) selectOne(TBEVENF1.class, SELECT + " WHERE CEVENSHP = ?", new Object[] { cevenshp });
	}
}
