/*
 * Reads and updates TBMMESGF note rows as MessageC objects. Each side deletes only its own copy by
 * setting MESGACDE or MESGSEDE to 'Y', and a row is removed once both flags are 'Y'. The inbox and
 * outbox lists skip rows flagged deleted on that side. keys builds the number list that deletes
 * and file lookups target.
 */
package com.dortemex.db;

import java.util.Vector;

import com.dortemex.comm.ms.MessageC;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

/** 쪽지 (TBMMESGF). MESGACDE/MESGSEDE: 받은 쪽/보낸 쪽에서 지웠는지 ('Y'). */
public class TBMMESGFDbWrap extends DbWrap {
	public TBMMESGFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 대상 쪽지: chk 의 번호들, 없으면 mesgnumb 하나. */
	private static String keys(MessageC c) {
		Vector v = c.chk;
		// Falls back to mesgnumb when chk is null or empty, so a single-note call still names one
		// row.
		if (v == null || v.isEmpty()) {
			v = new Vector();
			v.addElement(String.valueOf(c.mesgnumb));
		}
		// MESGNUMB is cast to text to compare with inList's quoted strings. For example, mesgnumb
		// 7 with no chk gives CAST(MESGNUMB AS VARCHAR(11)) IN ('7').
		return "CAST(MESGNUMB AS VARCHAR(11)) IN (" + inList(v) + ")";
	}

	public Vector selectFname(MessageC c) throws Exception {
		// Keeps only notes that have an attachment name.
		return selectStrings("SELECT MESGFNAM FROM TBMMESGF WHERE " + keys(c) + " AND MESGFNAM <> ''", null);
	}

	/** c.mesgaccp 는 지우는 사용자. sendread "Y" 면 보낸 쪽지함에서, 아니면 받은 쪽지함에서 지운다. */
	public void delete(MessageC c, String sendread) throws Exception {
		// Both branches bind c.mesgaccp: in the sent branch it is matched against MESGSEND, so the
		// caller passes its own id either way.
		if ("Y".equals(sendread))
			update("UPDATE TBMMESGF SET MESGSEDE = 'Y' WHERE MESGSEND = ? AND " + keys(c), new Object[] { c.mesgaccp });
		else
			update("UPDATE TBMMESGF SET MESGACDE = 'Y' WHERE MESGACCP = ? AND " + keys(c), new Object[] { c.mesgaccp });
		// Runs after the flag update and removes every row both sides have flagged, not only the
		// ones in keys.
		update("DELETE FROM TBMMESGF WHERE MESGACDE = 'Y' AND MESGSEDE = 'Y'", null);
	}

	public int getCount(String where) throws Exception {
		// where is appended as given, so it must be "" or start with a space.
		return selectInt("SELECT COUNT(*) FROM TBMMESGF" + where, null);
	}

	public int selectCanFileDel(String fname) throws Exception {
		// Counts the rows that still name fname; 0 means no note refers to it.
		return selectInt("SELECT COUNT(*) FROM TBMMESGF WHERE MESGFNAM = ?", new Object[] { fname });
	}

	/** 읽지 않은 받은 쪽지 수. */
	public int checkCount(String mesgaccp) throws Exception {
		// A null MESGACDE or MESGREAD never equals 'N', so such rows are not counted.
		return selectInt("SELECT COUNT(*) FROM TBMMESGF WHERE MESGACCP = ? AND MESGACDE = 'N' AND MESGREAD = 'N'",
				new Object[] { mesgaccp });
	}

	public Vector selectAll(MessageC c, PageControl pc) throws Exception {
		// Inbox: the receiver's notes not flagged on their side, newest number first, with pc
		// applied by DbWrap.select.
		return select(MessageC.class, "SELECT * FROM TBMMESGF WHERE MESGACCP = ? AND MESGACDE = 'N' ORDER BY MESGNUMB DESC",
				new Object[] { c.mesgaccp }, pc);
	}

	public Vector send_selectAll(MessageC c, PageControl pc) throws Exception {
		// The outbox binds c.mesgsend, not mesgaccp.
		return select(MessageC.class, "SELECT * FROM TBMMESGF WHERE MESGSEND = ? AND MESGSEDE = 'N' ORDER BY MESGNUMB DESC",
				new Object[] { c.mesgsend }, pc);
	}

	/** 받은 사람이 읽음. */
	public void update(MessageC c) throws Exception {
		// Matching MESGACCP as well means that only the receiver's call marks a note read; any
		// other user's call changes nothing.
		update("UPDATE TBMMESGF SET MESGREAD = 'Y' WHERE MESGNUMB = ? AND MESGACCP = ?", new Object[] { c.mesgnumb, c.mesgaccp });
	}

	/** c.mesgaccp (세션 사용자) 가 받았거나 보낸 쪽지 */
	public MessageC select(MessageC c) throws Exception {
		// c.mesgaccp is bound twice so the note is found from either box, even when one side has
		// flagged it deleted.
		return (MessageC) selectOne(MessageC.class, "SELECT * FROM TBMMESGF WHERE MESGNUMB = ? AND (MESGACCP = ? OR MESGSEND = ?)",
				new Object[] { c.mesgnumb, c.mesgaccp, c.mesgaccp });
	}
}
