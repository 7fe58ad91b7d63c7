/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.db;

import java.sql.Connection;
import java.sql.SQLException;

/** 데이터베이스 연결을 제공하는 문맥. DbWrap 생성자가 받는다. */
public interface ConnectionContext {
	Connection getConnection() throws SQLException;
}
