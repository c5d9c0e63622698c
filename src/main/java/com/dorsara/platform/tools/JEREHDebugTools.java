/*
 * Logs "method: msg" at the given android.util.Log priority, tagged with the class's simple name.
 */
package com.dorsara.platform.tools;

import android.util.Log;

/**
 * 调试输出工具类，level为android.util.Log的级别
 */
public class JEREHDebugTools {

	public static void Sysout(Class<?> cls, String method, int level, Object msg) {
		Log.println(level, cls.getSimpleName(), method + ": " + msg);
	}
}
