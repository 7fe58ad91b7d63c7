/*
 * Runs a like-search on the host employee table using the ceqsaana value (converted by
 * CommUtil.conv2Byte with a 5-byte length) and the ceqsaacd value. The resulting vector, together
 * with the original ceqsaana text, is forwarded as "list" to the output JSP.
 */
package com.dortemex.comm;

import com.dortemex.db.os390.TBEQSAF1DbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.db.HOSTConnResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class EmplSearch02S extends SessionBaseServlet {
	protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		ConnectionResource res1 = null;
		ColumnList list = new ColumnList();

		try {
			res1 = new HOSTConnResource();
			TBEQSAF1DbWrap saf1 = new TBEQSAF1DbWrap(res1);
			list.setData("vector", saf1.selectLike(CommUtil.conv2Byte(box.get("ceqsaana"), 5/* 약칭 byte 수 */), box.get("ceqsaacd")));
			// The raw input is kept beside the converted key. Unlike the single-employee lookup,
			// no not-found case is caught here, so errors pass up after the release.
			list.setData("ceqsaana", box.get("ceqsaana"));

		} finally {
			if (res1 != null) {
				res1.release();
			}
		}
		req.setAttribute("list", list);
		this.printJspPage(req, res, "/vend/BalJuDamDangJa_output.jsp");

	}
}
