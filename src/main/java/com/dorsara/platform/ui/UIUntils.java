/*
 * Turns nullable values into display text, with an optional fallback for empty results.
 */
package com.dorsara.platform.ui;

/**
 * 控件属性文本的格式化
 */
public class UIUntils {

	/**
	 * null 返回空串，其余返回其文本
	 */
	public static String getFormatUIText(Object text) {
		return text == null ? "" : text.toString();
	}

	/**
	 * 为空时返回默认值
	 */
	public static String getFormatUIText(Object text, String defaultText) {
		String str = getFormatUIText(text);
		// Both null and an empty toString give defaultText.
		return str.length() == 0 ? defaultText : str;
	}
}
