/*
 * Builds an H5 login URL that carries the user id, the password and a target path as query
 * parameters, using either the given credentials or the logged-in member's.
 */
package com.dorsara.system.utils;

import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;

/**
 * h5接口地址
 */
public class WebUrl {

	/**
	 * 设置h5接口地址
	 */
	public static String setWebUrl(String url, String usern, String pwd) {
		String str = SystemConstant.H5URL + "/app_login.do?userid=" + usern
				+ "&password=" + pwd + "&to=" + url;
		return str;

	}

	public static String setWebUrl(String url) {
		// Both values come from the application's current member, so a member must be set before
		// calling.
		String usern = CustomApplication.getInstance().getMember().getAccount();
		String pwd = CustomApplication.getInstance().getMember().getPassword();
		String str = SystemConstant.H5URL + "/app_login.do?userid=" + usern
				+ "&password=" + pwd + "&to=" + url;
		return str;

	}
}
