/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.db;

public class BusinessException extends Exception {
	public BusinessException() {
		super();
	}

	public BusinessException(String message) {
		super(message);
	}
}
