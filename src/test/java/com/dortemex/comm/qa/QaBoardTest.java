/*
 * Drives the Q&A board servlets. QaBoarderTranS posts and updates through multipart bodies built
 * by PdsBoardTest.multipart. QaBoarderS lists, searches, views and deletes. QaBoarderAdminS
 * deletes without a password. call keeps the columnlist attribute in last, so titles can read the
 * listed rows. Tests check the order of replies under their parent, password refusals, an admin
 * delete, and a title too long to post.
 */
package com.dortemex.comm.qa;

import static com.dortemex.TestSupport.*;
import static com.dortemex.comm.pds.PdsBoardTest.multipart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Vector;

import com.dortemex.pbf.ColumnList;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class QaBoardTest {
	private static final String T = "com.dortemex.comm.qa.QaBoarderTranS";

	/**
	 * Overwritten by every call and read right after it.
	 */
	private ColumnList last;

	private MockHttpServletResponse call(MockHttpSession s, String... params) throws Exception {
		MockHttpServletRequest req = request("com.dortemex.comm.qa.QaBoarderS", params);
		req.setSession(s);
		MockHttpServletResponse res = run(new QaBoarderS(), req);
		last = (ColumnList) req.getAttribute("columnlist");
		return res;
	}

	/**
	 * Asserts the list page, then joins each row's qanatitl with a trailing comma, as in
	 * "qa-a,qa-r2,qa-r1,".
	 */
	private String titles(MockHttpSession s, String... params) throws Exception {
		assertEquals("/board/qna/list.jsp", call(s, params).getForwardedUrl());
		Vector v = (Vector) last.getData("vector");
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < v.size(); i++)
			b.append(((QaBoarderC) v.elementAt(i)).qanatitl).append(',');
		return b.toString();
	}

	/**
	 * A reply adds gu 1, qanareid set to the parent's QANAPKID, and qanarelv and qanarest of 0.
	 * Every post carries a one-byte file and password pw. Returns QANAPKID as a string, looked up
	 * by the title, which must be unique.
	 */
	private String post(MockHttpSession s, String title, String... reply) throws Exception {
		String[] p = { "mtd", "1", "qanagubn", "QT01", "qanatitl", title, "qanawaut", "작성자", "qanapswd", "pw" };
		if (reply.length > 0)
			p = new String[] { "mtd", "1", "qanagubn", "QT01", "qanatitl", title, "qanawaut", "답변자", "qanapswd",
					"pw", "gu", "1", "qanareid", reply[0], "qanarelv", "0", "qanarest", "0" };
		MockHttpServletRequest req = multipart(T, s, "qanafile", "q".getBytes(), p);
		assertEquals("/board/qna/goUrl.jsp", run(new QaBoarderTranS(), req).getForwardedUrl());
		return value(udb(), "SELECT QANAPKID FROM TBMQANAF WHERE QANATITL = '" + title + "'");
	}

	@Test
	public void postReplySearchViewUpdateDelete() throws Exception {
		MockHttpSession s = session("QATU1", "DORTEMEX", "");
		Connection c = udb();
		String a = post(s, "qa-a");
		String r1 = post(s, "qa-r1", a);
		String r2 = post(s, "qa-r2", a);
		// The replies are listed right after their parent, the newer reply first.
		assertEquals("qa-a,qa-r2,qa-r1,", titles(s, "mtd", "1", "qanagubn", "QT01"));
		// Search mode 5 with key 1 and keyword qa-r returns only the two replies.
		assertEquals("qa-r2,qa-r1,", titles(s, "mtd", "5", "qanagubn", "QT01", "key", "1", "keywd", "qa-r", "lbp", "1"));

		assertEquals("/board/qna/view.jsp", call(s, "mtd", "3", "qanapkid", a, "qanagubn", "QT01").getForwardedUrl());
		assertEquals("1", value(c, "SELECT QANACONT FROM TBMQANAF WHERE QANAPKID = " + a));

		MockHttpServletResponse res = run(new QaBoarderTranS(), multipart(T, s, "qanafile", null, "mtd", "2",
				"qanapkid", a, "qanagubn", "QT01", "qanapswd", "bad", "qanatitl", "changed"));
		// A wrong password on update via QaBoarderTranS forwards to the Q&A error page and keeps
		// qanagubn. A wrong password on delete via QaBoarderS forwards to the shared
		// err_password.jsp.
		assertEquals("/board/qna/qna_password_error.jsp?qanagubn=QT01", res.getForwardedUrl());
		assertEquals("/board/err_password.jsp",
				call(s, "mtd", "2", "qanapkid", r1, "qanapswd", "bad").getForwardedUrl());
		assertEquals("qa-a", value(c, "SELECT QANATITL FROM TBMQANAF WHERE QANAPKID = " + a));
		res = run(new QaBoarderTranS(), multipart(T, s, "qanafile", null, "mtd", "2", "qanapkid", a, "qanagubn",
				"QT01", "qanapswd", "pw", "qanatitl", "qa-a 수정", "qanawaut", "새작성자"));
		assertEquals("/board/qna/goUrl.jsp", res.getForwardedUrl());
		assertEquals("qa-a 수정", value(c, "SELECT QANATITL FROM TBMQANAF WHERE QANAPKID = " + a));
		assertEquals("새작성자", value(c, "SELECT QANAWAUT FROM TBMQANAF WHERE QANAPKID = " + a));

		// The delete sends no qanagubn, and the reply's link carries qanagubn=0000.
		assertTrue(call(s, "mtd", "2", "qanapkid", r1, "qanapswd", "pw").getContentAsString().contains("qanagubn=0000"));
		assertNull(value(c, "SELECT QANAPKID FROM TBMQANAF WHERE QANAPKID = " + r1));

		// An admin session deletes r2 with no password.
		MockHttpServletRequest req = request("com.dortemex.comm.qa.QaBoarderAdminS", "mtd", "2", "qanapkid", r2);
		req.setSession(session("ADMINQA", "DORTEMEX", ""));
		assertTrue(run(new QaBoarderAdminS(), req).getContentAsString().contains("QaBoarderAdminS?qanagubn=0000"));
		assertNull(value(c, "SELECT QANAPKID FROM TBMQANAF WHERE QANAPKID = " + r2));
		c.close();
	}

	@Test
	public void failedPostShowsError() throws Exception {
		// A 201-character title in category QT02 makes both the user and the admin servlet answer
		// 500, and no row by author qa-err remains.
		String[] p = { "mtd", "1", "qanagubn", "QT02", "qanatitl", "x".repeat(201), "qanawaut", "qa-err" };
		assertEquals(500, run(new QaBoarderTranS(), multipart(T, session("QATU2", "DORTEMEX", ""), "qanafile", null, p))
				.getStatus());
		assertEquals(500, run(new QaBoarderAdminTranS(), multipart("com.dortemex.comm.qa.QaBoarderAdminTranS",
				session("ADMINQA2", "DORTEMEX", ""), "qanafile", null, p)).getStatus());
		assertEquals("0", value(udb(), "SELECT COUNT(*) FROM TBMQANAF WHERE QANAWAUT = 'qa-err'"));
	}
}
