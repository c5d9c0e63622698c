/*
 * Turns a string into pinyin initials one character at a time. ASCII passes through unchanged. Any
 * other character is encoded as GB2312, and its two-byte code is looked up in sorted range bounds
 * to pick a letter.
 */
package com.dorsara.system.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音: GB2312一级汉字按拼音排序, 由编码所在区间得到每个汉字的拼音首字母
 */
public class CharacterParser {

	/**
	 * Sorted bounds with one more entry than LETTERS, so entries i and i+1 bracket letter i; a
	 * code below the first entry or at or above the last gets no letter.
	 */
	private static final int[] CODES = { 45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896,
			50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290 };
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

	/**
	 * 汉字换成拼音首字母, 其他字符不变, 如 "张三a" 得到 "zsa"
	 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		// chs must not be null, since toCharArray is called on it directly.
		for (char c : chs.toCharArray()) {
			sb.append(getFirstLetter(c));
		}
		return sb.toString();
	}

	private char getFirstLetter(char c) {
		if (c < 128) {
			return c;
		}
		byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
		if (b.length == 2) {
			// Each byte is masked to 0..255 before combining, because Java bytes are signed; a
			// code equal to CODES[0] maps to 'a'.
			int code = (b[0] & 0xff) * 256 + (b[1] & 0xff);
			for (int i = 0; i < LETTERS.length(); i++) {
				if (code >= CODES[i] && code < CODES[i + 1]) {
					return LETTERS.charAt(i);
				}
			}
		}
		// Characters that do not encode to exactly two bytes, or whose code lies outside every
		// range, come back unchanged.
		return c;
	}
}
