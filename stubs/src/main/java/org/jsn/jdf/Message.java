/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf;

/** 메시지 코드와 인자로 만든 안내 문구. toString() 이 문구를 돌려준다. */
public interface Message {
	void setArg(String name, String value);

	void setCode(String code);

	String toString();
}
