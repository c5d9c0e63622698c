/*
 * Static holder for a single Context, null until setContext is called.
 */
package com.fenlarix.im;

import android.content.Context;

/**
 * 聊聊模块的应用上下文，由IMHelper.initIM设置
 */
public class IMContext {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		IMContext.context = context;
	}
}
