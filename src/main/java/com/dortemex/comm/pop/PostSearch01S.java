/*
 * Looks up postal records matching the "dong" request parameter through TBMPOSTFDbWrap.selectLike
 * on a UDB connection, which is released in finally even if the query throws. It stores the rows
 * as "vector" and echoes the search term as "dong" in the ColumnList request attribute "list". It
 * then renders the JSP that CommUtil.getJspName maps JSP_CODE to.
 */
package com.dortemex.comm.pop;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.db.TBMPOSTFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.db.UDBConnResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class PostSearch01S extends SessionBaseServlet {
    protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
        Box box = HttpUtility.getBox(req);
        ColumnList list = new ColumnList();
        ConnectionResource resource = null;
        try {
            resource = new UDBConnResource();
            TBMPOSTFDbWrap postDbWrap = new TBMPOSTFDbWrap(resource);
            list.setData("vector", postDbWrap.selectLike(box.get("dong")));
            list.setData("dong", box.get("dong"));
        }finally {
            if (resource != null) resource.release();
        }
        req.setAttribute("list", list);
        this.printJspPage(req, res, CommUtil.getJspName(box.getString("JSP_CODE")));
    }
}
