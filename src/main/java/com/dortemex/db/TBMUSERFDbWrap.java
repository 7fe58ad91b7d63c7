/*
 * Reads and writes TBMUSERF user rows for login, failed-login counting, lost and changed
 * passwords, partner-staff and keyword searches, sender and recipient names on messages, and admin
 * create, edit and delete. The partner-staff and keyword searches each pair a count method with a
 * list method that build their condition the same way, so the total agrees with the rows being
 * paged. A password change takes two calls: getByBiMilBeonHo checks the current password and
 * returns the history, then userUpdate stores the new password, the history the caller put in
 * entity.userback, and a new expiry.
 */
package com.dortemex.db;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Vector;

import com.dortemex.comm.mail.LostPass01C;
import com.dortemex.comm.ms.MessageC;
import com.dortemex.db.cond.CommCondition;
import com.dortemex.pbf.PageControl;

import org.jsn.jdf.db.ConnectionContext;

/** 사용자 (TBMUSERF) */
public class TBMUSERFDbWrap extends DbWrap {
	/** 목록/엑셀에 내보내는 컬럼 (비밀번호, 주민번호 제외) */
	private static final String LIST_COLS = "USERNUMB, USERNAME, USERCODE, USERMAIL, USERTELE, USERMBPN, CEVENSHP, USEREXPR";

	public TBMUSERFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 로그인: 사용자번호와 비밀번호(대문자)가 맞는 사용자. 없으면 DataNotFoundException */
	public TBMUSERF getByLoginUser(String usernumb, String userpass) throws Exception {
		// The password is compared exactly as passed; no case change is applied here.
		return (TBMUSERF) selectOne(TBMUSERF.class, "SELECT * FROM TBMUSERF WHERE USERNUMB = ? AND USERPASS = ?",
				new Object[] { usernumb, userpass });
	}

	/** 로그인 사용자 조회: whereClause 는 " WHERE USERNUMB IN (...)" */
	public Vector getByLoginUser(String whereClause) throws Exception {
		// whereClause goes in unchanged with no bind values, so it must begin with a space and
		// carry the whole condition.
		return select(TBMUSERF.class, "SELECT " + LIST_COLS + " FROM TBMUSERF" + whereClause + " ORDER BY USERNUMB", null);
	}

	/** 로그인 실패 횟수: 0 이면 초기화, 아니면 count 만큼 더한다 */
	public void updateByLoginFailCount(String usernumb, int count) throws Exception {
		// Only 0 resets the counter; any other value, negative too, is added to the stored value
		// inside the SQL rather than to a value read earlier.
		if (count == 0)
			update("UPDATE TBMUSERF SET USERFAIL = 0 WHERE USERNUMB = ?", new Object[] { usernumb });
		else
			update("UPDATE TBMUSERF SET USERFAIL = USERFAIL + ? WHERE USERNUMB = ?", new Object[] { count, usernumb });
	}

	/** 협력사원(업체코드가 있는 사용자) 검색 조건. gubun 1 이름, 2 사용자번호, 3 업체코드; jogeon 검색어 */
	private String hyeobRyeokSaWonWhere(String gubun, String jogeon, Vector args) {
		// Partner staff are rows with a non-empty CEVENSHP; this filter stays even when no search
		// term is given.
		String where = " WHERE CEVENSHP <> ''";
		// An unknown gubun gives null, which drops the LIKE term so every partner staff row is
		// listed.
		String col = "1".equals(gubun) ? "UPPER(USERNAME)" : "2".equals(gubun) ? "USERNUMB" : "3".equals(gubun) ? "CEVENSHP" : null;
		if (col != null && jogeon != null && jogeon.length() > 0) {
			where += " AND " + col + " LIKE ?";
			// The term is upper-cased and wrapped as a bind value: gubun 1 with jogeon kim gives
			// UPPER(USERNAME) LIKE '%KIM%'; only the fixed column text enters the SQL.
			args.addElement("%" + jogeon.toUpperCase() + "%");
		}
		return where;
	}

	/** sort 1 이름순, 2 업체코드순, 그 밖에는 사용자번호순 */
	private String hyeobRyeokSaWonOrder(String sort) {
		return "1".equals(sort) ? " ORDER BY USERNAME, USERNUMB"
				: "2".equals(sort) ? " ORDER BY CEVENSHP, USERNUMB" : " ORDER BY USERNUMB";
	}

	public int getByHyeobRyeokSaWonCount(String gubun, String jogeon) throws Exception {
		Vector args = new Vector();
		String where = hyeobRyeokSaWonWhere(gubun, jogeon, args);
		// Uses the same condition builder as getByHyeobRyeokSaWon, so the count matches the paged
		// list.
		return selectInt("SELECT COUNT(*) FROM TBMUSERF" + where, args.toArray());
	}

	public Vector getByHyeobRyeokSaWon(String gubun, String jogeon, String sort, PageControl page) throws Exception {
		Vector args = new Vector();
		String where = hyeobRyeokSaWonWhere(gubun, jogeon, args);
		// Every sort ends with USERNUMB, so rows with equal names or codes keep one order from
		// page to page.
		return select(TBMUSERF.class, "SELECT " + LIST_COLS + " FROM TBMUSERF" + where + hyeobRyeokSaWonOrder(sort),
				args.toArray(), page);
	}

	public Vector getByHyeobRyeokSaWonAll(String gubun, String jogeon, String sort) throws Exception {
		// Same query with a null PageControl in place of a page range.
		return getByHyeobRyeokSaWon(gubun, jogeon, sort, null);
	}

	/** 사용자 이름 (없으면 "") */
	private String name(String usernumb) throws Exception {
		Vector v = select(TBMUSERF.class, "SELECT USERNAME FROM TBMUSERF WHERE USERNUMB = ?", new Object[] { usernumb });
		// An unknown user number gives an empty string instead of an exception.
		return v.isEmpty() ? "" : ((TBMUSERF) v.elementAt(0)).username;
	}

	/** 받은 쪽지 목록: 보낸 사람 이름(sendname)을 채운다 */
	public Vector getByUserName(Vector messages) throws Exception {
		// One name query per message, so n messages cost n queries; the messages are filled in
		// place and the same Vector is returned.
		for (int i = 0; i < messages.size(); i++) {
			MessageC m = (MessageC) messages.elementAt(i);
			m.sendname = name(m.mesgsend);
		}
		return messages;
	}

	/** 쪽지 하나: 보낸 사람과 받는 사람 이름을 채운다 */
	public MessageC getByUserName(MessageC message) throws Exception {
		message.sendname = name(message.mesgsend);
		message.accpname = name(message.mesgaccp);
		return message;
	}

	/** 보낸 쪽지 목록: 받는 사람 이름(accpname)을 채운다 */
	public Vector accp_selectName(Vector messages) throws Exception {
		for (int i = 0; i < messages.size(); i++) {
			MessageC m = (MessageC) messages.elementAt(i);
			m.accpname = name(m.mesgaccp);
		}
		return messages;
	}

	/** 비밀번호 분실: 사용자번호와 메일 (주어지면 주민번호, 업체번호) 이 맞는 사용자. 없으면 DataNotFoundException */
	public TBMUSERF getByLostUserPass(LostPass01C cond) throws Exception {
		Vector args = new Vector();
		// The user number is trimmed and upper-cased, but the mail is only trimmed, so mail
		// matching keeps its case.
		args.addElement(cond.usernumb.trim().toUpperCase());
		args.addElement(cond.usermail.trim());
		String sql = "SELECT * FROM TBMUSERF WHERE USERNUMB = ? AND USERMAIL = ?";
		// A blank resident number or company number drops that condition; these fields must not be
		// null, since trim is called on them.
		if (cond.userjuno.trim().length() > 0) {
			sql += " AND USERJUNO = ?";
			args.addElement(cond.userjuno.trim());
		}
		if (cond.cevennum.trim().length() > 0) {
			// The company number is matched through TBEVENF1, which maps CEVENNUM to the CEVENSHP
			// code kept on the user row.
			sql += " AND CEVENSHP IN (SELECT CEVENSHP FROM TBEVENF1 WHERE CEVENNUM = ?)";
			args.addElement(cond.cevennum.trim());
		}
		return (TBMUSERF) selectOne(TBMUSERF.class, sql, args.toArray());
	}

	/** 비밀번호를 바꾸고 실패 횟수를 지운다 */
	public void updateUserFailPasse(String usernumb, String userpass) throws Exception {
		// Stores the password upper-cased and clears USERFAIL in the same statement.
		updateOne("UPDATE TBMUSERF SET USERPASS = ?, USERFAIL = 0 WHERE USERNUMB = ?",
				new Object[] { userpass.toUpperCase(), usernumb });
	}

	/** 사용자 정보 (없으면 빈 TBMUSERF) */
	public TBMUSERF getBySaYongJaJeongBo(String usernumb) throws Exception {
		Vector v = select(TBMUSERF.class, "SELECT " + LIST_COLS + " FROM TBMUSERF WHERE USERNUMB = ?", new Object[] { usernumb });
		// Only LIST_COLS are read, so the password, resident number and history stay null even for
		// a found user.
		return v.isEmpty() ? new TBMUSERF() : (TBMUSERF) v.elementAt(0);
	}

	/** 사용자 검색: keywd 가 사용자번호나 이름에 들어 있는 사용자 */
	private static final String USER_KEYWD = "USERNUMB LIKE '%' || UPPER(?) || '%' OR UPPER(USERNAME) LIKE '%' || UPPER(?) || '%'";

	public int getByUserHyCount(CommCondition cond) throws Exception {
		Vector args = new Vector();
		// USER_KEYWD has two placeholders for the one keyword: the user number and the upper-cased
		// name.
		String where = where(USER_KEYWD, cond.keywd, args);
		return selectInt("SELECT COUNT(*) FROM TBMUSERF" + where, args.toArray());
	}

	public Vector getByUserHy(CommCondition cond) throws Exception {
		Vector args = new Vector();
		String where = where(USER_KEYWD, cond.keywd, args);
		return select(TBMUSERF.class, "SELECT " + LIST_COLS + " FROM TBMUSERF" + where + " ORDER BY USERNUMB",
				args.toArray(), cond.page);
	}

	/** 현재 비밀번호가 맞으면 비밀번호 이력(USERBACK)을, 틀리면 DataNotFoundException */
	public String getByBiMilBeonHo(String usernumb, String userpass) throws Exception {
		TBMUSERF u = (TBMUSERF) selectOne(TBMUSERF.class,
				"SELECT USERBACK FROM TBMUSERF WHERE USERNUMB = ? AND USERPASS = ?", new Object[] { usernumb, userpass });
		// A matching user with no history gives an empty string, never null.
		return u.userback == null ? "" : u.userback;
	}

	/** 새 비밀번호, 이력(entity.userback), 새 만료일(오늘+90일) 저장 */
	public void userUpdate(TBMUSERF entity, String newPassword) throws Exception {
		// Clearing USERFAIL here means a password change also drops earlier failed logins;
		// newPassword is stored as passed, with no case change.
		updateOne("UPDATE TBMUSERF SET USERPASS = ?, USERBACK = ?, USEREXPR = ?, USERFAIL = 0 WHERE USERNUMB = ?",
				new Object[] { newPassword, entity.userback, expiry(), entity.usernumb });
	}

	private static String expiry() {
		// Today in the server's default time zone plus 90 days, as eight-digit yyyyMMdd text.
		return LocalDate.now().plusDays(90).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	public TBMUSERF selectView(String usernumb) throws Exception {
		return (TBMUSERF) selectOne(TBMUSERF.class, "SELECT * FROM TBMUSERF WHERE USERNUMB = ?", new Object[] { usernumb });
	}

	public void delete(Vector usernumbs) throws Exception {
		update("DELETE FROM TBMUSERF WHERE USERNUMB IN (" + inList(usernumbs) + ")", null);
	}

	/** 등록. 비밀번호 이력은 첫 비밀번호, 만료일이 비어 있으면 오늘+90일 */
	public void insert(TBMUSERF e) throws Exception {
		// USERFAIL starts at 0 and USERBACK is seeded with the first password, so it counts as
		// history from the start; a null or empty expiry gets today plus 90 days.
		update("INSERT INTO TBMUSERF (USERNUMB, USERPASS, USERNAME, USERMAIL, USERCODE, USEREXPR, USERFAIL, USERJUNO, USERBACK,"
				+ " USERLGIP, USERTELE, USERMBPN, CEVENSHP) VALUES (?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?)",
				new Object[] { e.usernumb, e.userpass, e.username, e.usermail, e.usercode,
						e.userexpr == null || e.userexpr.length() == 0 ? expiry() : e.userexpr, e.userjuno, e.userpass, e.userlgip,
						e.usertele, e.usermbpn, e.cevenshp });
	}

	public int selectCount(String whereClause) throws Exception {
		return selectInt("SELECT COUNT(*) FROM TBMUSERF" + whereClause, null);
	}

	public Vector select(String whereClause, PageControl pc) throws Exception {
		// whereClause is added unchanged with no bind values, then ordered by USERNUMB and limited
		// to the range in pc.
		return select(TBMUSERF.class, "SELECT " + LIST_COLS + " FROM TBMUSERF" + whereClause + " ORDER BY USERNUMB", null, pc);
	}

	/** 관리자의 사용자 수정 */
	public void update(TBMUSERF e) throws Exception {
		// Writes the password and contact fields from e; USEREXPR, USERFAIL and USERBACK keep
		// their stored values.
		updateOne("UPDATE TBMUSERF SET USERPASS = ?, USERNAME = ?, USERMAIL = ?, USERCODE = ?, USERJUNO = ?, USERTELE = ?,"
				+ " USERMBPN = ?, CEVENSHP = ? WHERE USERNUMB = ?",
				new Object[] { e.userpass, e.username, e.usermail, e.usercode, e.userjuno, e.usertele, e.usermbpn, e.cevenshp,
						e.usernumb });
	}
}
