/*
 * Opens one JDBC connection per instance from configuration and hands it out until release closes
 * it; HOSTConnResource reuses this with the host prefix.
 */
package com.dortemex.pbf.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionResource;

/** 포털 DB (DB2 UDB) 연결. auto-commit. */
public class UDBConnResource implements ConnectionResource {
	protected Connection conn;

	public UDBConnResource() throws Exception {
		this("udb");
	}

	protected UDBConnResource(String db) throws Exception {
		Config conf = new Configuration();
		// Keys are read as com.dortemex.pbf.db.<db>.url, .user and .password.
		String prefix = "com.dortemex.pbf.db." + db;
		conn = DriverManager.getConnection(conf.get(prefix + ".url"), conf.get(prefix + ".user"),
				conf.get(prefix + ".password"));
	}

	public Connection getConnection() throws SQLException {
		return conn;
	}

	public void release() {
		try {
			if (conn != null)
				conn.close();
		} catch (SQLException e) {
		}
		// Setting the field to null makes a second release do nothing.
		conn = null;
	}
}
