/*
 * Reads and writes TBMDATAF file-board rows as PdsBoarderC objects. User edits and deletes must
 * also match DATAPSWD, while admin ones skip it. Both edits share SET and the one argument array
 * from args, and the admin path drops the final password element. Multi-row deletes and file-name
 * lookups target the numbers in chk through inList.
 */
package com.dortemex.db;

import java.util.Arrays;
import java.util.Vector;

import com.dortemex.comm.pds.PdsBoarderC;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

/** 자료실 (TBMDATAF). */
public class TBMDATAFDbWrap extends DbWrap {
	/**
	 * Each CASE compares its ? with '', so an empty new file name keeps the stored DATAFNAM and
	 * DATAFSIZ. For example, datafnam "" leaves both columns unchanged.
	 */
	private static final String SET = "UPDATE TBMDATAF SET DATATITL = ?, DATANAME = ?, DATADESC = ?, DATAMAIL = ?, DATAWDAT = ?, DATAFNAM = CASE WHEN ? = '' THEN DATAFNAM ELSE ? END,"
			+ " DATAFSIZ = CASE WHEN ? = '' THEN DATAFSIZ ELSE ? END WHERE DATANUMB = ?";

	public TBMDATAFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	public Vector selectFname(PdsBoarderC c) throws Exception {
		// DATANUMB is cast to text to match the quoted strings from inList; an empty chk becomes
		// IN ('').
		return selectStrings("SELECT DATAFNAM FROM TBMDATAF WHERE CAST(DATANUMB AS VARCHAR(11)) IN ("
				+ inList(c.chk) + ") AND DATAFNAM <> ''", null);
	}

	/** 사용자 삭제: 비밀번호가 맞을 때만. */
	public boolean deleteData(PdsBoarderC c) throws Exception {
		// Returns false, not an exception, when the password does not match.
		return update("DELETE FROM TBMDATAF WHERE DATANUMB = ? AND DATAPSWD = ?", new Object[] { c.datanumb, c.datapswd }) > 0;
	}

	public boolean deleteDataAdm(PdsBoarderC c) throws Exception {
		// There is no password check here: every row whose number is in chk is removed.
		return update("DELETE FROM TBMDATAF WHERE CAST(DATANUMB AS VARCHAR(11)) IN (" + inList(c.chk) + ")", null) > 0;
	}

	public int getCount(String where) throws Exception {
		// where is appended as given, so it must be "" or start with a space.
		return selectInt("SELECT COUNT(*) FROM TBMDATAF" + where, null);
	}

	public Vector selectAll(String where, PageControl pc) throws Exception {
		// SELECT * lets fill copy every column whose lower-cased name matches a PdsBoarderC field;
		// rows come newest number first.
		return select(PdsBoarderC.class, "SELECT * FROM TBMDATAF" + where + " ORDER BY DATANUMB DESC", null, pc);
	}

	public void countUp(PdsBoarderC c) throws Exception {
		// Uses update, so an unknown number changes nothing and throws nothing.
		update("UPDATE TBMDATAF SET DATACONT = DATACONT + 1 WHERE DATANUMB = ?", new Object[] { c.datanumb });
	}

	public PdsBoarderC selectView(PdsBoarderC c) throws Exception {
		return (PdsBoarderC) selectOne(PdsBoarderC.class, "SELECT * FROM TBMDATAF WHERE DATANUMB = ?",
				new Object[] { c.datanumb });
	}

	public void insert(PdsBoarderC c) throws Exception {
		// DATANUMB is not listed, so its value is left to the table definition; DATACONT starts at
		// 0.
		update("INSERT INTO TBMDATAF (DATAPSWD, DATATITL, DATADESC, DATAFNAM, DATAFSIZ, DATAWDAT, DATAUSID, DATAMAIL,"
				+ " DATANAME, DATACONT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0)", new Object[] { c.datapswd, c.datatitl,
				c.datadesc, c.datafnam, c.datafsiz, c.datawdat, c.datausid, c.datamail, c.dataname });
	}

	/** 사용자 수정: 비밀번호가 틀리면 NoAffectedException. 새 첨부가 없으면 기존 첨부를 둔다. */
	public void update(PdsBoarderC c) throws Exception {
		// Appending AND DATAPSWD = ? uses the last element of args(c), so eleven placeholders meet
		// eleven values.
		updateOne(SET + " AND DATAPSWD = ?", args(c));
	}

	public void updateAdm(PdsBoarderC c) throws Exception {
		Object[] a = args(c);
		// Dropping the final element removes the password, which leaves ten values for the ten
		// placeholders in SET.
		updateOne(SET, Arrays.copyOf(a, a.length - 1));
	}

	private static Object[] args(PdsBoarderC c) {
		// The order must follow SET: datafnam fills both ? of the name CASE and the test of the
		// size CASE, then come datafsiz, datanumb, and datapswd last.
		return new Object[] { c.datatitl, c.dataname, c.datadesc, c.datamail, c.datawdat, c.datafnam, c.datafnam,
				c.datafnam, c.datafsiz, c.datanumb, c.datapswd };
	}
}
