/*
 * Singleton that becomes the process-wide default uncaught exception handler: it logs each crash
 * with the package and thread name, then passes it on to the handler that was installed before it.
 * init must run before any crash, because the log line reads the stored context.
 */
package com.dorsara.system.application;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获：记录未捕获的异常，再交给系统默认处理
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final ExceptionHandler INSTANCE = new ExceptionHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Context context;

	public static ExceptionHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// Skipping this when the handler is already installed keeps a second init from saving
		// itself as defaultHandler, which would make uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("Systemout", context.getPackageName() + " crashed in " + thread.getName(), ex);
		// When there was no earlier handler, the exception is only logged.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
