/*
 * Reads and writes TBMQANAF Q&A rows as QaBoarderC objects, split into boards by QANAGUBN. A reply
 * sits in its thread (QANAREID) at position QANAREST. readdUp shifts the later rows of a thread
 * down one place so that a row can go right after its parent, and getMaxCount gives the next key.
 * User edits and deletes must also match QANAPSWD and admin ones do not, sharing SET and args.
 */
package com.dortemex.db;

import java.util.Arrays;
import java.util.Vector;

import com.dortemex.comm.qa.QaBoarderC;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

/** Q&A 게시판 (TBMQANAF). 목록은 글타래(QANAREID) 최신순, 타래 안은 QANAREST 순. */
public class TBMQANAFDbWrap extends DbWrap {
	/**
	 * An empty new QANAFNAM keeps both stored file columns, because each CASE compares its ? with
	 * ''.
	 */
	private static final String SET = "UPDATE TBMQANAF SET QANATITL = ?, QANAWAUT = ?, QANADESC = ?, QANAMAIL = ?, QANAWDAT = ?, QANAFNAM = CASE WHEN ? = '' THEN QANAFNAM ELSE ? END,"
			+ " QANAFSIZ = CASE WHEN ? = '' THEN QANAFSIZ ELSE ? END WHERE QANAPKID = ?";

	public TBMQANAFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	public Vector selectFname(QaBoarderC c) throws Exception {
		// QANAPKID is cast to text to match the quoted strings from inList.
		return selectStrings("SELECT QANAFNAM FROM TBMQANAF WHERE CAST(QANAPKID AS VARCHAR(11)) IN ("
				+ inList(c.chk) + ") AND QANAFNAM <> ''", null);
	}

	/** 사용자 삭제: 비밀번호가 맞을 때만. */
	public boolean deleteData(QaBoarderC c) throws Exception {
		// Returns false, not an exception, when the password does not match.
		return update("DELETE FROM TBMQANAF WHERE QANAPKID = ? AND QANAPSWD = ?", new Object[] { c.qanapkid, c.qanapswd }) > 0;
	}

	public boolean deleteDataAdm(QaBoarderC c) throws Exception {
		// Deletes every row in chk without a password check and reports whether any row went.
		return update("DELETE FROM TBMQANAF WHERE CAST(QANAPKID AS VARCHAR(11)) IN (" + inList(c.chk) + ")", null) > 0;
	}

	public int getCount(String where) throws Exception {
		return selectInt("SELECT COUNT(*) FROM TBMQANAF" + where, null);
	}

	/** where 는 "" 또는 " WHERE ..." (게시판 조건이 이미 들어 있을 수 있다). */
	public Vector select(String qanagubn, String where, PageControl pc) throws Exception {
		// Joins with WHERE or AND depending on whether where is empty; for example, " WHERE
		// QANATITL LIKE '%a%'" continues with AND QANAGUBN = ?. where must not be null.
		return select(QaBoarderC.class, "SELECT * FROM TBMQANAF" + where + (where.length() == 0 ? " WHERE" : " AND")
				+ " QANAGUBN = ? ORDER BY QANAREID DESC, QANAREST ASC", new Object[] { qanagubn }, pc);
	}

	public void countUp(QaBoarderC c) throws Exception {
		// Uses update, so an unknown key raises no error.
		update("UPDATE TBMQANAF SET QANACONT = QANACONT + 1 WHERE QANAPKID = ?", new Object[] { c.qanapkid });
	}

	public QaBoarderC selectView(QaBoarderC c) throws Exception {
		return (QaBoarderC) selectOne(QaBoarderC.class, "SELECT * FROM TBMQANAF WHERE QANAPKID = ?",
				new Object[] { c.qanapkid });
	}

	public int getMaxCount() throws Exception {
		// Returns the largest QANAPKID plus one, or 1 when the table is empty.
		return selectInt("SELECT COALESCE(MAX(QANAPKID), 0) + 1 FROM TBMQANAF", null);
	}

	/** 답글 자리 만들기: c 는 부모 글의 qanareid/qanarest. 부모 아래 글들을 한 칸씩 내린다. */
	public void readdUp(QaBoarderC c) throws Exception {
		// Rows after the parent in its thread move down one place. For example, with parent rest
		// 2, rows 3 and 4 become 4 and 5, and position 3 is free for the reply.
		update("UPDATE TBMQANAF SET QANAREST = QANAREST + 1 WHERE QANAREID = ? AND QANAREST > ?",
				new Object[] { c.qanareid, c.qanarest });
	}

	public void insert(QaBoarderC c) throws Exception {
		// QANAPKID and QANACONT come from the caller, not from the database.
		update("INSERT INTO TBMQANAF (QANAPKID, QANAREID, QANARELV, QANAREST, QANATITL, QANAPSWD, QANAMAIL, QANAWDAT,"
				+ " QANAWAUT, QANADESC, QANACONT, QANAGUBN, QANAFNAM, QANAFSIZ, QANAUSID)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { c.qanapkid, c.qanareid, c.qanarelv, c.qanarest, c.qanatitl, c.qanapswd, c.qanamail,
						c.qanawdat, c.qanawaut, c.qanadesc, c.qanacont, c.qanagubn, c.qanafnam, c.qanafsiz, c.qanausid });
	}

	/** 사용자 수정: 비밀번호가 틀리면 NoAffectedException. 새 첨부가 없으면 기존 첨부를 둔다. */
	public void update(QaBoarderC c) throws Exception {
		// Eleven values, with the password last for the appended AND QANAPSWD = ?.
		updateOne(SET + " AND QANAPSWD = ?", args(c));
	}

	public void updateAdm(QaBoarderC c) throws Exception {
		Object[] a = args(c);
		// Dropping the password leaves ten values for the ten placeholders in SET.
		updateOne(SET, Arrays.copyOf(a, a.length - 1));
	}

	private static Object[] args(QaBoarderC c) {
		// The order must follow SET: qanafnam three times for the two CASE tests and the new name,
		// then qanafsiz, qanapkid, and qanapswd last.
		return new Object[] { c.qanatitl, c.qanawaut, c.qanadesc, c.qanamail, c.qanawdat, c.qanafnam, c.qanafnam,
				c.qanafnam, c.qanafsiz, c.qanapkid, c.qanapswd };
	}
}
