/*
 * Tests the user-database DbWrap classes against rows prefixed H2T, seeded once: the login lookup,
 * an update that hits no row, a duplicate insert, and the authority check for a program. H2T01
 * holds a right on program H2T0000001 directly. H2T02 reaches H2T0000002 only through group H2TG.
 * Each test opens its own UDBConnResource and releases it afterwards.
 */
package com.dortemex.db;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;

import com.dortemex.TestSupport;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.db.UDBConnResource;
import com.ibm.ejs.cm.portability.DuplicateKeyException;

import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.db.NoAffectedException;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class UserDbWrapTest {
	private UDBConnResource res;

	@BeforeClass
	public static void rows() throws Exception {
		try (Connection c = TestSupport.udb()) {
			// TBMAUTHF is cleared first because its rows go in by plain INSERT, which would hit
			// the duplicate key on a rerun. The other tables use MERGE.
			TestSupport.exec(c, "DELETE FROM TBMAUTHF WHERE AUTHNUMB LIKE 'H2T%'",
					"MERGE INTO TBMUSERF (USERNUMB, USERPASS) KEY(USERNUMB) VALUES ('H2T01', 'PW1')",
					"MERGE INTO TBMPGCDF KEY(PGCDCODE) VALUES ('H2T0000001', 'u', '/h2t1.jsp', 'Y'), ('H2T0000002', 'g', '/h2t2.jsp', 'Y')",
					"MERGE INTO TBMGRUPF KEY(GRUPNUMB, GRUPGRUP) VALUES ('H2T02', 'H2TG', 'Y')",
					"INSERT INTO TBMAUTHF VALUES ('H2T01', 'H2T0000001', 'Y'), ('H2TG', 'H2T0000002', 'Y')");
		}
	}

	@Before
	public void open() throws Exception {
		res = new UDBConnResource();
	}

	@After
	public void close() {
		// Runs after every test, including those that end by throwing.
		res.release();
	}

	@Test(expected = DataNotFoundException.class)
	public void wrongPasswordFindsNoUser() throws Exception {
		new TBMUSERFDbWrap(res).getByLoginUser("H2T01", "WRONG");
	}

	@Test(expected = NoAffectedException.class)
	public void updateOfMissingRow() throws Exception {
		// No TBMGRUPF row pairs H2T01 with NONE, so the update affects no row.
		TBMGRUPF g = new TBMGRUPF();
		g.grupnumb = "H2T01";
		g.grupgrup = "NONE";
		new TBMGRUPFDbWrap(res).update(g);
	}

	@Test(expected = DuplicateKeyException.class)
	public void duplicateAuthority() throws Exception {
		// rows() already inserted this pair, so the insert breaks the key.
		TBMAUTHF a = new TBMAUTHF();
		a.authnumb = "H2T01";
		a.authpgcd = "H2T0000001";
		new TBMAUTHFDbWrap(res).insert(a);
	}

	@Test
	public void authorityThroughUserAndGroup() throws Exception {
		TBMAUTHFDbWrap auth = new TBMAUTHFDbWrap(res);
		assertEquals("/h2t1.jsp", auth.getByAuthorityCheck("H2T0000001", "H2T01", ""));
		String groups = new TBMGRUPFDbWrap(res).getByUserGroup("H2T02");
		// The group list comes back with each name in single quotes.
		assertEquals("'H2TG'", groups);
		assertEquals("/h2t2.jsp", auth.getByAuthorityCheck("H2T0000002", "H2T02", groups));
		assertEquals("/h2t1.jsp", CommUtil.getJspName("H2T0000001"));
	}

	@Test(expected = DataNotFoundException.class)
	public void authorityRefused() throws Exception {
		// H2T01 has no right on program H2T0000002 of its own, and with null groups no group
		// grants one.
		new TBMAUTHFDbWrap(res).getByAuthorityCheck("H2T0000002", "H2T01", null);
	}
}
