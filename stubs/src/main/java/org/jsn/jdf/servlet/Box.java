/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf.servlet;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/** 요청 파라미터 (이름 → 모든 값). 없는 값은 "" / 0 으로 읽힌다. */
public class Box {
	protected Hashtable<String, String[]> values = new Hashtable<String, String[]>();

	/** 첫 값, 없으면 "". */
	public String get(String name) {
		String[] v = values.get(name);
		return v == null || v.length == 0 || v[0] == null ? "" : v[0];
	}

	public String getString(String name) {
		return get(name);
	}

	/** 숫자가 아니거나 없으면 0. */
	public int getInt(String name) {
		try {
			return Integer.parseInt(get(name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public Vector getVector(String name) {
		String[] v = values.get(name);
		return v == null ? new Vector() : new Vector(Arrays.asList(v));
	}

	/**
	 * 이름이 같은 파라미터를 공개 필드에 넣는다: String 은 첫 값, int 는 숫자로 (숫자가 아니면 그대로),
	 * Vector 는 모든 값. 그 밖의 형과 파라미터가 없는 필드는 손대지 않는다.
	 */
	public void copyToEntity(Object target) {
		for (Field f : target.getClass().getFields()) {
			String[] v = values.get(f.getName());
			if (v != null && v.length > 0)
				setField(target, f, v);
		}
	}

	protected static void setField(Object target, Field f, String[] v) {
		if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
			return;
		try {
			Class<?> type = f.getType();
			if (type == String.class)
				f.set(target, v[0]);
			else if (type == int.class)
				f.setInt(target, Integer.parseInt(v[0].trim()));
			else if (type == Vector.class)
				f.set(target, new Vector(Arrays.asList(v)));
		} catch (NumberFormatException e) {
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
