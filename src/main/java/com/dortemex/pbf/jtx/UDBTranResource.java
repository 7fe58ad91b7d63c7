/*
 * Transaction variant: auto-commit is off from construction, commit and rollback go through
 * getUserTransaction, and release discards anything not yet committed.
 */
package com.dortemex.pbf.jtx;

import java.sql.SQLException;

import com.dortemex.pbf.db.UDBConnResource;

import org.jsn.jdf.jtx.TransactionContext;
import org.jsn.jdf.jtx.UserTransaction;

/** 포털 DB 트랜잭션 연결. auto-commit off; release() 는 커밋하지 않고 닫는다. */
public class UDBTranResource extends UDBConnResource implements TransactionContext {
	public UDBTranResource() throws Exception {
		super();
		conn.setAutoCommit(false);
	}

	public UserTransaction getUserTransaction() {
		return new UserTransaction() {
			public void commit() throws SQLException {
				conn.commit();
			}

			public void rollback() throws SQLException {
				conn.rollback();
			}
		};
	}

	public void release() {
		try {
			// Uncommitted work is rolled back here, so callers must commit before release.
			if (conn != null && !conn.getAutoCommit())
				conn.rollback();
		} catch (SQLException e) {
		}
		super.release();
	}
}
