/*
 * Looks up employees in the host TBEQSAF1 table: one row by employee number, a list by name and
 * department prefixes, and a gubun/sort search whose count and paged list share the same
 * condition.
 */
package com.dortemex.db.os390;

import java.util.Vector;

import com.dortemex.db.DbWrap;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

public class TBEQSAF1DbWrap extends DbWrap {
	/**
	 * Every query here reads only these six columns.
	 */
	private static final String SELECT = "SELECT CEQSAANO, CEQSAANA, CEQSAACD, CEQSAADN, CEQSAPSNO, CEQSATEL FROM TBEQSAF1";
	// gubun: 1 성명, 2 사번, 3 부서 코드 / sort: 1 성명, 2 부서, 3 사번 (협력사 사원 검색과 같은 자리)
	private static final String[] GUBUN = { "UPPER(CEQSAANA)", "CEQSAANO", "CEQSAACD" };
	/**
	 * Array positions match the numbered options; an unknown or out-of-range option falls back to
	 * the first entry, so gubun 9 searches by name.
	 */
	private static final String[] SORT = { "CEQSAANA, CEQSAANO", "CEQSAACD, CEQSAANA, CEQSAANO", "CEQSAANO" };

	public TBEQSAF1DbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 호스트에 사번이 없으면 DataNotFoundException */
	public TBEQSAF1 getByLoginCheck(String ceqsaano) throws Exception {
		// Login check and plain lookup run the same query.
		return selectSawon(ceqsaano);
	}

	public TBEQSAF1 selectSawon(String ceqsaano) throws Exception {
		return (TBEQSAF1) selectOne(TBEQSAF1.class, SELECT + " WHERE CEQSAANO = ?", new Object[] { ceqsaano });
	}

	/** 성명 앞부분과 부서 코드 앞부분으로 찾는다 */
	public Vector selectLike(String ceqsaana, String ceqsaacd) throws Exception {
		// Prefix match without upper-casing; an empty argument becomes % and matches every
		// non-null value, so ("", "A1") lists everyone whose department code starts with A1.
		return select(TBEQSAF1.class, SELECT + " WHERE CEQSAANA LIKE ? AND CEQSAACD LIKE ? ORDER BY CEQSAANA, CEQSAANO",
				new Object[] { ceqsaana + "%", ceqsaacd + "%" });
	}

	public int getByDangSaSaWonCount(String gubun, String jogeon) throws Exception {
		// SearchColumn.like upper-cases the term, while employee number and department code are
		// compared without UPPER.
		return selectInt("SELECT COUNT(*) FROM TBEQSAF1 WHERE " + SearchColumn.pick(GUBUN, gubun) + " LIKE ?",
				new Object[] { SearchColumn.like(jogeon) });
	}

	public Vector getByDangSaSaWon(String gubun, String jogeon, String sort, PageControl page) throws Exception {
		return select(TBEQSAF1.class, SELECT + " WHERE " + SearchColumn.pick(GUBUN, gubun) + " LIKE ? ORDER BY "
				+ SearchColumn.pick(SORT, sort), new Object[] { SearchColumn.like(jogeon) }, page);
	}
}
