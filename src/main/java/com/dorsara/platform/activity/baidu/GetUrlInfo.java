/*
 * Fetches a URL with HTTP GET and reads the body as text. It also wraps a shared JSONUtil so that
 * a parse failure gives an empty list or null instead of an exception. getStr reads through
 * getInStr, which hands back the response stream only for status 200.
 */
package com.dorsara.platform.activity.baidu;

import android.util.Log;

import com.dorsara.platform.http.JSONUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class GetUrlInfo {

	private static JSONUtil jsonUtil = new JSONUtil();

	public static InputStream getInStr(String url) {
		try {
			URL link = new URL(url);
			HttpURLConnection con = (HttpURLConnection) link.openConnection();
			con.setConnectTimeout(100000);
			con.setRequestMethod("GET");
			con.setDoInput(true);
			// Any other status, and any exception while connecting, falls through to return null.
			if (con.getResponseCode() == 200) {
				InputStream in = con.getInputStream();
				return in;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getStr(String url) {
		String result;
		BufferedReader buf = null;
		try {
			InputStream in = getInStr(url);
			// A null stream from getInStr makes InputStreamReader throw, so the catch below turns
			// a failed fetch into a null result.
			buf = new BufferedReader(new InputStreamReader(in));
			result = "";
			String line;
			while ((line = buf.readLine()) != null) {
				// Each line gets a trailing newline, so a body "a\r\nb" comes back as "a\nb\n".
				result += line + "\n";
			}
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public <T> List<T> getList(Class<T> clazz, String jsonstr,String name) {
		List<T> list;

		try {
			list = jsonUtil.parseArray(clazz, jsonstr, name);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			list = Collections.emptyList();
		}
		return list;

	}

	public <T> T getObject(Class<T> clazz, String jsonstr,String name) {
		T t;

		try {
			t = jsonUtil.parseObj(clazz, jsonstr, name);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			e.printStackTrace();
			t = null;
		}
		return t;

	}
}
