/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.jtx;

import org.jsn.jdf.db.ConnectionContext;

/** 트랜잭션을 가진 연결 문맥. */
public interface TransactionContext extends ConnectionContext {
	UserTransaction getUserTransaction();
}
