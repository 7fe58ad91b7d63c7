/*
 * Looks up one employee by the ceqsaano request value over the host connection and wraps the
 * result in a ColumnList under "entity". The list is forwarded as the request attribute "list" to
 * the employee search page. A miss becomes a BusinessException built from the NOT_FOUND message,
 * with the action and the searched key filled in.
 */
package com.dortemex.comm;

import com.dortemex.db.os390.TBEQSAF1DbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.db.HOSTConnResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Message;
import org.jsn.jdf.MessageStore;
import org.jsn.jdf.db.BusinessException;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class EmplSearch01S extends SessionBaseServlet {
	protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		ConnectionResource res1 = null;

		ColumnList list = new ColumnList();

		try {
			res1 = new HOSTConnResource();
			TBEQSAF1DbWrap saf1 = new TBEQSAF1DbWrap(res1);

			list.setData("entity", saf1.selectSawon(box.get("ceqsaano")));

		} catch (DataNotFoundException dnfe) {
			Message msg = new MessageStore("NOT_FOUND");
			msg.setArg("action", "사원 조회");
			msg.setArg("key", box.get("ceqsaano"));
			throw new BusinessException(msg.toString());
		} finally {
			// Runs whether the lookup succeeded or threw, so the host connection is always
			// returned before forwarding or rethrowing.
			if (res1 != null) {
				res1.release();
			}
		}
		req.setAttribute("list", list);
		this.printJspPage(req, res, "/comm/emplsearch.jsp");
	}
}
