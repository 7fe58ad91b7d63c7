/*
 * Re-checks an already logged-in session. When optn is Y and the session holds a SessionObject, it
 * records the session id for the user number in the shared hsID table, picks a page from the days
 * remaining until userexpr, and forwards there. Otherwise it invalidates the session and returns
 * the login page. The authority lookup only decides between the requested fw page and the main
 * index page.
 */
package com.dortemex.comm;

import com.dortemex.db.TBMAUTHFDbWrap;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.DateTime;
import org.jsn.jdf.Logger;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class LoginCheckServlet extends PublicBaseServlet {

    /**
	 * 권한 체크 Method
     */
    private boolean authorityCheck(String jspcode, String usernumb, String usergrup) throws Exception {
        boolean ret = false;
        // 화면 코드가 "null"이면 권한 없음
        if (jspcode.equals("null"))
            return false;

        ConnectionResource res = null;
        // A row found for the exact screen/user/group triple means access; DataNotFoundException
        // means none. Any other exception propagates after the connection is released.
        try {
            res = new UDBConnResource();
            TBMAUTHFDbWrap authdbwrap = new TBMAUTHFDbWrap(res);
            authdbwrap.getByAuthorityCheck(jspcode, usernumb, usergrup);
            // 완전 쌍으로 일치해야 Return값이 있으므로 리턴값이 있으면 권한이 있는것
            ret = true;
        } catch (DataNotFoundException e) {
            // 일치하는 내역이 없으면 권한이 없는것
            ret = false;
        } finally {
            if (res != null) {
                res.release();
            }
        }
        return ret;
    }

    protected void performTask(HttpServletRequest req, HttpServletResponse res) throws Exception {

        Box box = HttpUtility.getBox(req);
        String jsp = null;

        SessionObject so = (SessionObject) req.getSession().getAttribute("so");
        if (box.get("optn").equals("Y") && so != null) {
            // Stores this session's id for the user number in hsID, the same table LoginServlet's
            // duplicate-login check reads.
            PublicBaseServlet.hsID.put(so.usernumb, req.getSession().getId());
            // Branches on db: below -60 goes to login_err, -60 to -1 to chg_pwd, 0 to 14 to the
            // user page, and 15 or more to the authority-checked target. For example, db = -30
            // reaches chg_pwd.
            int db = DateTime.daysBetween(DateTime.getDateString(), so.userexpr);
            if (db < -60)
                jsp = new StringBuffer().append("/comm/login_err.jsp?fw=").append(box.get("fw")).append("&img=").append(box.get("img")).append("&js=").append(box.get("js")).toString();
            else if (db < 0)
                jsp = new StringBuffer().append("/comm/chg_pwd.jsp?fw=").append(box.get("fw")).append("&img=").append(box.get("img")).append("&js=").append(box.get("js")).append("&id=").append(so.usernumb).toString();
            else if (db < 15)
                jsp = "/comm/jumpurl.jsp?fw=/vend/user/user.jsp&img=b1"; // password update
            else if (box.get("js") != null)
                if (!authorityCheck(box.get("js"), so.usernumb, so.usergrup))
                    jsp = "/comm/jumpurl.jsp?fw=/index_main.jsp&img=b1";
                else
                    jsp = new StringBuffer().append("/comm/jumpurl.jsp?fw=").append(box.get("fw")).append("&img=").append(box.get("img")).toString();
            else
                jsp = "/comm/jumpurl.jsp?fw=/index_main.jsp&img=b1";

            // 로깅
            try {
            	// Logging failures are swallowed so they cannot block the forward.
            	Logger.info.println( new StringBuffer().append(so.usernumb).append("[").append(so.username).append("/").append(so.vendshop).append("]").toString());
            } catch(Exception e){ };
            
            printJspPage(req, res, jsp);
        } else {
            // 로그인 요청이 아니면 세션을 무효화
            req.getSession().invalidate();
            printHtmlPage(req, res, "/index.html"); // 로그인 페이지로 다시 보낸다.
        }

    }

}
