/*
 * Stand-in for WebSphere's com.ibm.ejs.cm.portability.DuplicateKeyException:
 * the SQLException a data source raises when an insert breaks a unique key.
 */
package com.ibm.ejs.cm.portability;

import java.sql.SQLException;

public class DuplicateKeyException extends SQLException {
	public DuplicateKeyException(String reason, String sqlState, int vendorCode) {
		super(reason, sqlState, vendorCode);
	}
}
