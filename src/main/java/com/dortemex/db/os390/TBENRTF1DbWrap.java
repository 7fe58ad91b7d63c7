/*
 * Reads one repair material row from TBENRTF1 by part number.
 */
package com.dortemex.db.os390;

import com.dortemex.db.DbWrap;

import org.jsn.jdf.db.ConnectionContext;

public class TBENRTF1DbWrap extends DbWrap {
	public TBENRTF1DbWrap(ConnectionContext ctx) {
		super(ctx);
	}

	/** 품번으로 조회, 없으면 DataNotFoundException */
	public TBENRTF1 getByBoSuJaJaeInfo(String cenrtnit) throws Exception {
		// CENRTIMG is not selected, so it stays null on the returned row.
		return (TBENRTF1) selectOne(TBENRTF1.class,
				"SELECT CENRTNIT, CENRTNAM, CENRTSPC, CENRTUNT, CENRTPRC FROM TBENRTF1 WHERE CENRTNIT = ?",
				new Object[] { cenrtnit });
	}
}
