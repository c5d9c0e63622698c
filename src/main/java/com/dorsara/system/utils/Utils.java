/*
 * Downloads an image on a new thread and posts the result to a Handler created by the caller, so
 * the listener runs on the caller's thread.
 */
package com.dorsara.system.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片下载：在子线程中下载，回调在调用线程上执行，下载失败时bitmap为null
 */
public class Utils {

	public interface OnLoadImageListener {
		void OnLoadImage(Bitmap bitmap, String bitmapPath);
	}

	public static void onLoadImage(final URL bitmapUrl, final OnLoadImageListener onLoadImageListener) {
		// new Handler() binds to the calling thread's Looper, so onLoadImage must be called on a
		// thread that has one, such as the main thread.
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = bitmapUrl.openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
				}
				// Copied to a final local so the anonymous Runnable can capture it.
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					public void run() {
						// bitmapPath is the URL's string form.
						onLoadImageListener.OnLoadImage(result, bitmapUrl.toString());
					}
				});
			}
		}.start();
	}
}
