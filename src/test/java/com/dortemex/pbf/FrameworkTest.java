/*
 * Pins the framework rules that servlets rely on: how a request Box copies parameters into the
 * public fields of an object, how EntityBox builds rows from parallel parameter arrays for chosen
 * indexes, how PageControl works out a page window, and which passwords CommUtil.passwordCheck
 * refuses. Cond and Row are minimal targets for the copies.
 */
package com.dortemex.pbf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Vector;

import com.dortemex.pbf.servlet.BoxUtility;
import com.dortemex.pbf.servlet.EntityBox;

import org.jsn.jdf.servlet.HttpUtility;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** 작업들이 기대는 틀의 규칙. */
public class FrameworkTest {
	public static class Cond {
		public String key;
		public int currPage;
		public Vector chk;
		public String lbp;
		/**
		 * Preset, to show that a field with no parameter keeps its value.
		 */
		public String gu = "keep";
		/**
		 * The parameter page is the string "x", but this field stays the PageControl built here,
		 * with currPage 1.
		 */
		public PageControl page = new PageControl();
	}

	public static class Row {
		public String grupnumb;
		public String grupgrup;
	}

	@Test
	public void boxCopyToEntity() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("key", "제목");
		req.addParameter("currPage", "3");
		// Both values of the repeated parameter arrive in the Vector field chk.
		req.addParameter("chk", new String[] { "7", "9" });
		req.addParameter("page", "x");
		Cond c = new Cond();
		HttpUtility.getBox(req).copyToEntity(c);
		assertEquals("제목", c.key);
		assertEquals(3, c.currPage);
		assertEquals(Arrays.asList("7", "9"), c.chk);
		assertEquals(null, c.lbp);
		assertEquals("keep", c.gu);
		assertEquals(1, c.page.currPage);
		// A missing key reads as "", and getInt on a non-numeric value gives 0.
		assertEquals("", HttpUtility.getBox(req).get("none"));
		assertEquals(0, HttpUtility.getBox(req).getInt("key"));
	}

	@Test
	public void entityBoxSelectedRows() throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("grupnumb", new String[] { "U1", "U1", "U1" });
		req.addParameter("grupgrup", new String[] { "G1", "G2", "G3" });
		req.addParameter("check", new String[] { "0", "2" });
		EntityBox box = BoxUtility.getEntityBox(req);
		// One Row is built for each index in check. Indexes 0 and 2 pick G1 and G3 from the
		// grupgrup array.
		Vector rows = box.copyToEntity(Row.class, "grupnumb", box.getArray("check"));
		assertEquals(2, rows.size());
		assertEquals("G1", ((Row) rows.get(0)).grupgrup);
		assertEquals("G3", ((Row) rows.get(1)).grupgrup);
	}

	@Test
	public void pageWindow() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("currPage", "2");
		req.addParameter("countPerPage", "10");
		req.addParameter("totalCount", "25");
		// Page 2 with 10 per page out of 25 rows. isFirst is false because currPage was given.
		PageControl pc = CommUtil.getPageInfo(BoxUtility.getEntityBox(req));
		assertFalse(pc.isFirst);
		pc.setPageControl();
		// Start (2 - 1) * 10 = 10 and end min(2 * 10, 25) = 20.
		assertEquals(10, pc.currStartCount);
		assertEquals(20, pc.currEndCount);
		// Page 9 is past the last page and is pulled back to 3, which is ceil(25 / 10). That gives
		// start 20 and end 25.
		pc.currPage = 9;
		pc.setPageControl();
		assertEquals(3, pc.currPage);
		assertEquals(20, pc.currStartCount);
		assertEquals(25, pc.currEndCount);
		assertTrue(CommUtil.getPageInfo(BoxUtility.getEntityBox(new MockHttpServletRequest())).isFirst);
	}

	@Test
	public void passwordCheckRefusals() throws Exception {
		// An accepted password is put in front of the history, which keeps 3 entries and drops the
		// oldest.
		assertEquals("NEW123|OLD111|OLD222", CommUtil.passwordCheck("NEW123", "OLD111|OLD222|OLD333", 3));
		assertRefused("OLD222", "OLD111|OLD222", 8);
		assertRefused("ABCDEF", "", 9);
		assertRefused("AB12", null, 9);
	}

	/**
	 * Always passes 6 as the third argument. It fails with the password as its message if no
	 * AuthorityException is thrown, and otherwise checks the refusal number.
	 */
	private static void assertRefused(String pass, String history, int seNum) {
		try {
			CommUtil.passwordCheck(pass, history, 6);
			fail(pass);
		} catch (AuthorityException e) {
			assertEquals(seNum, e.getSe_Num());
		}
	}
}
