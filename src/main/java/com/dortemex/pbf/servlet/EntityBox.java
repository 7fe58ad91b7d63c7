package com.dortemex.pbf.servlet;

import java.lang.reflect.Field;
import java.util.Vector;

import org.jsn.jdf.servlet.Box;

/**
 * 여러 행을 배열 파라미터로 받는 Box. 행 i 는 이름이 공개 필드와 같은 모든 배열의 i 번째 값으로 만든다.
 * 선택 행(check)은 행 번호(0부터)로 보낸다.
 */
public class EntityBox extends Box {
	/** 모든 값, 없으면 빈 배열. */
	public String[] getArray(String name) {
		String[] v = values.get(name);
		return v == null ? new String[0] : v;
	}

	/** 배열 값을 넣는다 (같은 이름의 요청 값은 가려진다). */
	public void put(String name, String[] value) {
		values.put(name, value);
	}

	/** keyField 배열의 길이만큼의 행. 키 값이 빈 행 (split 이 남긴 끝자리)은 건너뛴다. */
	public Vector copyToEntity(Class type, String keyField) throws Exception {
		return copyToEntity(type, keyField, null);
	}

	/** selected 에 행 번호가 있는 행만 (selected 가 null 이면 모든 행). */
	public Vector copyToEntity(Class type, String keyField, String[] selected) throws Exception {
		Vector rows = new Vector();
		String[] keys = getArray(keyField);
		for (int i = 0; i < keys.length; i++) {
			// Rows with an empty key are skipped, but i still counts them, so selected numbers
			// refer to the posted positions.
			if (keys[i] == null || keys[i].length() == 0 || (selected != null && !contains(selected, i)))
				continue;
			Object row = type.getDeclaredConstructor().newInstance();
			for (Field f : type.getFields()) {
				String[] v = values.get(f.getName());
				// An array shorter than the key array leaves this field unset for later rows
				// instead of throwing.
				if (v != null && i < v.length)
					setField(row, f, new String[] { v[i] });
			}
			rows.addElement(row);
		}
		return rows;
	}

	private static boolean contains(String[] selected, int index) {
		for (String s : selected)
			if (s != null && s.trim().equals(String.valueOf(index)))
				return true;
		return false;
	}
}
