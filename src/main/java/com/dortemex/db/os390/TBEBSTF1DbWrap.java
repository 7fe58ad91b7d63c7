/*
 * Reads the repair work lines of one repair work number from TBEBSTF1, in sequence order.
 */
package com.dortemex.db.os390;

import java.util.Vector;

import com.dortemex.db.DbWrap;

import org.jsn.jdf.db.ConnectionContext;

public class TBEBSTF1DbWrap extends DbWrap {
	public TBEBSTF1DbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 보수 공사 번호의 내역 (순번 순) */
	public Vector getByBoSuGongSaBeonHoJeongBo(String cebstmno) throws Exception {
		return select(TBEBSTF1.class, "SELECT CEBSTMNO, CEBSTSEQ, CEBSTPJNO, CEBSTNIT, CEBSTQTY, CEBSTDAT, CEBSTDSC"
				+ " FROM TBEBSTF1 WHERE CEBSTMNO = ? ORDER BY CEBSTSEQ", new Object[] { cebstmno });
	}
}
