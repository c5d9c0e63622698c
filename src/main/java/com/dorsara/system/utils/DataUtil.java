/*
 * Formats numbers as strings, either with two decimals or as whole numbers, treating null or empty
 * input as zero.
 */
package com.dorsara.system.utils;

import java.text.DecimalFormat;

public class DataUtil {

	public static String getDoubleMoney(double data)
	{
		DecimalFormat df=new DecimalFormat("0.00");
		return 	df.format(data);
		
	}
	/**
	 * For example, "3.456" gives "3.46". Text that is not a number makes Double.valueOf throw
	 * NumberFormatException.
	 */
	public static String StringToDouble(String data)
	{
		if (data==null||data.equals("")) {
			data="0";
		}
		DecimalFormat df=new DecimalFormat("0.00");
		return 	df.format(Double.valueOf(data));
		
	}
	/**
	 * DecimalFormat rounds half-even by default, so "2.5" gives "2" and "3.5" gives "4".
	 */
	public static String StringToInt(String data)
	{
		if (data==null||data.equals("")) {
			data="0";
		}
		DecimalFormat df=new DecimalFormat("0");
		return 	df.format(Double.valueOf(data));
		
	}
}
