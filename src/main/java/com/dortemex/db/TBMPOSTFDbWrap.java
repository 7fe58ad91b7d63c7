/*
 * Looks up TBMPOSTF postal rows by part of the dong name and returns them as TBMPOSTF objects.
 */
package com.dortemex.db;

import java.util.Vector;

import org.jsn.jdf.db.ConnectionContext;

public class TBMPOSTFDbWrap extends DbWrap {
	public TBMPOSTFDbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 읍면동 이름에 dong 이 든 주소 */
	public Vector selectLike(String dong) throws Exception {
		// dong is trimmed and wrapped in %, so " abc " gives %abc%; a null dong throws.
		return select(TBMPOSTF.class, "SELECT POSTCODE, POSTSIDO, POSTGUGN, POSTDONG, POSTBUNJ FROM TBMPOSTF"
				+ " WHERE POSTDONG LIKE ? ORDER BY POSTSIDO, POSTGUGN, POSTDONG, POSTCODE", new Object[] { "%" + dong.trim() + "%" });
	}
}
