/*
 * Seeds TBMUSERF with H5L-prefixed accounts in different states, then drives LoginServlet and
 * related servlets through real requests and checks where each outcome forwards or redirects.
 * Login state lives in the static PublicBaseServlet.hsID map, keyed by upper-case user number.
 * clearLogins empties it for every user in USERS before and after each test, so one test's login
 * cannot trigger the second-login path in another. fail reads USERFAIL back from the database to
 * check counting and resetting.
 */
package com.dortemex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import com.dortemex.TestSupport;
import com.dortemex.comm.gongji.GongJiMmtS;
import com.dortemex.comm.vend.UserInfoS;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class LoginServletTest {
	/**
	 * Every user number a test may leave in hsID must be listed here, or clearLogins will not
	 * remove it.
	 */
	private static final String[] USERS = { "ADMIN01", "H5LUSER", "H5LLOCK", "H5LEXPD", "H5LSOON", "H5L" };
	/**
	 * Error pages are expected to carry the fw, img and js values sent by login, so this string
	 * must match those three parameters.
	 */
	private static final String Q = "?fw=/index_main.jsp&img=b1&js=null";

	@BeforeClass
	public static void users() throws Exception {
		try (Connection c = TestSupport.udb()) {
			// The DELETE removes H5L rows left by an earlier run, because the database outlives
			// connections. H5LLOCK starts with 11 failures, H5LEXPD expired three days ago, and
			// H5LSOON expires in five days.
			TestSupport.exec(c, "DELETE FROM TBMUSERF WHERE USERNUMB LIKE 'H5L%'", user("H5LUSER", 0, "29991231"),
					user("H5LLOCK", 11, "29991231"), user("H5LEXPD", 0, day(-3)), user("H5LSOON", 0, day(5)),
					user("H5L", 0, "29991231"));
		}
	}

	private static String user(String numb, int fail, String expr) {
		// The password is stored as upper-case PW1111, while several tests log in with pw1111.
		return "INSERT INTO TBMUSERF (USERNUMB, USERPASS, USERNAME, USERCODE, USEREXPR, USERFAIL, CEVENSHP) VALUES ('" + numb
				+ "', 'PW1111', '" + numb + "', 'VEND01', '" + expr + "', " + fail + ", 'S01')";
	}

	private static String day(int plus) {
		// Formats as yyyyMMdd; for example, a plus of 5 gives the date five days from today.
		return LocalDate.now().plusDays(plus).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	@Before
	@After
	public void clearLogins() {
		for (String u : USERS)
			PublicBaseServlet.hsID.remove(u);
	}

	private static String login(MockHttpSession session, String id, String password) throws Exception {
		MockHttpServletRequest req = TestSupport.request("com.dortemex.comm.LoginServlet", "id", id, "password", password,
				"fw", "/index_main.jsp", "img", "b1", "js", "null");
		req.setSession(session);
		return TestSupport.run(new LoginServlet(), req).getForwardedUrl();
	}

	private static MockHttpSession newSession() {
		return new MockHttpSession(TestSupport.CONTEXT);
	}

	private static String fail(String numb) throws Exception {
		try (Connection c = TestSupport.udb()) {
			return TestSupport.value(c, "SELECT USERFAIL FROM TBMUSERF WHERE USERNUMB = '" + numb + "'");
		}
	}

	@Test
	public void adminGoesToAdminMenu() throws Exception {
		MockHttpSession s = newSession();
		String before = s.getId();
		// A lower-case id and password are accepted, and the admin is sent to the admin menu
		// instead of the requested fw.
		assertEquals("/comm/jumpurl.jsp?fw=/admin/admin.jsp&img=b1", login(s, "admin01", "admin1234"));
		assertNotEquals(before, s.getId()); // 로그인하면 세션 ID 가 바뀐다
		// A second login on the same session also succeeds, and hsID ends up holding the session's
		// current id.
		assertEquals("/comm/jumpurl.jsp?fw=/admin/admin.jsp&img=b1", login(s, "admin01", "admin1234"));
		assertEquals(s.getId(), PublicBaseServlet.hsID.get("ADMIN01"));
		assertEquals("ADMIN01", ((SessionObject) s.getAttribute("so")).usernumb);
	}

	@Test
	public void wrongPasswordCountsAndLoginResets() throws Exception {
		// USERFAIL goes from 0 to 1 on a wrong password.
		assertEquals("/comm/login_err.jsp" + Q, login(newSession(), "H5LUSER", "WRONG"));
		assertEquals("1", fail("H5LUSER"));
		// A correct lower-case password resets USERFAIL to 0.
		assertEquals("/comm/jumpurl.jsp?fw=/index_main.jsp&img=b1", login(newSession(), "H5LUSER", "pw1111"));
		assertEquals("0", fail("H5LUSER"));
		assertEquals("/comm/jumpurl.jsp?fw=/index_main.jsp&img=b1", login(newSession(), "H5L", "pw1111")); // 다섯 자보다 짧은 번호
	}

	@Test
	public void moreThanTenFailuresLocks() throws Exception {
		// With 11 stored failures the correct password is still refused, and USERFAIL is then 30.
		assertEquals("/comm/loginfail_alert.jsp" + Q, login(newSession(), "H5LLOCK", "PW1111"));
		assertEquals("30", fail("H5LLOCK"));
	}

	@Test
	public void expiredAndExpiringPasswords() throws Exception {
		// An expired account goes to the password change page with its id added. One expiring in
		// five days logs in but lands on user.jsp instead of fw.
		assertEquals("/comm/chg_pwd.jsp" + Q + "&id=H5LEXPD", login(newSession(), "H5LEXPD", "PW1111"));
		assertEquals("/comm/jumpurl.jsp?fw=/vend/user/user.jsp&img=b1", login(newSession(), "H5LSOON", "PW1111"));
	}

	@Test
	public void secondLoginTakesOver() throws Exception {
		MockHttpSession first = newSession(), second = newSession();
		login(first, "H5LUSER", "PW1111");
		// While the first session is registered in hsID, logging in from a second session forwards
		// to login_forward_err.
		assertEquals("/comm/login_forward_err.jsp" + Q, login(second, "H5LUSER", "PW1111"));

		// LoginCheckServlet with optn=Y moves the hsID entry to the second session. After that,
		// ChangeCorpS on the first session redirects to /index.html.
		MockHttpServletRequest req = TestSupport.request("com.dortemex.comm.LoginCheckServlet", "optn", "Y", "fw",
				"/index_main.jsp", "img", "b1", "js", "null");
		req.setSession(second);
		assertEquals("/comm/jumpurl.jsp?fw=/index_main.jsp&img=b1",
				TestSupport.run(new LoginCheckServlet(), req).getForwardedUrl());
		assertEquals(second.getId(), PublicBaseServlet.hsID.get("H5LUSER"));

		req = TestSupport.request("com.dortemex.comm.ChangeCorpS");
		req.setSession(first);
		assertEquals("/index.html", TestSupport.run(new ChangeCorpS(), req).getRedirectedUrl());
	}

	@Test
	public void nakchalOnlyFromListedAddresses() throws Exception {
		String nakchal = "/youngup/nakchal/nakchal.jsp", refused = "/comm/local_login_err.jsp?fw=" + nakchal;
		MockHttpServletRequest req = TestSupport.request("com.dortemex.comm.LoginServlet", "id", "H5LUSER", "password",
				"PW1111", "fw", nakchal, "img", "b2", "js", "BZ01");
		req.setRemoteAddr("127.0.0.10");
		assertEquals(refused + "&img=b2&js=BZ01", TestSupport.run(new LoginServlet(), req).getForwardedUrl());

		for (boolean mtd : new boolean[] { false, true }) {
			req = TestSupport.request("com.dortemex.comm.MenuInfo01S", "JSP_CODE", "VE01010201", "FW_URL", nakchal);
			if (mtd)
				req.addParameter("mtd", "1");
			req.setRemoteAddr("127.0.0.10");
			req.setSession(TestSupport.session("ADMIN01", "", ""));
			assertEquals(refused + "&img=b2&js=BZ01", TestSupport.run(new MenuInfo01S(), req).getForwardedUrl());
		}
	}

	@Test
	public void noSessionGoesToSessionError() throws Exception {
		// No session is attached, so the servlet must redirect to the session error page.
		MockHttpServletResponse res = TestSupport.run(new UserInfoS(),
				TestSupport.request("com.dortemex.comm.vend.UserInfoS", "mtd", "2"));
		assertEquals("/comm/login_session_err.html", res.getRedirectedUrl());
	}

	@Test
	public void nonAdminRefusedOnAdminServlet() throws Exception {
		// A VEND01 user with an empty group gets 403 from GongJiMmtS.
		MockHttpServletRequest req = TestSupport.request("com.dortemex.comm.gongji.GongJiMmtS");
		req.setSession(TestSupport.session("H5LUSER", "VEND01", ""));
		assertEquals(403, TestSupport.run(new GongJiMmtS(), req).getStatus());
	}
}
