/*
 * Opens the named SharedPreferences once, in the constructor, with the given mode, and hands it
 * out through a getter.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称和模式取得应用的SharedPreferences
 */
public class JEREHPropertiesTools {

	private SharedPreferences sharePreferences;

	public JEREHPropertiesTools(Context context, String name, int mode) {
		sharePreferences = context.getSharedPreferences(name, mode);
	}

	public SharedPreferences getSharePreferences() {
		return sharePreferences;
	}
}
