/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** 공개 String 필드의 null 정리. */
public class Utility {
	/** null 인 공개 String 필드를 "" 로. */
	public static void fixNull(Object obj) {
		fix(obj, false);
	}

	/** null 인 공개 String 필드를 "" 로, 나머지는 앞뒤 공백 제거. */
	public static void fixNullAndTrim(Object obj) {
		fix(obj, true);
	}

	private static void fix(Object obj, boolean trim) {
		try {
			for (Field f : obj.getClass().getFields()) {
				if (f.getType() != String.class || Modifier.isStatic(f.getModifiers())
						|| Modifier.isFinal(f.getModifiers()))
					continue;
				String v = (String) f.get(obj);
				if (v == null)
					f.set(obj, "");
				else if (trim)
					f.set(obj, v.trim());
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
