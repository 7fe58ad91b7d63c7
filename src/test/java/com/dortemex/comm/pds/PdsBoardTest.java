/*
 * Exercises the file-archive board servlets end to end against the test database and the files
 * under target/test-pds/down. PdsBoarderTranS registers and updates posts from hand-built
 * multipart bodies. PdsBoarderS lists, searches, views and deletes. PdsBoarderAdminS deletes
 * without a password. The helpers wrap TestSupport's request, session and run, and every result is
 * checked by SQL through value on udb. Posts are found again by title, so each test uses titles of
 * its own. multipart is public and static because QaBoardTest reuses it.
 */
package com.dortemex.comm.pds;

import static com.dortemex.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Connection;
import java.util.Vector;

import com.dortemex.pbf.ColumnList;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class PdsBoardTest {
	/** multipart/form-data 본문을 손으로 만든다 (commons-fileupload 가 읽는다). file 이 null 이면 파일 없음. */
	public static MockHttpServletRequest multipart(String servlet, MockHttpSession s, String field, byte[] file,
			String... params) throws Exception {
		// params is read as name/value pairs. A trailing name with no value is skipped because the
		// loop needs i + 1 in range; {"mtd","1","datatitl"} writes only mtd=1.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i + 1 < params.length; i += 2)
			out.write(("--B\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1]
					+ "\r\n").getBytes("UTF-8"));
		if (file != null) {
			// The file part always has the file name up.txt and type text/plain, under the given
			// field name.
			out.write(("--B\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"up.txt\"\r\n"
					+ "Content-Type: text/plain\r\n\r\n").getBytes("UTF-8"));
			out.write(file);
			out.write("\r\n".getBytes());
		}
		// The closing delimiter must use the same boundary B that the content type below declares.
		// A value containing a line "--B" would cut the body short.
		out.write("--B--\r\n".getBytes());
		MockHttpServletRequest req = request(servlet);
		req.setContentType("multipart/form-data; boundary=B");
		req.setContent(out.toByteArray());
		req.setSession(s);
		return req;
	}

	/**
	 * Runs PdsBoarderS with plain parameters and returns the response, for checks on the forward
	 * or on the written content.
	 */
	private MockHttpServletResponse call(MockHttpSession s, String... params) throws Exception {
		MockHttpServletRequest req = request("com.dortemex.comm.pds.PdsBoarderS", params);
		req.setSession(s);
		return run(new PdsBoarderS(), req);
	}

	/**
	 * First asserts that the list page was forwarded to, then returns the "vector" entry of the
	 * columnlist request attribute. Its elements are PdsBoarderC rows.
	 */
	private Vector rows(MockHttpSession s, String... params) throws Exception {
		MockHttpServletRequest req = request("com.dortemex.comm.pds.PdsBoarderS", params);
		req.setSession(s);
		assertEquals("/board/down/list.jsp", run(new PdsBoarderS(), req).getForwardedUrl());
		return (Vector) ((ColumnList) req.getAttribute("columnlist")).getData("vector");
	}

	/**
	 * Registers with mtd 1 and password pw1, which the update and delete steps later reuse. file
	 * may be null for a post without an attachment. Returns the new DATANUMB as a string, looked
	 * up by title.
	 */
	private String register(MockHttpSession s, String title, byte[] file) throws Exception {
		MockHttpServletRequest req = multipart("com.dortemex.comm.pds.PdsBoarderTranS", s, "datafile", file, "mtd",
				"1", "datatitl", title, "dataname", "홍길동", "datapswd", "pw1", "datadesc", "설명");
		MockHttpServletResponse res = run(new PdsBoarderTranS(), req);
		assertEquals("/board/down/goUrl.jsp", res.getForwardedUrl());
		// The cond attribute's mtd of 1 shows that the servlet took the register path.
		assertEquals(1, ((PdsBoarderC) req.getAttribute("cond")).mtd);
		return value(udb(), "SELECT DATANUMB FROM TBMDATAF WHERE DATATITL = '" + title + "'");
	}

	@Test
	public void registerListViewUpdateDelete() throws Exception {
		MockHttpSession s = session("PDSTU1", "DORTEMEX", "");
		Connection c = udb();
		String n = register(s, "pds-a 자료", "hello".getBytes());
		// The stored file name comes from DATAFNAM, and the file must exist under the test upload
		// folder.
		File f = new File("target/test-pds/down", value(c, "SELECT DATAFNAM FROM TBMDATAF WHERE DATANUMB = " + n));
		assertTrue(f.isFile());
		assertEquals("1", value(c, "SELECT DATAFSIZ FROM TBMDATAF WHERE DATANUMB = " + n));

		assertEquals("pds-a 자료", ((PdsBoarderC) rows(s, "mtd", "1").elementAt(0)).datatitl);
		// Search mode 5 with key 0 and keyword pds-a finds exactly this post.
		Vector found = rows(s, "mtd", "5", "key", "0", "keywd", "pds-a", "lbp", "1");
		assertEquals(1, found.size());
		assertEquals(Integer.parseInt(n), ((PdsBoarderC) found.elementAt(0)).datanumb);

		assertEquals("/board/down/view.jsp", call(s, "mtd", "3", "datanumb", n).getForwardedUrl());
		// One view leaves DATACONT at 1.
		assertEquals("1", value(c, "SELECT DATACONT FROM TBMDATAF WHERE DATANUMB = " + n));

		// A wrong password on update (multipart to PdsBoarderTranS) and on delete (mtd 2 on
		// PdsBoarderS) both forward to err_password.jsp, and the title stays unchanged.
		MockHttpServletResponse res = run(new PdsBoarderTranS(), multipart("com.dortemex.comm.pds.PdsBoarderTranS", s,
				"datafile", null, "mtd", "2", "datanumb", n, "datapswd", "bad", "datatitl", "changed"));
		assertEquals("/board/err_password.jsp", res.getForwardedUrl());
		assertEquals("/board/err_password.jsp",
				call(s, "mtd", "2", "datanumb", n, "datapswd", "bad").getForwardedUrl());
		assertEquals("pds-a 자료", value(c, "SELECT DATATITL FROM TBMDATAF WHERE DATANUMB = " + n));
		// With pw1 and no file part, the title and name change while DATAFNAM keeps the file
		// stored earlier.
		res = run(new PdsBoarderTranS(), multipart("com.dortemex.comm.pds.PdsBoarderTranS", s, "datafile", null,
				"mtd", "2", "datanumb", n, "datapswd", "pw1", "datatitl", "pds-a 수정", "dataname", "김철수"));
		assertEquals("/board/down/goUrl.jsp", res.getForwardedUrl());
		assertEquals("pds-a 수정", value(c, "SELECT DATATITL FROM TBMDATAF WHERE DATANUMB = " + n));
		assertEquals("김철수", value(c, "SELECT DATANAME FROM TBMDATAF WHERE DATANUMB = " + n));
		assertEquals(f.getName(), value(c, "SELECT DATAFNAM FROM TBMDATAF WHERE DATANUMB = " + n));

		// A delete with the right password answers with content that leads back to the list at
		// currPage=1, not with a forward. It removes both the row and the stored file.
		res = call(s, "mtd", "2", "datanumb", n, "datapswd", "pw1", "currPage", "1");
		assertTrue(res.getContentAsString().contains("PdsBoarderS?currPage=1"));
		assertNull(value(c, "SELECT DATANUMB FROM TBMDATAF WHERE DATANUMB = " + n));
		assertFalse(f.exists());
		c.close();
	}

	@Test
	public void tooLargeAttachmentGoesBack() throws Exception {
		MockHttpSession s = session("PDSTU2", "DORTEMEX", "");
		// 5 * 1024 * 1024 + 1 bytes is one byte over 5 MB. The reply is a script with an alert and
		// history.back, and no row is stored.
		MockHttpServletResponse res = run(new PdsBoarderTranS(), multipart("com.dortemex.comm.pds.PdsBoarderTranS",
				s, "datafile", new byte[5 * 1024 * 1024 + 1], "mtd", "1", "datatitl", "pds-big"));
		assertTrue(res.getContentAsString().contains("alert("));
		assertTrue(res.getContentAsString().contains("history.back()"));
		assertNull(value(udb(), "SELECT DATANUMB FROM TBMDATAF WHERE DATATITL = 'pds-big'"));
	}

	@Test
	public void adminDeletesWithoutPassword() throws Exception {
		// The post is registered by an ordinary user with no file. An admin session then deletes
		// it with mtd 2 and no datapswd, and the reply points at currPage=0.
		String n = register(session("PDSTU3", "DORTEMEX", ""), "pds-adm", null);
		MockHttpServletRequest req = request("com.dortemex.comm.pds.PdsBoarderAdminS", "mtd", "2", "datanumb", n);
		req.setSession(session("ADMINPDS", "DORTEMEX", ""));
		assertTrue(run(new PdsBoarderAdminS(), req).getContentAsString().contains("PdsBoarderAdminS?currPage=0"));
		assertNull(value(udb(), "SELECT DATANUMB FROM TBMDATAF WHERE DATANUMB = " + n));
	}

	@Test
	public void failedRegisterShowsError() throws Exception {
		// A 201-character title makes the registration fail. Both the user and the admin servlet
		// answer 500, and afterwards no row with DATANAME pds-err exists.
		String[] p = { "mtd", "1", "datatitl", "x".repeat(201), "dataname", "pds-err" };
		assertEquals(500, run(new PdsBoarderTranS(), multipart("com.dortemex.comm.pds.PdsBoarderTranS",
				session("PDSTU4", "DORTEMEX", ""), "datafile", null, p)).getStatus());
		assertEquals(500, run(new PdsBoarderAdminTranS(), multipart("com.dortemex.comm.pds.PdsBoarderAdminTranS",
				session("ADMINPDS2", "DORTEMEX", ""), "datafile", null, p)).getStatus());
		assertEquals("0", value(udb(), "SELECT COUNT(*) FROM TBMDATAF WHERE DATANAME = 'pds-err'"));
	}
}
