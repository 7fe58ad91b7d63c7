/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.db;

public class NoAffectedException extends Exception {
	public NoAffectedException() {
		super();
	}

	public NoAffectedException(String message) {
		super(message);
	}
}
