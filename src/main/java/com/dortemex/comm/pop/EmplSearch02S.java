/*
 * Searches employees by the "ceqsaana" and "ceqsaacd" request parameters over a host database
 * connection. It puts the result under "vector" in a ColumnList, beside the entered "ceqsaana"
 * value, and renders /vend/BalJuDamDangJa_output.jsp. Any exception from the search propagates
 * after the connection is released.
 */
package com.dortemex.comm.pop;

import com.dortemex.comm.SessionBaseServlet;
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
	
	protected void doPreTask(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		Box param = HttpUtility.getBox(request);
		
		ConnectionResource cr = null;
		ColumnList rsltList = new ColumnList();
		
		try {
			cr = new HOSTConnResource();
			
			TBEQSAF1DbWrap db = new TBEQSAF1DbWrap(cr);
			// Only the name parameter goes through CommUtil.conv2Byte with 5; the code parameter
			// is passed to selectLike unchanged.
			rsltList.setData("vector",db.selectLike((CommUtil.conv2Byte(param.get("ceqsaana"),5)), param.get("ceqsaacd")));
			// The unconverted name is kept alongside the results.
			rsltList.setData("ceqsaana", param.get("ceqsaana"));
			
		} finally {
			if(cr != null) cr.release();
		}
		
		request.setAttribute("list", rsltList);
		
		printJspPage(request, response, "/vend/BalJuDamDangJa_output.jsp");
		
		return;
	}
	
}
