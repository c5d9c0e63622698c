/*
 * Loads system.properties once when the class initializes; a missing file prints an error and
 * leaves the set empty.
 */
package com.dorsara.platform.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * 系统配置：读取类路径上的system.properties，同名的Java系统属性优先
 */
public class SystemConfig {

	private static Properties props = new Properties();

	static {
		try {
			InputStream in = SystemConfig.class.getClassLoader().getResourceAsStream("system.properties");
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String get(String key) {
		// A JVM system property wins, then the file, else null.
		return System.getProperty(key, props.getProperty(key));
	}
}
