/*
 * Checks the lookup servlets of the pop package, and a few shared search servlets, against rows
 * each test seeds first. Rows go into the host database (host()) or the user database (udb()) with
 * MERGE, so reruns update rows instead of failing. send builds a request with a fixed session and
 * runs the servlet. get asserts the forward page and reads one entry of the "list" ColumnList. gt
 * adds JSP_CODE, so one JeongBoGeomSaek02S serves many screens, each code with its own forward
 * page. req keeps the last request for reading attributes afterwards.
 */
package com.dortemex.comm.pop;

import static com.dortemex.TestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.servlet.http.HttpServlet;

import com.dortemex.comm.EmplSearch01S;
import com.dortemex.comm.vend.VendSearchS;
import com.dortemex.db.TBEVENF1;
import com.dortemex.db.TBMPOSTF;
import com.dortemex.db.TBMUSERF;
import com.dortemex.db.os390.*;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.PageControl;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class InfoSearchTest {
	/**
	 * Overwritten by every send. Tests read request attributes from it right after a gt or get
	 * call.
	 */
	MockHttpServletRequest req;

	MockHttpServletResponse send(HttpServlet sv, String... params) throws Exception {
		req = request(sv.getClass().getName(), params);
		// Every request carries the same session, made from POPTU1 and POPDEPT1.
		req.setSession(session("POPTU1", "POPDEPT1", ""));
		return run(sv, req);
	}

	/** 서블릿을 돌려 fw 로 넘어갔는지 보고 list 의 key 값을 돌려준다 */
	Object get(HttpServlet sv, String fw, String key, String... params) throws Exception {
		assertEquals(fw, send(sv, params).getForwardedUrl());
		return ((ColumnList) req.getAttribute("list")).getData(key);
	}

	/** JeongBoGeomSaek02S 의 JSP_CODE 화면 */
	Object gt(String code, String fw, String key, String... params) throws Exception {
		// Puts JSP_CODE and the code first, then the caller's pairs. gt("GT01010104", ...,
		// "gubun", "1") sends JSP_CODE=GT01010104, gubun=1.
		String[] p = new String[params.length + 2];
		p[0] = "JSP_CODE";
		p[1] = code;
		System.arraycopy(params, 0, p, 2, params.length);
		return get(new JeongBoGeomSaek02S(), fw, key, p);
	}

	/**
	 * Casts to Vector and takes row 0. It throws if the result is empty.
	 */
	Object first(Object vector) {
		return ((Vector) vector).elementAt(0);
	}

	@Test
	public void employees() throws Exception {
		exec(host(), "MERGE INTO TBEQSAF1 KEY(CEQSAANO) VALUES ('9100001', '팝홍길동', 'PD1', '팝부서', '과장', '02-1')",
				"MERGE INTO TBEQSAF1 KEY(CEQSAANO) VALUES ('9100002', '팝홍길순', 'PD1', '팝부서', '대리', '02-2')",
				"MERGE INTO TBEQSAF1 KEY(CEQSAANO) VALUES ('9100003', '팝김철수', 'PD2', '팝이부', '사원', '02-3')");
		// gubun 1 with this jogeon matches the two employees whose names start with it.
		// countPerPage 1 with currPage 2 leaves one row on the page, 9100002, while PageControl's
		// totalCount still counts both.
		Vector v = (Vector) gt("GT01010104", "/pop/sawon.jsp", "vector", "gubun", "1", "jogeon", "팝홍", "sort", "3",
				"countPerPage", "1", "currPage", "2");
		assertEquals("9100002", ((TBEQSAF1) v.elementAt(0)).ceqsaano);
		assertEquals(1, v.size());
		assertEquals(2, ((PageControl) ((ColumnList) req.getAttribute("list")).getData("page")).totalCount);
		// The excel screen with gubun 3 and PD1 returns both employees who carry code PD1.
		assertEquals(2, ((Vector) gt("GT01010105", "/comm/excel.jsp", "vector", "gubun", "3", "jogeon", "PD1")).size());

		TBEQSAF1 e = (TBEQSAF1) get(new EmplSearch01S(), "/comm/emplsearch.jsp", "entity", "ceqsaano", "9100003");
		assertEquals("팝김철수", e.ceqsaana);
		// This is the pop package's EmplSearch01S, not the comm one used above. An unknown number
		// gives status 500 with the lookup's error text.
		MockHttpServletResponse res = send(new com.dortemex.comm.pop.EmplSearch01S(), "ceqsaano", "9199999");
		assertEquals(500, res.getStatus());
		assertTrue(res.getContentAsString().contains("사원 조회"));

		// The name prefix keeps out the third employee, so two rows come back and the first is
		// 9100001's.
		v = (Vector) get(new EmplSearch02S(), "/vend/BalJuDamDangJa_output.jsp", "vector", "ceqsaana", "팝홍", "ceqsaacd", "PD");
		assertEquals("팝홍길동", ((TBEQSAF1) v.elementAt(0)).ceqsaana);
		assertEquals(2, v.size());
	}

	@Test
	public void partnersAndVendors() throws Exception {
		// The user POPV1 is linked to vendor PTV01. Both vendors share the same representative
		// value, and PTV01 carries POPDEPT1 as its last column while PTV02 carries OTHER.
		exec(udb(), "MERGE INTO TBMUSERF (USERNUMB, USERNAME, USERCODE, CEVENSHP) KEY(USERNUMB) VALUES ('POPV1', '팝협력', 'VC', 'PTV01')",
				"MERGE INTO TBEVENF1 KEY(CEVENSHP) VALUES ('PTV01', '팝업체', '1234567890', '팝대표', '02', '서울', '2', 'POPDEPT1')",
				"MERGE INTO TBEVENF1 KEY(CEVENSHP) VALUES ('PTV02', '팝업체이', '1234567891', '팝대표', '02', '서울', '1', 'OTHER')");
		// gubun 3 on GT01010102 finds the user by vendor code PTV01.
		TBMUSERF u = (TBMUSERF) first(gt("GT01010102", "/pop/sawon.jsp", "vector", "gubun", "3", "jogeon", "PTV01"));
		assertEquals("POPV1", u.usernumb);

		// gubun 4 matches both vendors by representative. With sort 2, PTV02 comes second, and the
		// excel screen below gives the same order without a sort.
		Vector v = (Vector) gt("GT01010202", "/pop/hyeobryeoksa.jsp", "vector", "gubun", "4", "jogeon", "팝대표", "sort", "2");
		assertEquals(2, v.size());
		assertEquals("PTV02", ((TBEVENF1) v.elementAt(1)).cevenshp);
		v = (Vector) gt("GT01010203", "/comm/excel.jsp", "vector", "gubun", "4", "jogeon", "팝대표");
		assertEquals("PTV02", ((TBEVENF1) v.elementAt(1)).cevenshp);
		// The lowercase key ptv01 still finds PTV01.
		TBEVENF1 e = (TBEVENF1) gt("GT01010204", "/pop/hyeobryeoksa_view.jsp", "entity", "jogeon", "ptv01");
		assertEquals("설치", e.cevengbn);

		// The prefix ptv fits both vendors, yet only PTV01, the one whose last column matches the
		// session's POPDEPT1, is returned.
		v = (Vector) get(new VendSearchS(), "/vend/vendsearch.jsp", "vector", "mtd", "1", "cevenshp", "ptv");
		assertEquals(1, v.size());
		assertEquals("팝업체", ((TBEVENF1) v.elementAt(0)).cevennam);
	}

	@Test
	public void projectsAndTradingPartners() throws Exception {
		exec(host(), "MERGE INTO TBESJHF1 KEY(CESJHCD) VALUES ('PTS01', '팝거래처', '팝사장', '1112233333', '02-9', '부산')",
				"MERGE INTO TBEBSJF1 KEY(CEBSJPJNO) VALUES ('PTP0001', '팝현장', 'PTC01', '20240101', '부산', 'PTS01')",
				"MERGE INTO TBEBSTF1 KEY(CEBSTMNO, CEBSTSEQ) VALUES ('PTW01', 2, 'PTP0001', 'PTN001', 1, '20240202', '교체')",
				"MERGE INTO TBEBSTF1 KEY(CEBSTMNO, CEBSTSEQ) VALUES ('PTW01', 1, 'PTP0001', 'PTN002', 3, '20240201', '점검')");
		// gubun 4 finds the project through its trading partner code PTS01.
		TBEBSJF1 p = (TBEBSJF1) first(gt("GT01010302", "/pop/project.jsp", "vector", "gubun", "4", "jogeon", "PTS01"));
		assertEquals("PTP0001", p.cebsjpjno);
		// The view's cesjhnm matches the name of partner PTS01.
		p = (TBEBSJF1) gt("GT01010402", "/pop/project_view.jsp", "entity", "gubun", "2", "jogeon", "PTP0001");
		assertEquals("팝거래처", p.cesjhnm);

		TBESJHF1 t = (TBESJHF1) first(gt("GT01010802", "/pop/georaecheo.jsp", "vector", "gubun", "1", "jogeon", "팝거래"));
		assertEquals("PTS01", t.cesjhcd);

		// Both work rows of PTW01 come back, and the row with sequence 1 (PTN002) is first even
		// though it was merged second.
		Vector v = (Vector) gt("GT01010701", "/pop/gongsa.jsp", "vlist", "bstmno", "PTW01");
		assertEquals("PTN002", ((TBEBSTF1) v.elementAt(0)).cebstnit);
		assertEquals(2, v.size());
	}

	@Test
	public void repairParts() throws Exception {
		exec(host(), "MERGE INTO TBENRTF1 KEY(CENRTNIT) VALUES ('PTN001', '팝로프', '10mm', 'M', 1500)",
				"MERGE INTO TBENRTF1 KEY(CENRTNIT) VALUES ('PTN002', '팝버튼', 'B', 'EA', 300)",
				"MERGE INTO TBEBPFF1 KEY(CEBPFSER, CEBPFNIT) VALUES ('PTSER', 'PTN001', 2)",
				"MERGE INTO TBEBPFF1 KEY(CEBPFSER, CEBPFNIT) VALUES ('PTSER', 'PTN002', 1)");
		// The lowercase ptser finds PTSER's two parts. Under sort 3, PTN002's part name is at
		// index 1.
		Vector v = (Vector) gt("GT01010502", "/pop/jajaeseri.jsp", "vector", "gubun", "1", "jogeon", "ptser", "sort", "3");
		assertEquals("팝버튼", ((TBEBPFF1) v.elementAt(1)).cenrtnam);
		assertEquals(2, v.size());

		File dir = new File("src/main/webapp/bosu/jajae/photo");
		// made records whether this test created the folders, so cleanup touches folders only in
		// that case. File.delete on a directory succeeds only when it is empty.
		boolean made = dir.mkdirs();
		File photo = new File(dir, "PTN001.jpg");
		photo.createNewFile();
		try {
			TBENRTF1 e = (TBENRTF1) gt("GT01010401", "/pop/jajae_view.jsp", "entity", "jogeon", "PTN001");
			// cenrtimg is a web path only for a part with a photo file. PTN002 has none and gets
			// null, and the unknown PTN999 yields a "message" entry.
			assertEquals("/bosu/jajae/photo/PTN001.jpg", e.cenrtimg);
			assertNull(((TBENRTF1) gt("GT01010401", "/pop/jajae_view.jsp", "entity", "jogeon", "PTN002")).cenrtimg);
			assertNotNull(gt("GT01010401", "/pop/jajae_view.jsp", "message", "jogeon", "PTN999"));
		} finally {
			photo.delete();
			if (made) {
				dir.delete();
				dir.getParentFile().delete();
				dir.getParentFile().getParentFile().delete();
			}
		}
	}

	@Test
	public void postalCodes() throws Exception {
		// The DELETE makes the plain INSERT repeatable across runs.
		exec(udb(), "DELETE FROM TBMPOSTF WHERE POSTDONG = '팝테스트동'",
				"INSERT INTO TBMPOSTF VALUES ('99999', '서울', '종로구', '팝테스트동', '1-1')");
		// PostSearch01S gets JSP_CODE directly through get, not through gt.
		Vector v = (Vector) get(new PostSearch01S(), "/vend/post_search.jsp", "vector", "JSP_CODE", "GT01010601", "dong", "팝테스트");
		assertEquals("99999", ((TBMPOSTF) v.elementAt(0)).postcode);
	}
}
