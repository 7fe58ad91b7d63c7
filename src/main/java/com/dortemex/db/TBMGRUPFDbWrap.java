/*
 * Reads and writes TBMGRUPF rows that tie a user number (GRUPNUMB) to a group code (GRUPGRUP) with
 * a GRUPAUTH flag. getByUserGroup returns quoted codes in the form that
 * TBMAUTHFDbWrap.getByAuthorityCheck takes as usergrup. Lookups from either side share one joined
 * SELECT. Each count method applies the same optional WHERE as its list method.
 */
package com.dortemex.db;

import java.util.Vector;

import com.dortemex.db.cond.CommCondition;

import org.jsn.jdf.db.ConnectionContext;

/** 사용자 그룹 (TBMGRUPF). 그룹 이름은 그룹코드를 사용자번호로 가진 TBMUSERF 행의 이름. GRUPAUTH 가 'N' 이면 소속이 아니다. */
public class TBMGRUPFDbWrap extends DbWrap {
	/**
	 * TBMUSERF is joined twice: U names the member and N names the group, whose code is looked up
	 * as a user number. The alias GRUPNAME lets fill set grupname.
	 */
	private static final String LIST = "SELECT G.GRUPNUMB, G.GRUPGRUP, G.GRUPAUTH, U.USERNAME, N.USERNAME AS GRUPNAME"
			+ " FROM TBMGRUPF G LEFT JOIN TBMUSERF U ON U.USERNUMB = G.GRUPNUMB LEFT JOIN TBMUSERF N ON N.USERNUMB = G.GRUPGRUP";

	public TBMGRUPFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 사용자의 그룹코드들: 'ZBS0001','ZJA0001' (없으면 "") */
	public String getByUserGroup(String usernumb) throws Exception {
		// Rows with GRUPAUTH 'N' are skipped, and a null flag still counts as a member;
		// selectStrings trims each code.
		Vector codes = selectStrings("SELECT GRUPGRUP FROM TBMGRUPF WHERE GRUPNUMB = ? AND COALESCE(GRUPAUTH, '') <> 'N'"
				+ " ORDER BY GRUPGRUP", new Object[] { usernumb });
		// An empty result returns "" rather than inList's '', which getByAuthorityCheck reads as
		// having no groups. For example, the codes G1 and G2 give 'G1','G2'.
		return codes.isEmpty() ? "" : inList(codes);
	}

	/** 그룹(cond.numb)에 속한 사용자들 */
	public int getByGroupAuthrityHyCount(CommCondition cond) throws Exception {
		Vector args = new Vector();
		// Counts the members of group cond.numb; an empty numb counts every row.
		return selectInt("SELECT COUNT(*) FROM TBMGRUPF G" + where("G.GRUPGRUP = ?", cond.numb, args), args.toArray());
	}

	public Vector getByGroupAuthrityHy(CommCondition cond) throws Exception {
		Vector args = new Vector();
		String w = where("G.GRUPGRUP = ?", cond.numb, args);
		// where fills args before toArray is taken; rows are ordered by group, then by member.
		return select(TBMGRUPF.class, LIST + w + " ORDER BY G.GRUPGRUP, G.GRUPNUMB", args.toArray(), cond.page);
	}

	/** 사용자(cond.numb)가 속한 그룹들 */
	public int getByUserGroupHyCount(CommCondition cond) throws Exception {
		Vector args = new Vector();
		// Same as the group count, keyed on the member side.
		return selectInt("SELECT COUNT(*) FROM TBMGRUPF G" + where("G.GRUPNUMB = ?", cond.numb, args), args.toArray());
	}

	public Vector getByUserGroupHy(CommCondition cond) throws Exception {
		Vector args = new Vector();
		String w = where("G.GRUPNUMB = ?", cond.numb, args);
		// Ordered by member, then by group.
		return select(TBMGRUPF.class, LIST + w + " ORDER BY G.GRUPNUMB, G.GRUPGRUP", args.toArray(), cond.page);
	}

	public void delete(String grupnumb, String grupgrup) throws Exception {
		// A missing pair is not an error, because update is used here.
		update("DELETE FROM TBMGRUPF WHERE GRUPNUMB = ? AND GRUPGRUP = ?", new Object[] { grupnumb, grupgrup });
	}

	/** 추가. 이미 있으면 DuplicateKeyException */
	public void insert(TBMGRUPF e) throws Exception {
		update("INSERT INTO TBMGRUPF (GRUPNUMB, GRUPGRUP, GRUPAUTH) VALUES (?, ?, ?)",
				new Object[] { e.grupnumb, e.grupgrup, e.grupauth });
	}

	/** 수정. 없으면 NoAffectedException */
	public void update(TBMGRUPF e) throws Exception {
		// Only the GRUPAUTH flag changes.
		updateOne("UPDATE TBMGRUPF SET GRUPAUTH = ? WHERE GRUPNUMB = ? AND GRUPGRUP = ?",
				new Object[] { e.grupauth, e.grupnumb, e.grupgrup });
	}
}
