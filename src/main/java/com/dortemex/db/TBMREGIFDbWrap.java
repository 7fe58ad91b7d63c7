/*
 * Reads and writes TBMREGIF notice rows. Lists return TBMREGIF objects, while the single view and
 * all edits use GongJiC. Counts and lists take a where string that is already built, and multi-row
 * actions target the numbers in chk.
 */
package com.dortemex.db;

import java.util.Vector;

import com.dortemex.comm.gongji.GongJiC;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

/** 공지사항 (TBMREGIF). */
public class TBMREGIFDbWrap extends DbWrap {
	public TBMREGIFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	public int getCount(String where) throws Exception {
		return selectInt("SELECT COUNT(*) FROM TBMREGIF" + where, null);
	}

	public Vector selectAll(String where, PageControl pc) throws Exception {
		// Newest number first, with pc limiting the rows.
		return select(TBMREGIF.class, "SELECT * FROM TBMREGIF" + where + " ORDER BY REGINUMB DESC", null, pc);
	}

	public Vector select(String where, int maxRows) throws Exception {
		// Returns the latest maxRows notices without page control; where is appended before ORDER
		// BY.
		return select(TBMREGIF.class, "SELECT * FROM TBMREGIF" + where + " ORDER BY REGINUMB DESC FETCH FIRST "
				+ maxRows + " ROWS ONLY", null);
	}

	public void countUp(int reginumb) throws Exception {
		// Adds one to the read count; an unknown number raises no error.
		update("UPDATE TBMREGIF SET REGICONT = REGICONT + 1 WHERE REGINUMB = ?", new Object[] { reginumb });
	}

	public GongJiC selectView(int reginumb) throws Exception {
		return (GongJiC) selectOne(GongJiC.class, "SELECT * FROM TBMREGIF WHERE REGINUMB = ?", new Object[] { reginumb });
	}

	public void insert(GongJiC c) throws Exception {
		// REGINUMB is left to the table definition, and REGICONT starts at 0.
		update("INSERT INTO TBMREGIF (REGITITL, REGIDESC, REGICONT, REGIFNAM, REGIFSIZ, REGIWDAT, REGIGUBN)"
				+ " VALUES (?, ?, 0, ?, ?, ?, ?)",
				new Object[] { c.regititl, c.regidesc, c.regifnam, c.regifsiz, c.regiwdat, c.regigubn });
	}

	/** 새 첨부가 없으면(regifnam "") 기존 첨부를 둔다. */
	public void update(GongJiC c) throws Exception {
		// Nine values in all: regifnam fills both ? of the name CASE and the test of the size
		// CASE, so regifsiz replaces the size only when regifnam is non-empty. No password is
		// checked.
		updateOne("UPDATE TBMREGIF SET REGITITL = ?, REGIDESC = ?, REGIWDAT = ?, REGIGUBN = ?,"
				+ " REGIFNAM = CASE WHEN ? = '' THEN REGIFNAM ELSE ? END,"
				+ " REGIFSIZ = CASE WHEN ? = '' THEN REGIFSIZ ELSE ? END WHERE REGINUMB = ?",
				new Object[] { c.regititl, c.regidesc, c.regiwdat, c.regigubn, c.regifnam, c.regifnam, c.regifnam,
						c.regifsiz, c.reginumb });
	}

	public Vector selectFname(GongJiC c) throws Exception {
		// Cast to text for inList; rows with empty names are skipped, and selectStrings trims each
		// name.
		return selectStrings("SELECT REGIFNAM FROM TBMREGIF WHERE CAST(REGINUMB AS VARCHAR(11)) IN (" + inList(c.chk)
				+ ") AND REGIFNAM <> ''", null);
	}

	public void delete(GongJiC c) throws Exception {
		// Uses update, so an absent number raises no error.
		update("DELETE FROM TBMREGIF WHERE REGINUMB = ?", new Object[] { c.reginumb });
	}

	public void multiDelete(GongJiC c) throws Exception {
		// Deletes every row in chk; an empty chk becomes IN ('').
		update("DELETE FROM TBMREGIF WHERE CAST(REGINUMB AS VARCHAR(11)) IN (" + inList(c.chk) + ")", null);
	}
}
