/*
 * Seeds two H5J users, then covers three flows. Password change and account view run through
 * UserInfoS. Register, search, view, update and delete run through UserAdminS. The lost-password
 * flow runs through LostPass01S, with a local GreenMail SMTP server receiving the mail. Requests
 * built by post carry an H5JPW session, which clearLogin removes from hsID after each test.
 * Results are checked in the "columnlist" request attribute and directly in the database.
 */
package com.dortemex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Vector;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.dortemex.TestSupport;
import com.dortemex.comm.mail.LostPass01S;
import com.dortemex.comm.vend.UserAdminS;
import com.dortemex.comm.vend.UserInfoS;
import com.dortemex.db.TBMUSERF;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.servlet.PublicBaseServlet;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.jsn.jdf.MessageStore;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UserJobsTest {
	@BeforeClass
	public static void users() throws Exception {
		try (Connection c = TestSupport.udb()) {
			// H5JPW starts expired (20200101) with 3 failures and a USERBACK history of
			// OLDPW1|PREV22. H5JLOST has a userjuno and an empty history.
			TestSupport.exec(c, "DELETE FROM TBMUSERF WHERE USERNUMB LIKE 'H5J%'",
					"INSERT INTO TBMUSERF (USERNUMB, USERPASS, USERNAME, USERMAIL, USERCODE, USEREXPR, USERFAIL, USERJUNO, USERBACK)"
							+ " VALUES ('H5JPW', 'OLDPW1', '사용자', 'h5jpw@example.com', 'VEND01', '20200101', 3, '', 'OLDPW1|PREV22'),"
							+ " ('H5JLOST', 'OLDPW1', '분실', 'h5jlost@example.com', 'VEND01', '29991231', 0, '8001011234567', '')");
		}
	}

	@After
	public void clearLogin() {
		PublicBaseServlet.hsID.remove("H5JPW");
	}

	private static MockHttpServletRequest post(String servlet, String... params) {
		MockHttpServletRequest req = TestSupport.request(servlet, params);
		req.setSession(TestSupport.session("H5JPW", "VEND01", ""));
		return req;
	}

	private static Object data(MockHttpServletRequest req, String key) {
		// Fails with a NullPointerException if the servlet did not set the "columnlist" attribute.
		return ((ColumnList) req.getAttribute("columnlist")).getData(key);
	}

	private static String udb(String sql) throws Exception {
		try (Connection c = TestSupport.udb()) {
			return TestSupport.value(c, sql);
		}
	}

	private static MockHttpServletRequest changePassword(String current, String newPassword, String expected) throws Exception {
		// The user number is sent in lower case, while the row is stored as H5JPW.
		MockHttpServletRequest req = post("com.dortemex.comm.vend.UserInfoS", "mtd", "1", "usernumb", "h5jpw", "userpass",
				current, "newpas1", newPassword);
		assertEquals(expected, TestSupport.run(new UserInfoS(), req).getForwardedUrl());
		return req;
	}

	@Test
	public void passwordChange() throws Exception {
		// Each triple holds a current password, a new password and the expected message key. A
		// wrong current password gives LOG010, and a three-character new password gives LOG009.
		// Reusing prev22, which matches PREV22 in USERBACK, gives LOG008.
		String[][] refused = { { "WRONG1", "NEWPW9", "LOG010" }, { "oldpw1", "abc", "LOG009" }, { "oldpw1", "prev22", "LOG008" } };
		for (String[] r : refused) {
			MockHttpServletRequest req = changePassword(r[0], r[1], "/comm/chg_pwd.jsp");
			assertEquals(new MessageStore(r[2]).toString(), data(req, "message"));
		}
		// None of the refused attempts changed the stored password.
		assertEquals("OLDPW1", udb("SELECT USERPASS FROM TBMUSERF WHERE USERNUMB = 'H5JPW'"));

		changePassword("oldpw1", "newpw9", "/vend/user/goUrl.jsp");
		// On success the upper-cased new password is put at the front of the history:
		// OLDPW1|PREV22 becomes NEWPW9|OLDPW1|PREV22.
		assertEquals("NEWPW9|OLDPW1|PREV22", udb("SELECT USERBACK FROM TBMUSERF WHERE USERNUMB = 'H5JPW'"));
		assertEquals("NEWPW9", udb("SELECT USERPASS FROM TBMUSERF WHERE USERNUMB = 'H5JPW'"));

		MockHttpServletRequest view = post("com.dortemex.comm.vend.UserInfoS", "mtd", "2");
		assertEquals("/vend/user/userEdit.jsp", TestSupport.run(new UserInfoS(), view).getForwardedUrl());
		// The failure count, which started at 3, reads 0 after the successful change.
		assertEquals(0, ((TBMUSERF) data(view, "entity")).userfail);
	}

	private static String admin(MockHttpServletRequest req) throws Exception {
		return TestSupport.run(new UserAdminS(), req).getForwardedUrl();
	}

	@Test
	public void userAdministration() throws Exception {
		// The three phone parts are joined with hyphens on registration: 02, 123 and 4567 are
		// stored as 02-123-4567 under the upper-cased number H5JREG.
		String[] reg = { "mtd", "1", "usernumb", "h5jreg", "userpass", "pw1234", "username", "홍길동", "usercode", "VEND01",
				"tel1", "02", "tel2", "123", "tel3", "4567" };
		assertEquals("/vend/user/registOk.html", admin(post("com.dortemex.comm.vend.UserAdminS", reg)));
		assertEquals("02-123-4567", udb("SELECT USERTELE FROM TBMUSERF WHERE USERNUMB = 'H5JREG'"));
		// Registering the same number a second time forwards back to the registration page.
		assertEquals("/vend/user/userRegist.jsp", admin(post("com.dortemex.comm.vend.UserAdminS", reg)));

		// mtd 2 searches and puts a Vector of TBMUSERF rows into entity.
		MockHttpServletRequest req = post("com.dortemex.comm.vend.UserAdminS", "mtd", "2", "key", "1", "keywd", "h5jreg",
				"gubn", "1");
		assertEquals("/admin/userAdmin.jsp", admin(req));
		assertEquals("홍길동", ((TBMUSERF) ((Vector) data(req, "entity")).elementAt(0)).username);

		req = post("com.dortemex.comm.vend.UserAdminS", "mtd", "4", "usernumb", "H5JREG");
		assertEquals("/vend/user/userView.jsp", admin(req));
		// mtd 4 shows the stored password in upper case, PW1234, though it was registered as
		// pw1234.
		assertEquals("PW1234", ((TBMUSERF) data(req, "entity")).userpass);

		// mtd 3 updates the name and code. mtd 5 then deletes every number passed in chk.
		assertEquals("/vend/user/goUrl.jsp", admin(post("com.dortemex.comm.vend.UserAdminS", "mtd", "3", "usernumb",
				"H5JREG", "userpass", "PW1234", "username", "김철수", "usercode", "VEND02")));
		assertEquals("김철수", udb("SELECT USERNAME FROM TBMUSERF WHERE USERNUMB = 'H5JREG'"));

		assertEquals("/vend/user/goUrl.jsp", admin(post("com.dortemex.comm.vend.UserAdminS", "mtd", "5", "chk", "H5JREG")));
		assertEquals("0", udb("SELECT COUNT(*) FROM TBMUSERF WHERE USERNUMB = 'H5JREG'"));
	}

	private static String lost(String numb, String mail) throws Exception {
		// No session is attached, and every call sends the same userjuno and gubn 1.
		return TestSupport.run(new LostPass01S(), TestSupport.request("com.dortemex.comm.mail.LostPass01S", "usernumb", numb,
				"usermail", mail, "userjuno", "8001011234567", "gubn", "1")).getForwardedUrl();
	}

	@Test
	public void lostPasswordMailsNewPassword() throws Exception {
		// An unknown user number fails before any mail server is running.
		assertEquals("/comm/lost_password_err.html", lost("H5JNONE", "h5jlost@example.com"));

		GreenMail mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		try {
			assertEquals("/comm/lost_password_trans.html", lost("H5JLOST", "h5jlost@example.com"));
			MimeMessage[] got = mail.getReceivedMessages();
			assertEquals(1, got.length);
			assertEquals("h5jlost@example.com", ((InternetAddress) got[0].getAllRecipients()[0]).getAddress());
			String pass = udb("SELECT USERPASS FROM TBMUSERF WHERE USERNUMB = 'H5JLOST'");
			assertNotEquals("234567", pass); // 주민번호 뒷자리가 아닌 새 비밀번호
			// The new password read back from the database must appear in the mail body.
			assertTrue(GreenMailUtil.getBody(got[0]).contains(pass));

			try (Connection lock = TestSupport.udb()) { // 비밀번호를 못 바꾸면 메일도 없이 오류 화면
				// The uncommitted UPDATE keeps the H5JLOST row locked until rollback, so the
				// servlet's own password update on that row cannot go through.
				lock.setAutoCommit(false);
				TestSupport.exec(lock, "UPDATE TBMUSERF SET USERFAIL = 1 WHERE USERNUMB = 'H5JLOST'");
				assertEquals("/comm/lost_password_err.html", lost("H5JLOST", "h5jlost@example.com"));
				lock.rollback();
			}
			// The count is still 1, so the failed attempt sent no second mail.
			assertEquals(1, mail.getReceivedMessages().length);
		} finally {
			mail.stop();
		}
	}
}
