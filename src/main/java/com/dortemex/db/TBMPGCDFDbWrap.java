/*
 * Reads and writes TBMPGCDF screen-code rows. The keyword search counts and lists with the same
 * KEYWD condition, built by DbWrap.where. A single lookup returns an empty object instead of
 * throwing.
 */
package com.dortemex.db;

import java.util.Vector;

import com.dortemex.db.cond.CommCondition;

import org.jsn.jdf.db.ConnectionContext;

/** 프로그램(화면) 코드 (TBMPGCDF) */
public class TBMPGCDFDbWrap extends DbWrap {
	public TBMPGCDFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 프로그램 검색: keywd 가 코드나 이름에 들어 있는 것 */
	private static final String KEYWD = "PGCDCODE LIKE '%' || UPPER(?) || '%' OR UPPER(PGCDNAME) LIKE '%' || UPPER(?) || '%'";

	public int getByProgramGeomSaekHyCount(CommCondition cond) throws Exception {
		Vector args = new Vector();
		// KEYWD has two ?, so where adds keywd to args twice; an empty keywd leaves args empty and
		// counts every program. Only the bound value is upper-cased, so PGCDCODE is compared as
		// stored.
		return selectInt("SELECT COUNT(*) FROM TBMPGCDF" + where(KEYWD, cond.keywd, args), args.toArray());
	}

	public Vector getByProgramGeomSaekHy(CommCondition cond) throws Exception {
		Vector args = new Vector();
		String w = where(KEYWD, cond.keywd, args);
		// where fills args before toArray is taken; rows are ordered by code.
		return select(TBMPGCDF.class, "SELECT * FROM TBMPGCDF" + w + " ORDER BY PGCDCODE", args.toArray(), cond.page);
	}

	/** 프로그램 하나 (없으면 빈 TBMPGCDF) */
	public TBMPGCDF select(String pgcdcode) throws Exception {
		Vector v = select(TBMPGCDF.class, "SELECT * FROM TBMPGCDF WHERE PGCDCODE = ?", new Object[] { pgcdcode });
		// An absent code gives a new TBMPGCDF with all fields null, not DataNotFoundException.
		return v.isEmpty() ? new TBMPGCDF() : (TBMPGCDF) v.elementAt(0);
	}

	public void delete(String pgcdcode) throws Exception {
		// Uses update, not updateOne, so an absent code raises no error.
		update("DELETE FROM TBMPGCDF WHERE PGCDCODE = ?", new Object[] { pgcdcode });
	}

	/** 수정. 없으면 NoAffectedException */
	public void update(TBMPGCDF e) throws Exception {
		// All three non-key columns are overwritten, null values included.
		updateOne("UPDATE TBMPGCDF SET PGCDNAME = ?, PGCDURL = ?, PGCDAUTH = ? WHERE PGCDCODE = ?",
				new Object[] { e.pgcdname, e.pgcdurl, e.pgcdauth, e.pgcdcode });
	}

	public void insert(TBMPGCDF e) throws Exception {
		// A duplicate code raises DuplicateKeyException through DbWrap.update.
		update("INSERT INTO TBMPGCDF (PGCDCODE, PGCDNAME, PGCDURL, PGCDAUTH) VALUES (?, ?, ?, ?)",
				new Object[] { e.pgcdcode, e.pgcdname, e.pgcdurl, e.pgcdauth });
	}
}
