/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.jtx;

import java.sql.SQLException;

public interface UserTransaction {
	void commit() throws SQLException;

	void rollback() throws SQLException;
}
