/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.db;

/** 사용 후 release() 로 돌려주는 연결 자원. */
public interface ConnectionResource extends ConnectionContext {
	void release();
}
