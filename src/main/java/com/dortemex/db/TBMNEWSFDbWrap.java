/*
 * Reads and writes TBMNEWSF news-link rows keyed by NEWSDATE. Edits and the single view use NewsC,
 * while lists return TBMNEWSF rows. Multi-delete takes the chk list through inList, and count and
 * list take a where string that is already built.
 */
package com.dortemex.db;

import java.util.Vector;

import com.dortemex.comm.gongji.NewsC;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

/** 뉴스 링크 (TBMNEWSF). 키는 NEWSDATE. */
public class TBMNEWSFDbWrap extends DbWrap {
	public TBMNEWSFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	public void insert(NewsC c) throws Exception {
		update("INSERT INTO TBMNEWSF (NEWSDATE, NEWSDESC, NEWSPATH) VALUES (?, ?, ?)",
				new Object[] { c.newsdate, c.newsdesc, c.newspath });
	}

	public void update(NewsC c) throws Exception {
		// updateOne throws NoAffectedException when no row has that NEWSDATE.
		updateOne("UPDATE TBMNEWSF SET NEWSDESC = ?, NEWSPATH = ? WHERE NEWSDATE = ?",
				new Object[] { c.newsdesc, c.newspath, c.newsdate });
	}

	public void delete(NewsC c) throws Exception {
		update("DELETE FROM TBMNEWSF WHERE NEWSDATE = ?", new Object[] { c.newsdate });
	}

	public void multiDelete(NewsC c) throws Exception {
		// NEWSDATE is compared with the quoted strings from chk; an empty chk becomes IN ('').
		update("DELETE FROM TBMNEWSF WHERE NEWSDATE IN (" + inList(c.chk) + ")", null);
	}

	public int getCount(String where) throws Exception {
		return selectInt("SELECT COUNT(*) FROM TBMNEWSF" + where, null);
	}

	public Vector selectAll(String where, PageControl pc) throws Exception {
		// where is appended as given; rows come newest date first.
		return select(TBMNEWSF.class, "SELECT * FROM TBMNEWSF" + where + " ORDER BY NEWSDATE DESC", null, pc);
	}

	public NewsC selectView(String newsdate) throws Exception {
		// Returns NewsC, not TBMNEWSF, so fill sets NewsC's matching fields.
		return (NewsC) selectOne(NewsC.class, "SELECT * FROM TBMNEWSF WHERE NEWSDATE = ?", new Object[] { newsdate });
	}

	public Vector select(int maxRows) throws Exception {
		// maxRows goes straight into FETCH FIRST, so 5 gives the five latest links; there is no
		// paging.
		return select(TBMNEWSF.class, "SELECT * FROM TBMNEWSF ORDER BY NEWSDATE DESC FETCH FIRST " + maxRows
				+ " ROWS ONLY", null);
	}
}
