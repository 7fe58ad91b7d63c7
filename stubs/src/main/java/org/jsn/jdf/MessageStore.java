/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 * The catalogue is the class-path properties file (UTF-8) named by jdf.properties key org.jsn.jdf.message.file.
 */
package org.jsn.jdf;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class MessageStore implements Message {
	private static Properties catalogue;

	private String code;
	private Hashtable<String, String> args = new Hashtable<String, String>();

	public MessageStore() {
	}

	public MessageStore(String code) {
		this.code = code;
	}

	public void setArg(String name, String value) {
		args.put(name, value == null ? "" : value);
	}

	public void setCode(String code) {
		this.code = code;
	}

	/** 코드의 문구에서 {name} 자리를 setArg 값으로 채운다. 목록에 없는 코드는 코드 그대로. */
	public String toString() {
		String text = catalogue().getProperty(code, code);
		for (Enumeration<String> e = args.keys(); e.hasMoreElements();) {
			String name = e.nextElement();
			text = text.replace("{" + name + "}", args.get(name));
		}
		return text;
	}

	private static synchronized Properties catalogue() {
		if (catalogue == null) {
			Properties p = new Properties();
			try {
				String file = new Configuration().get("org.jsn.jdf.message.file");
				try (InputStream in = MessageStore.class.getClassLoader().getResourceAsStream(file)) {
					if (in == null)
						throw new IllegalStateException("message file not found: " + file);
					p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
			catalogue = p;
		}
		return catalogue;
	}
}
