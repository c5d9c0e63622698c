/*
 * Shared image cache keyed by URL: get checks memory first, then a file in the app cache
 * directory, and copies a disk hit into memory; put always fills memory and can also write a PNG
 * file.
 */
package com.dorsara.platform.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.dorsara.system.application.CustomApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 网络图片缓存：内存 LRU，可选保存到应用缓存目录
 */
public class JEREHImageViewCache {
	private static JEREHImageViewCache instance;

	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Entries are sized in bytes against the 8 MB budget: a 100x100 ARGB_8888 bitmap has
			// 400-byte rows, so it counts as 40000.
			return value.getRowBytes() * value.getHeight();
		}
	};

	public static synchronized JEREHImageViewCache getInstance() {
		if (instance == null) {
			instance = new JEREHImageViewCache();
		}
		return instance;
	}

	private File file(String url) {
		File dir = new File(CustomApplication.getInstance().getCacheDir(), "jrImgCache");
		dir.mkdirs();
		// The file name is the URL's hash code in hex; mkdirs runs on each call so the directory
		// exists before any read or write.
		return new File(dir, Integer.toHexString(url.hashCode()));
	}

	public boolean isBitmapExit(String url) {
		return memory.get(url) != null || file(url).exists();
	}

	public Bitmap get(String url) {
		Bitmap bitmap = memory.get(url);
		if (bitmap == null && file(url).exists()) {
			bitmap = BitmapFactory.decodeFile(file(url).getPath());
			if (bitmap != null) {
				memory.put(url, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * saveFile 为 true 时同时写入缓存目录
	 */
	public void put(String url, Bitmap bitmap, boolean saveFile) {
		memory.put(url, bitmap);
		if (saveFile) {
			try {
				FileOutputStream out = new FileOutputStream(file(url));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
