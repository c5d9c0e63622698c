/*
 * Immutable key/value pair; the value can be any object, including null.
 */
package com.dorsara.platform.tools;

/**
 * 页面跳转时携带的键值参数
 */
public class JEREHProperty {

	private String key;

	private Object value;

	public JEREHProperty(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
