/*
 * Looks up one employee by the "ceqsaano" request parameter over a host database connection. It
 * stores the record under "entity" in a ColumnList, puts that list in request attribute "list",
 * and renders /comm/emplsearch.jsp. A DataNotFoundException becomes a BusinessException carrying a
 * NOT_FOUND message, and the connection is released once it has been created.
 */
package com.dortemex.comm.pop;

import com.dortemex.comm.SessionBaseServlet;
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

	protected void doPreTask(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Box param = HttpUtility.getBox(request);

		ConnectionResource cr = null;
		ColumnList rsltList = new ColumnList();

		try {
			cr = new HOSTConnResource();
			TBEQSAF1DbWrap db = new TBEQSAF1DbWrap(cr);

			rsltList.setData("entity", db.selectSawon(param.get("ceqsaano")));		
		} catch(DataNotFoundException dnfe){
			//사원 정보 조회 실패
			Message msgStore = new MessageStore("NOT_FOUND");
			msgStore.setArg("action", "사원 조회");
			msgStore.setArg("key", param.get("ceqsaano"));
			throw new BusinessException(msgStore.toString());
		}finally {
			if(cr != null) cr.release();
		}	

		// Reached only after a successful lookup, because the not-found case rethrows before this
		// point.
		request.setAttribute("list", rsltList);

        printJspPage(request, response, "/comm/emplsearch.jsp");

        return;
	}

}
