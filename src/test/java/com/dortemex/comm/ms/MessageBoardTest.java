/*
 * Inserts two messages from MSGTS to MSGTR straight into TBMMESGF, then drives MessageBoardS as
 * the receiver, the sender and an outside user. call asserts the forward target and returns the
 * "columnlist" attribute. The test checks the list counts, that opening a message sets MESGREAD to
 * Y only for its receiver, and that a delete on the receiver's side leaves the sender's sent list
 * intact.
 */
package com.dortemex.comm.ms;

import static com.dortemex.TestSupport.*;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.Vector;

import com.dortemex.pbf.ColumnList;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class MessageBoardTest {
	private static final String S = "com.dortemex.comm.ms.MessageBoardS";

	private ColumnList call(MockHttpSession session, String jsp, String... params) throws Exception {
		MockHttpServletRequest req = request(S, params);
		req.setSession(session);
		MockHttpServletResponse res = run(new MessageBoardS(), req);
		assertEquals(jsp, res.getForwardedUrl());
		return (ColumnList) req.getAttribute("columnlist");
	}

	@Test
	public void receiveReadAndDeleteOnOneSide() throws Exception {
		Connection c = udb();
		exec(c, "INSERT INTO TBMMESGF (MESGSEND, MESGACCP, MESGTITL, MESGFNAM) VALUES ('MSGTS', 'MSGTR', 'mt-a', 'mt.txt')",
				"INSERT INTO TBMMESGF (MESGSEND, MESGACCP, MESGTITL) VALUES ('MSGTS', 'MSGTR', 'mt-b')");
		// MESGNUMB is not given on insert, so the number is read back by title.
		String a = value(c, "SELECT MESGNUMB FROM TBMMESGF WHERE MESGTITL = 'mt-a'");
		MockHttpSession receiver = session("MSGTR", "V0001", "");
		MockHttpSession sender = session("MSGTS", "V0001", "");

		ColumnList list = call(receiver, "/ms/list.jsp", "mtd", "1");
		// check holds the row count as the string "2".
		assertEquals("2", list.getData("check"));
		assertEquals(2, ((Vector) list.getData("vector")).size());

		// The outside user names MSGTR as mesgaccp and is still refused.
		MockHttpServletRequest other = request(S, "mtd", "3", "mesgnumb", a, "mesgaccp", "MSGTR");
		other.setSession(session("MSGTO", "V0002", ""));
		assertEquals(500, run(new MessageBoardS(), other).getStatus()); // 남의 쪽지는 읽지도, 읽음 표시도 못 한다
		assertEquals("N", value(c, "SELECT MESGREAD FROM TBMMESGF WHERE MESGNUMB = " + a));
		ColumnList view = call(receiver, "/ms/view.jsp", "mtd", "3", "mesgnumb", a);
		assertEquals("mt-a", ((MessageC) view.getData("cond")).mesgtitl);
		// Opening the message puts its fields in cond and sets check to "1".
		assertEquals("1", view.getData("check"));
		assertEquals("Y", value(c, "SELECT MESGREAD FROM TBMMESGF WHERE MESGNUMB = " + a));

		// mtd 2 deletes the numbers in chk and forwards back to the list at the same currPage.
		call(receiver, "/servlet/" + S + "?mtd=1&currPage=1", "mtd", "2", "chk", a, "currPage", "1");
		list = call(receiver, "/ms/list.jsp", "mtd", "1");
		Vector rows = (Vector) list.getData("vector");
		assertEquals(1, rows.size());
		assertEquals("mt-b", ((MessageC) rows.elementAt(0)).mesgtitl);
		// The sender's list (mtd 4 with sendread Y) still holds both messages after the receiver
		// deleted one.
		assertEquals(2, ((Vector) call(sender, "/ms/list.jsp", "mtd", "4", "sendread", "Y").getData("vector")).size());
		c.close();
	}
}
