/*
 * Formats today's date, or a date a given number of days away, using a caller-supplied
 * SimpleDateFormat pattern, in the default locale and time zone.
 */
package com.dorsara.platform.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class JEREHCommonDateTools {

	public static String getCurrentDate(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * 当前日期加days天(可为负数)后的日期
	 */
	public static String getAfterDate(String format, int days) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add carries over into the month and year, so Jan 31 plus 1 day gives Feb 1.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat(format).format(calendar.getTime());
	}
}
