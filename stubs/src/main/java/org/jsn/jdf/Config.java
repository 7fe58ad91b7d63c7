/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf;

public interface Config {
	/** 키의 값. 키가 없으면 예외. */
	String get(String key) throws Exception;

	String getString(String key) throws Exception;
}
