/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 * Reads jdf.properties from the class path (UTF-8).
 */
package org.jsn.jdf;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Configuration implements Config {
	private static Properties props;

	public Configuration() {
		load();
	}

	private static synchronized Properties load() {
		if (props == null) {
			Properties p = new Properties();
			try (InputStream in = Configuration.class.getClassLoader().getResourceAsStream("jdf.properties")) {
				if (in != null)
					p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("jdf.properties: " + e.getMessage(), e);
			}
			props = p;
		}
		return props;
	}

	public String get(String key) throws Exception {
		String value = props.getProperty(key);
		if (value == null)
			throw new Exception("configuration key not found: " + key);
		return value.trim();
	}

	public String getString(String key) throws Exception {
		return get(key);
	}
}
