/*
 * String helpers: null-safe toString, boolean parsing, a decoder that samples large images down,
 * and a JPEG compressor that returns the bytes as a stream.
 */
package com.dorsara.platform.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 字符串工具类
 */
public class JEREHCommonStrTools {

	/**
	 * null转为空串，其余取toString
	 */
	public static String getFormatStr(Object o) {
		return o == null ? "" : o.toString();
	}

	public static boolean getFormatBoolean(Object o) {
		// Only "true" in any letter case, after trimming, gives true; null and any other text give
		// false.
		return Boolean.parseBoolean(getFormatStr(o).trim());
	}

	/**
	 * 按不超过1024像素的边长采样读取图片
	 */
	public static Bitmap getBitmapToSub(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample size doubles until the longer side fits in 1024. For example, 3000x2000 gives
		// sample 4, so the image decodes at 750x500. A file that cannot be decoded reports -1
		// sizes and stays at sample 1.
		while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 图片按质量压缩为JPEG流
	 */
	public static ByteArrayInputStream getFileInput(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality runs from 0 to 100. The stream holds the whole compressed image in memory.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return new ByteArrayInputStream(out.toByteArray());
	}
}
