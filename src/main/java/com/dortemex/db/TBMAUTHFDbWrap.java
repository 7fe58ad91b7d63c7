/*
 * Reads and writes TBMAUTHF rows, each pairing a number (a user or a group code) with a screen
 * code and an AUTHAUTH flag. The screen check tests for a grant and returns the screen's path from
 * TBMPGCDF. The list queries LEFT JOIN user and screen names, so rows with no match still appear
 * with null names. Each count method builds the same optional WHERE through DbWrap.where as its
 * list method.
 */
package com.dortemex.db;

import java.util.Vector;

import com.dortemex.db.cond.CommCondition;

import org.jsn.jdf.db.ConnectionContext;

/** 프로그램 권한 (TBMAUTHF). AUTHAUTH 가 'N' 인 행은 권한이 없는 것으로 본다. */
public class TBMAUTHFDbWrap extends DbWrap {
	/**
	 * The aliases match TBMAUTHF field names, so fill sets username, pgcdname and pgcdurl as well;
	 * the LEFT JOINs keep authority rows whose user or screen row is absent.
	 */
	private static final String LIST = "SELECT A.AUTHNUMB, A.AUTHPGCD, A.AUTHAUTH, U.USERNAME, P.PGCDNAME, P.PGCDURL"
			+ " FROM TBMAUTHF A LEFT JOIN TBMUSERF U ON U.USERNUMB = A.AUTHNUMB LEFT JOIN TBMPGCDF P ON P.PGCDCODE = A.AUTHPGCD";

	public TBMAUTHFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/**
	 * 사용자나 그 그룹(usergrup: 'G1','G2' 목록, "" 또는 null 가능)이 화면코드를 가지면 그 화면의 JSP 경로.
	 * 권한이 없으면 DataNotFoundException.
	 */
	public String getByAuthorityCheck(String jspcode, String usernumb, String usergrup) throws Exception {
		// usergrup goes into the SQL as given, in the list form getByUserGroup returns; for
		// example, 'G1','G2' gives (A.AUTHNUMB = ? OR A.AUTHNUMB IN ('G1','G2')). Either form has
		// one ?, so the argument array stays two long.
		String who = usergrup == null || usergrup.trim().length() == 0 ? "A.AUTHNUMB = ?"
				: "(A.AUTHNUMB = ? OR A.AUTHNUMB IN (" + usergrup + "))";
		// COALESCE makes a null AUTHAUTH count as granted, so only 'N' denies. With no matching
		// grant, selectOne throws DataNotFoundException instead of returning null.
		TBMPGCDF p = (TBMPGCDF) selectOne(TBMPGCDF.class, "SELECT P.PGCDURL FROM TBMPGCDF P WHERE P.PGCDCODE = ?"
				+ " AND EXISTS (SELECT 1 FROM TBMAUTHF A WHERE A.AUTHPGCD = P.PGCDCODE AND COALESCE(A.AUTHAUTH, '') <> 'N' AND "
				+ who + ")", new Object[] { jspcode, usernumb });
		return p.pgcdurl;
	}

	/** 한 프로그램(cond.pgcd)의 권한 현황. pgcd 가 비면 전체 */
	public int getByProgramAuthorityHyCount(CommCondition cond) throws Exception {
		Vector args = new Vector();
		// where adds A.AUTHPGCD = ? and one argument only when pgcd is non-empty; otherwise args
		// stays empty and every row is counted.
		return selectInt("SELECT COUNT(*) FROM TBMAUTHF A" + where("A.AUTHPGCD = ?", cond.pgcd, args), args.toArray());
	}

	public Vector getByProgramAuthorityHy(CommCondition cond) throws Exception {
		Vector args = new Vector();
		// where must run before args.toArray(), because it is what fills args.
		String where = where("A.AUTHPGCD = ?", cond.pgcd, args);
		return select(TBMAUTHF.class, LIST + where + " ORDER BY A.AUTHPGCD, A.AUTHNUMB", args.toArray(), cond.page);
	}

	/** 한 사용자/그룹(cond.numb)의 권한 현황. numb 가 비면 전체 */
	public int getByUserAuthorityHyCount(CommCondition cond) throws Exception {
		Vector args = new Vector();
		// Same as the program count, keyed on the user or group number instead.
		return selectInt("SELECT COUNT(*) FROM TBMAUTHF A" + where("A.AUTHNUMB = ?", cond.numb, args), args.toArray());
	}

	public Vector getByUserAuthorityHy(CommCondition cond) throws Exception {
		Vector args = new Vector();
		String where = where("A.AUTHNUMB = ?", cond.numb, args);
		// Ordered by number, then by screen, the reverse of getByProgramAuthorityHy.
		return select(TBMAUTHF.class, LIST + where + " ORDER BY A.AUTHNUMB, A.AUTHPGCD", args.toArray(), cond.page);
	}

	public void delete(String authnumb, String authpgcd) throws Exception {
		// Uses update, not updateOne, so deleting a pair that is absent raises no error.
		update("DELETE FROM TBMAUTHF WHERE AUTHNUMB = ? AND AUTHPGCD = ?", new Object[] { authnumb, authpgcd });
	}

	/** 추가. 이미 있으면 DuplicateKeyException */
	public void insert(TBMAUTHF e) throws Exception {
		// DbWrap.update turns SQLState 23505 into the DuplicateKeyException.
		update("INSERT INTO TBMAUTHF (AUTHNUMB, AUTHPGCD, AUTHAUTH) VALUES (?, ?, ?)",
				new Object[] { e.authnumb, e.authpgcd, e.authauth });
	}

	/** 수정. 없으면 NoAffectedException */
	public void update(TBMAUTHF e) throws Exception {
		// Only AUTHAUTH changes; the number and the screen code form the key.
		updateOne("UPDATE TBMAUTHF SET AUTHAUTH = ? WHERE AUTHNUMB = ? AND AUTHPGCD = ?",
				new Object[] { e.authauth, e.authnumb, e.authpgcd });
	}
}
