/*
 * Posts notices to GongJiTranS as browser-style multipart uploads, reads them as a grouped outside
 * user through GongJiS, and deletes them through GongJiMmtS. News goes through create, update,
 * search and delete with NewsTranS and NewsMmtS. Both flows check that target/index_main.html,
 * read with the charset it declares, contains new titles. Uploaded files are expected under
 * target/test-pds/gidown, and notice deletion must remove them.
 */
package com.dortemex.comm.gongji;

import static com.dortemex.TestSupport.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Vector;

import com.dortemex.db.TBMNEWSF;
import com.dortemex.db.TBMREGIF;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.PageControl;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class NoticeNewsTest {
	static final String P = "com.dortemex.comm.gongji.";

	static MockHttpServletRequest req(MockHttpSession s, String servlet, String... params) {
		MockHttpServletRequest r = request(P + servlet, params);
		r.setSession(s);
		return r;
	}

	/** 브라우저처럼 만든 multipart 등록 요청 (파일 필드 regifile). */
	static MockHttpServletRequest upload(MockHttpSession s, String file, int size, String... fields) throws Exception {
		MockHttpServletRequest r = req(s, "GongJiTranS");
		StringBuilder sb = new StringBuilder();
		// Every name is followed by its value as a separate part with boundary b7. An odd number
		// of fields reads past the array and throws.
		for (int i = 0; i < fields.length; i += 2)
			sb.append("--b7\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n");
		// The regifile part is always written, even for an empty file name and zero bytes, as the
		// notices without files use it.
		sb.append("--b7\r\nContent-Disposition: form-data; name=\"regifile\"; filename=\"" + file + "\"\r\n\r\n");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
		// The file content is size zero bytes.
		out.write(new byte[size]);
		out.write("\r\n--b7--\r\n".getBytes());
		r.setContentType("multipart/form-data; boundary=b7");
		r.setContent(out.toByteArray());
		return r;
	}

	static String rows(MockHttpServletRequest r) {
		StringBuilder sb = new StringBuilder();
		for (Object o : (Vector) ((ColumnList) r.getAttribute("columnlist")).getData("vector"))
			sb.append(o instanceof TBMREGIF ? ((TBMREGIF) o).regititl : ((TBMNEWSF) o).newsdesc).append('|');
		return sb.toString();
	}

	/** 첫 화면 조각을 그 안에 적힌 charset 으로 읽는다 (브라우저처럼). */
	static String indexMain() throws Exception {
		byte[] b = Files.readAllBytes(new File("target/index_main.html").toPath());
		// The bytes are first read as ISO-8859-1 only to find the charset= name, then decoded with
		// it. If no charset= is present, the regex leaves the whole text, which is then used as a
		// charset name and fails.
		return new String(b, new String(b, StandardCharsets.ISO_8859_1).replaceFirst("(?s).*charset=([-\\w]+).*", "$1"));
	}

	@Test
	public void notices() throws Exception {
		MockHttpSession adm = session("ADMINH7", "DORTEMEX", "");
		Connection c = udb();
		MockHttpServletResponse res = run(new GongJiTranS(),
				upload(adm, "h7a.txt", 10, "mtd", "1", "regititl", "h7공지 모두", "regigubn", "", "regidesc", "본문"));
		assertEquals("/board/gongji/goUrl.jsp", res.getForwardedUrl());
		// The R-group and M-group notices are posted without a file.
		run(new GongJiTranS(), upload(adm, "", 0, "mtd", "1", "regititl", "h7공지 R", "regigubn", "R"));
		run(new GongJiTranS(), upload(adm, "", 0, "mtd", "1", "regititl", "h7공지 M", "regigubn", "M"));
		String where = " FROM TBMREGIF WHERE REGITITL = 'h7공지 모두'";
		String a = value(c, "SELECT REGINUMB" + where);
		File f = new File("target/test-pds/gidown/" + value(c, "SELECT REGIFNAM" + where));
		assertTrue(f.isFile());
		assertTrue(indexMain().contains("h7공지 모두"));
		// The R-group notice must not appear on the main page.
		assertFalse(indexMain().contains("h7공지 R"));
		// A 201-character title gets 500.
		assertEquals(500, run(new GongJiTranS(), upload(adm, "", 0, "mtd", "1", "regititl", "x".repeat(201))).getStatus());

		// The file is one byte over 5 × 1024 × 1024. The response mentions 5Mbyte, and no row is
		// saved.
		res = run(new GongJiTranS(), upload(adm, "h7big.txt", 5242881, "mtd", "1", "regititl", "h7큰"));
		assertTrue(res.getContentAsString().contains("5Mbyte"));
		assertNull(value(c, "SELECT REGINUMB FROM TBMREGIF WHERE REGITITL = 'h7큰'"));

		// DORTEMEX 밖의 ZBS0001 (R) 그룹 사용자
		MockHttpSession usr = session("H7USER", "H7CORP", "'ZBS0001'");
		MockHttpServletRequest r = req(usr, "GongJiS", "mtd", "1");
		assertEquals("/board/gongji/list.jsp", run(new GongJiS(), r).getForwardedUrl());
		// The list for the ZBS0001 user leaves out the M-group notice.
		assertFalse(rows(r).contains("h7공지 M"));
		res = run(new GongJiS(), req(usr, "GongJiS", "mtd", "2", "reginumb", a));
		assertEquals("/board/gongji/view.jsp", res.getForwardedUrl());
		// Viewing notice a raises REGICONT to 1. Viewing the M notice gets 500 and leaves its
		// count at 0.
		assertEquals("1", value(c, "SELECT REGICONT" + where));
		String m = value(c, "SELECT REGINUMB FROM TBMREGIF WHERE REGITITL = 'h7공지 M'");
		assertEquals(500, run(new GongJiS(), req(usr, "GongJiS", "mtd", "2", "reginumb", m)).getStatus());
		assertEquals("0", value(c, "SELECT REGICONT FROM TBMREGIF WHERE REGINUMB = " + m));
		// mtd 4 copies key, keywd, currPage and lbp into the columnlist, giving "0 h7공지 2 2".
		r = req(usr, "GongJiS", "mtd", "4", "reginumb", a, "currPage", "2", "key", "0", "keywd", "h7공지", "lbp", "2");
		run(new GongJiS(), r);
		ColumnList cl = (ColumnList) r.getAttribute("columnlist");
		PageControl pc = (PageControl) cl.getData("pc");
		assertEquals("0 h7공지 2 2", cl.getData("key") + " " + cl.getData("keywd") + " " + pc.currPage + " " + pc.listBackPage);
		r = req(usr, "GongJiS", "mtd", "3", "key", "0", "keywd", "h7공지");
		run(new GongJiS(), r);
		// The search returns the R notice before the all-groups notice and leaves out M.
		assertEquals("h7공지 R|h7공지 모두|", rows(r));

		r = req(adm, "GongJiMmtS", "mtd", "8");
		// chk carries two numbers: a and the highest REGINUMB. Afterwards one h7공지 row remains and
		// a's stored file is gone.
		r.addParameter("chk", a, value(c, "SELECT MAX(REGINUMB) FROM TBMREGIF"));
		res = run(new GongJiMmtS(), r);
		assertEquals("/servlet/" + P + "GongJiMmtS?mtd=1", res.getForwardedUrl());
		assertEquals("1", value(c, "SELECT COUNT(*) FROM TBMREGIF WHERE REGITITL LIKE 'h7공지%'"));
		assertFalse(f.exists());
	}

	@Test
	public void news() throws Exception {
		MockHttpSession adm = session("ADMINH7N", "DORTEMEX", "");
		Connection c = udb();
		MockHttpServletResponse res = run(new NewsTranS(), req(adm, "NewsTranS", "mtd", "1", "newsdate", "20991231",
				"newsdesc", "h7뉴스", "newspath", "http://news.example/1"));
		assertEquals("/board/news/goUrl.jsp", res.getForwardedUrl());
		assertTrue(indexMain().contains("h7뉴스"));
		// mtd 2 updates the row identified by newsdate.
		run(new NewsTranS(), req(adm, "NewsTranS", "mtd", "2", "newsdate", "20991231", "newsdesc", "h7뉴스 고침",
				"newspath", "http://news.example/2"));
		assertEquals("http://news.example/2", value(c, "SELECT NEWSPATH FROM TBMNEWSF WHERE NEWSDATE = '20991231'"));
		// A second create for the same date without newsdesc gets 500, and so does an update with
		// a 201-character text.
		assertEquals(500, run(new NewsTranS(), req(adm, "NewsTranS", "mtd", "1", "newsdate", "20991231")).getStatus());
		assertEquals(500, run(new NewsTranS(), req(adm, "NewsTranS", "mtd", "2", "newsdate", "20991231", "newsdesc",
				"x".repeat(201))).getStatus());
		// mtd 5 searches the list by key and keywd.
		MockHttpServletRequest r = req(adm, "NewsMmtS", "mtd", "5", "key", "0", "keywd", "h7뉴스");
		assertEquals("/board/news/list.jsp", run(new NewsMmtS(), r).getForwardedUrl());
		assertEquals("h7뉴스 고침|", rows(r));
		// 다른 트랜잭션이 행을 잡고 있으면 삭제가 실패한다
		Connection lock = udb();
		// The uncommitted UPDATE holds the 20991231 row, so both the single delete (mtd 2) and the
		// checked delete (mtd 8) get 500. After rollback the single delete succeeds.
		lock.setAutoCommit(false);
		exec(lock, "UPDATE TBMNEWSF SET NEWSPATH = NEWSPATH WHERE NEWSDATE = '20991231'");
		assertEquals(500, run(new NewsMmtS(), req(adm, "NewsMmtS", "mtd", "2", "newsdate", "20991231")).getStatus());
		assertEquals(500, run(new NewsMmtS(), req(adm, "NewsMmtS", "mtd", "8", "chk", "20991231")).getStatus());
		lock.rollback();
		run(new NewsMmtS(), req(adm, "NewsMmtS", "mtd", "2", "newsdate", "20991231"));
		assertNull(value(c, "SELECT NEWSDESC FROM TBMNEWSF WHERE NEWSDATE = '20991231'"));
	}
}
