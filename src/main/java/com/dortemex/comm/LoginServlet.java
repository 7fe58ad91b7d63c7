/*
 * Handles a login form post. authUser checks the id and password against the user table, refuses
 * fail counts above 10, confirms some users on the host employee table, and builds the
 * SessionObject. performTask stores it in a session with a fresh id and checks hsID for another
 * session of the same user. It chooses the forward page from the days to expiry, the password, an
 * ADMIN prefix and the authority check. The fail count is written with 0 on success, 1 when the
 * credentials are not found, and 19 on FAIL.
 */
package com.dortemex.comm;

import com.dortemex.db.TBMAUTHFDbWrap;
import com.dortemex.db.TBMGRUPFDbWrap;
import com.dortemex.db.TBMUSERF;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.db.os390.TBEQSAF1DbWrap;
import com.dortemex.pbf.db.HOSTConnResource;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jsn.jdf.DateTime;
import org.jsn.jdf.Logger;
import org.jsn.jdf.db.BusinessException;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class LoginServlet extends PublicBaseServlet {
	/**
	 * 권한 체크 Method
	 */
	private boolean authorityCheck(String jspcode, String usernumb,
			String usergrup) throws Exception {
		boolean ret = false;

		// The literal text "null" as a screen code means no access, without any lookup.
		if (jspcode.equals("null"))
			return false;

		ConnectionResource res = null;
		try {
			res = new UDBConnResource();
			TBMAUTHFDbWrap authdbwrap = new TBMAUTHFDbWrap(res);
			authdbwrap.getByAuthorityCheck(jspcode, usernumb, usergrup);
			// Reaching here means a row matched the exact triple; a DataNotFoundException below
			// means no access.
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

	private SessionObject authUser(Box box) throws Exception {
		SessionObject so = null;
		ConnectionResource res1 = null, res2 = null;
		try {
			res1 = new UDBConnResource();
			TBMUSERFDbWrap userdbwrap = new TBMUSERFDbWrap(res1);
			TBMUSERF entity = userdbwrap.getByLoginUser(box.get("id")
					.toUpperCase(), box.get("password").toUpperCase());
			int fail = entity.userfail;
			// More than 10 failures blocks login: userfail 11 throws FAIL, which performTask turns
			// into the login-fail page, while 10 still passes.
			if (fail > 10)
				throw new BusinessException("FAIL");

			// Only users whose usercode starts with H and whose usernumb starts with a character
			// ordered before "A", such as a digit, are checked on the host, using the first 7
			// characters of usernumb.
			if (entity.usercode.substring(0, 1).equals("H")
					&& entity.usernumb.substring(0, 1).compareTo("A") < 0) {
				res2 = new HOSTConnResource();
				TBEQSAF1DbWrap qsadbwrap = new TBEQSAF1DbWrap(res2);
				qsadbwrap.getByLoginCheck(entity.usernumb.substring(0, 7));
			}

			so = new SessionObject();
			so.usernumb = entity.usernumb;
			so.usercode = entity.usercode;
			so.usermail = entity.usermail;
			so.username = entity.username;
			so.userdept = entity.usercode;
			so.userexpr = entity.userexpr;
			so.vendshop = entity.cevenshp;

			// Reuses the same UDB connection as the user lookup, before the finally block releases
			// it.
			TBMGRUPFDbWrap gdbw = new TBMGRUPFDbWrap(res1);
			so.usergrup = gdbw.getByUserGroup(entity.usernumb);

		} finally {
			if (res1 != null) {
				res1.release();
			}
			if (res2 != null) {
				res2.release();
			}

		}

		return so;
	}

	private boolean hashTableCheck(String user, String id) {
		// Returns false only when hsID already holds this user with a different session id;
		// otherwise it stores the pair and returns true. For example, user U stored with S1 and
		// now logging in with S2 gets false, and S1 stays stored.
		if (hsID.isEmpty()) {
			hsID.put(user, id);
			return true;
		} else {
			if (hsID.containsKey(user)) {
				if (hsID.get(user).toString().equals(id)) {
					hsID.put(user, id);
					return true;
				} else
					return false;
			} else {
				hsID.put(user, id);
				return true;
			}

		}

	}

	protected void performTask(HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		Box box = HttpUtility.getBox(req);
		SessionObject so = null;

		String jsp = null;

		try {
			so = authUser(box);

			HttpSession session = req.getSession();
			// The id changes on the same session object, so session.getId() below returns the new
			// id for hashTableCheck.
			req.changeSessionId(); // 로그인하면 세션 ID 를 새로 받는다 (세션 고정 방지)
			session.setAttribute("so", so);
			session.setAttribute("bindings.listener",
					new SessionBindingListener());

			int db = DateTime.daysBetween(DateTime.getDateString(),
					so.userexpr);
			// 낙찰 화면은 지정된 IP 대역에서만 접근 허용
			if (box.get("fw").trim().equals("/youngup/nakchal/nakchal.jsp")) {
				// Only a fixed set of remote addresses and the 192.168. range may continue to the
				// nakchal page. Other addresses get local_login_err, with no duplicate-login check
				// and no fail-count reset.
				if (req.getRemoteAddr().equals("203.0.113.3")
						|| req.getRemoteAddr().startsWith("192.168.")
						|| req.getRemoteAddr().equals("203.0.113.1")
						|| req.getRemoteAddr().equals("203.0.113.2")
						|| req.getRemoteAddr().equals("127.0.0.1")) {
					// 중복 로그인 체크
					if (hashTableCheck(so.usernumb, session.getId())) {
						// Order matters here: an ADMIN user with db = 5 still goes to the user
						// page, because the db < 15 test comes first. A password equal to the
						// upper-cased usernumb forces chg_pwd.
						if (db < -60)
							throw new BusinessException("FAIL");
						else if (db < 0
								|| so.usernumb.equals(box.get("password")
										.toUpperCase()))
							jsp = new StringBuffer()
									.append("/comm/chg_pwd.jsp?fw=")
									.append(box.get("fw")).append("&img=")
									.append(box.get("img")).append("&js=")
									.append(box.get("js")).append("&id=")
									.append(so.usernumb).toString();
						else if (db < 15)
							jsp = "/comm/jumpurl.jsp?fw=/vend/user/user.jsp&img=b1"; // password
																						// update
						else if (so.usernumb.startsWith("ADMIN"))
							jsp = "/comm/jumpurl.jsp?fw=/admin/admin.jsp&img=b1";
						else if (authorityCheck(box.get("js"), so.usernumb,
								so.usergrup))
							jsp = new StringBuffer()
									.append("/comm/jumpurl.jsp?fw=")
									.append(box.get("fw")).append("&img=")
									.append(box.get("img")).toString();
						else
							jsp = "/comm/jumpurl.jsp?fw=/index_main.jsp&img=b1";

						// Written with 0 once a forward page is chosen, including the
						// password-change and user-page cases.
						updateByLoginFailCount(so.usernumb, 0);
					} else {
						// Another session already holds this user in hsID.
						jsp = new StringBuffer()
								.append("/comm/login_forward_err.jsp?fw=")
								.append(box.get("fw")).append("&img=")
								.append(box.get("img")).append("&js=")
								.append(box.get("js")).toString();
					}
				} else {
					jsp = new StringBuffer()
							.append("/comm/local_login_err.jsp?fw=")
							.append(box.get("fw")).append("&img=")
							.append(box.get("img")).append("&js=")
							.append(box.get("js")).toString();
				}
			} else {
				// 중복 로그인 체크
				if (hashTableCheck(so.usernumb, session.getId())) {
					if (db < -60)
						throw new BusinessException("FAIL");
					else if (db < 0
							|| so.usernumb.equals(box.get("password")
									.toUpperCase()))
						jsp = new StringBuffer().append("/comm/chg_pwd.jsp?fw=")
								.append(box.get("fw")).append("&img=")
								.append(box.get("img")).append("&js=")
								.append(box.get("js")).append("&id=")
								.append(so.usernumb).toString();
					else if (db < 15)
						jsp = "/comm/jumpurl.jsp?fw=/vend/user/user.jsp&img=b1"; // password
																					// update
					else if (so.usernumb.startsWith("ADMIN"))
						jsp = "/comm/jumpurl.jsp?fw=/admin/admin.jsp&img=b1";
					else if (authorityCheck(box.get("js"), so.usernumb,
							so.usergrup))
						jsp = new StringBuffer()
								.append("/comm/jumpurl.jsp?fw=")
								.append(box.get("fw")).append("&img=")
								.append(box.get("img")).toString();
					else
						jsp = "/comm/jumpurl.jsp?fw=/index_main.jsp&img=b1";

					updateByLoginFailCount(so.usernumb, 0);
				} else {
					jsp = new StringBuffer()
							.append("/comm/login_forward_err.jsp?fw=")
							.append(box.get("fw")).append("&img=")
							.append(box.get("img")).append("&js=")
							.append(box.get("js")).toString();
				}
			}
			// 로그인 로깅
			Logger.info.println(new StringBuffer().append(so.usernumb)
					.append("[").append(so.username).append("/")
					.append(so.vendshop).append("]").toString());
		} catch (DataNotFoundException e) {
			jsp = new StringBuffer().append("/comm/login_err.jsp?fw=")
					.append(box.get("fw")).append("&img=")
					.append(box.get("img")).append("&js=")
					.append(box.get("js")).toString();

			// Credentials not found: the fail count for the upper-cased id as typed is written
			// with 1.
			updateByLoginFailCount(box.get("id").toUpperCase(), 1);
		} catch (BusinessException be) {
			// Only FAIL is handled; any other BusinessException message leaves jsp null when it
			// reaches printJspPage.
			if (be.getMessage().equals("FAIL")) {
				// 로그인 불가 처리
				jsp = new StringBuffer().append(
						"/comm/loginfail_alert.jsp?fw=").append(
						box.get("fw")).append("&img=").append(
						box.get("img")).append("&js=").append(
						box.get("js")).toString();
				// Passes 19, above the limit of 10 that authUser checks.
				updateByLoginFailCount(box.get("id").toUpperCase(), 19);
			}
		}
		printJspPage(req, res, jsp);
	}

	/**
	 * Runs the update in its own transaction and commits it. Any failure is rolled back and
	 * swallowed, so login handling never fails because of it.
	 */
	private void updateByLoginFailCount(String usernumb, int count) {
		UDBTranResource res = null;
		UserTransaction tx = null;
		try {
			res = new UDBTranResource();
			tx = res.getUserTransaction();
			TBMUSERFDbWrap userdbwrap = new TBMUSERFDbWrap(res);
			userdbwrap.updateByLoginFailCount(usernumb, count);
			tx.commit();
		} catch (Exception e) {
			try {
				tx.rollback();
			} catch (Exception esub) {
			}
		} finally {
			if (res != null) {
				res.release();
			}
		}
	}

}
