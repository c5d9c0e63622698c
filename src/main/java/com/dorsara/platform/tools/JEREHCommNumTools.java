/*
 * Lenient number parsing: a Number is converted directly, anything else is parsed from its trimmed
 * text. Any failure, including a null argument, ends in 0 instead of an exception. The int and
 * float forms are built on the long and double forms.
 */
package com.dorsara.platform.tools;

/**
 * 数字格式化工具类：无法转换的值按0处理
 */
public class JEREHCommNumTools {

	public static double getFormatDouble(Object o) {
		try {
			// For null, o.toString() throws, and the catch below turns that into 0.
			return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(o.toString().trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static float getFormatFloat(Object o) {
		return (float) getFormatDouble(o);
	}

	public static int getFormatInt(Object o) {
		// The long is narrowed, so values outside the int range wrap. For example, "3.7" fails
		// Long.parseLong, falls back to the double 3.7, and becomes 3.
		return (int) getFormatLong(o);
	}

	public static long getFormatLong(Object o) {
		try {
			return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString().trim());
		} catch (Exception e) {
			return (long) getFormatDouble(o);
		}
	}

	/**
	 * 十六进制字符串转整数
	 */
	public static int getFormatInt16(String s) {
		try {
			// Radix 16 without a prefix: "ff" gives 255, while "0xff" fails and gives 0.
			return Integer.parseInt(s.trim(), 16);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 字母转为其在字母表中的序号(a、A为1)，其余字符不变
	 */
	public static String letterToNum(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : JEREHCommonStrTools.getFormatStr(s).toCharArray()) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				// Appends the letter's position as an int, so "b2" gives "22". Letters after i
				// give two digits, so "ab" and "l" both give "12".
				sb.append(Character.toLowerCase(c) - 'a' + 1);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
