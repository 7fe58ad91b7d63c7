/*
 * Drives ManageUserAuth01S and SearchLoginUserServlet as ADMINH2, an account granted every
 * TBMPGCDF program code starting with VE010102. Each call picks a screen through JSP_CODE and,
 * where needed, an action through kind. The rows for that screen come back in the "list" attribute
 * under "vector". Several tests add a row and then remove it through the same screen, so the
 * shared database ends close to where it started.
 */
package com.dortemex.comm.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Vector;

import com.dortemex.TestSupport;
import com.dortemex.db.TBMAUTHF;
import com.dortemex.db.TBMGRUPF;
import com.dortemex.db.TBMPGCDF;
import com.dortemex.db.TBMUSERF;
import com.dortemex.pbf.ColumnList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ManageUserAuthTest {
	@BeforeClass
	public static void admin() throws Exception {
		try (Connection c = TestSupport.udb()) {
			// MERGE with KEY turns a repeated setup into an update rather than a second row.
			TestSupport.exec(c, "MERGE INTO TBMUSERF (USERNUMB, USERNAME) KEY(USERNUMB) VALUES ('ADMINH2', 'H2 관리자'), ('H2M01', 'H2 사용자')",
					"MERGE INTO TBMAUTHF KEY(AUTHNUMB, AUTHPGCD) SELECT 'ADMINH2', PGCDCODE, 'Y' FROM TBMPGCDF WHERE PGCDCODE LIKE 'VE010102%'");
		}
	}

	private static Vector run(String servlet, String user, String... params) throws Exception {
		MockHttpServletRequest req = TestSupport.request(servlet, params);
		req.setSession(TestSupport.session(user, "DORTEMEX", ""));
		// The servlet class is picked by its name: ManageUserAuth01S for names ending in
		// ManageUserAuth01S, SearchLoginUserServlet for anything else. Every call must return
		// status 200.
		MockHttpServletResponse res = TestSupport.run(servlet.endsWith("ManageUserAuth01S") ? new ManageUserAuth01S()
				: new SearchLoginUserServlet(), req);
		assertEquals(200, res.getStatus());
		return (Vector) ((ColumnList) req.getAttribute("list")).getData("vector");
	}

	private static Vector manage(String... params) throws Exception {
		return run("com.dortemex.comm.admin.ManageUserAuth01S", "ADMINH2", params);
	}

	@Test
	public void userAuthority() throws Exception {
		// kind 1 inserts an authority for H2M01 on VE01010222, and the returned list then starts
		// with that program code.
		Vector v = manage("JSP_CODE", "VE01010203", "kind", "1", "chng", "N", "numb", "H2M01", "insnumb", "H2M01",
				"inspgcd", "VE01010222", "insauth", "Y");
		assertEquals("VE01010222", ((TBMAUTHF) v.elementAt(0)).authpgcd);
		// kind 3, with row index 0 in check, removes that authority and leaves the list empty.
		v = manage("JSP_CODE", "VE01010202", "kind", "3", "chng", "N", "numb", "H2M01", "check", "0", "authnumb", "H2M01",
				"authpgcd", "VE01010222");
		assertEquals(0, v.size());
	}

	@Test
	public void userGroupAndGroupMembers() throws Exception {
		manage("JSP_CODE", "VE01010204", "kind", "1", "chng", "N", "numb", "H2M01", "insnumb", "H2M01", "insgrup", "H2MG",
				"insauth", "Y");
		// kind 2 changes the H2MG membership added above, and grupauth becomes N.
		Vector v = manage("JSP_CODE", "VE01010213", "kind", "2", "chng", "N", "numb", "H2MG", "check", "0", "grupnumb",
				"H2M01", "grupgrup", "H2MG", "grupauth", "N");
		assertEquals("N", ((TBMGRUPF) v.elementAt(0)).grupauth);
	}

	@Test
	public void programAuthority() throws Exception {
		// On this screen insnumb carries the program code and inspgcd carries the user number, the
		// reverse of the user screen.
		Vector v = manage("JSP_CODE", "VE01010216", "kind", "1", "chng", "N", "pgcd", "VE01010219", "insnumb", "VE01010219",
				"inspgcd", "H2M01", "insauth", "Y");
		assertTrue(has(v, "H2M01"));
		manage("JSP_CODE", "VE01010216", "kind", "3", "chng", "N", "pgcd", "VE01010219", "check", "0", "authnumb", "H2M01",
				"authpgcd", "VE01010219");
	}

	@Test
	public void loggedInUsers() throws Exception {
		// run registers ADMINH2 through TestSupport.session just before the call, and the listing
		// is expected to include it.
		assertTrue(has(run("com.dortemex.comm.admin.SearchLoginUserServlet", "ADMINH2", "JSP_CODE", "VE01010201"), "ADMINH2"));
	}

	@Test
	public void programCodes() throws Exception {
		manage("JSP_CODE", "VE01010225", "kind", "1", "pgcdcode", "H2MCODE", "pgcdname", "시험", "pgcdurl", "/x.jsp");
		Vector v = manage("JSP_CODE", "VE01010219", "keywd", "H2MCODE");
		assertEquals("/x.jsp", ((TBMPGCDF) v.elementAt(0)).pgcdurl);
		// delcode holds a pipe-terminated list of codes. After deleting H2MCODE, the search for it
		// returns no rows.
		assertEquals(0, manage("JSP_CODE", "VE01010225", "kind", "1", "keywd", "H2MCODE", "delcode", "H2MCODE|").size());
	}

	@Test
	public void userSearch() throws Exception {
		Vector v = manage("JSP_CODE", "VE01010222", "keywd", "H2M01");
		assertEquals("H2 사용자", ((TBMUSERF) v.elementAt(0)).username);
	}

	private static boolean has(Vector v, String numb) {
		for (Object o : v)
			if (numb.equals(o instanceof TBMAUTHF ? ((TBMAUTHF) o).authnumb : ((TBMUSERF) o).usernumb))
				return true;
		return false;
	}

	@Test
	public void nonAdminRefused() throws Exception {
		// The request path is not used to pick the servlet; the instance is passed directly. H2M01
		// has no grants, gets 403, and no list is set.
		MockHttpServletRequest req = TestSupport.request("x", "JSP_CODE", "VE01010202");
		req.setSession(TestSupport.session("H2M01", "DORTEMEX", ""));
		assertEquals(403, TestSupport.run(new ManageUserAuth01S(), req).getStatus());
		assertNull(req.getAttribute("list"));
	}
}
