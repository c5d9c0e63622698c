/*
 * Rescales a bitmap to an exact size.
 */
package com.fenlarix.im.timchat.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片压缩工具
 */
public class BitmapCompressTools {

	/**
	 * 把图片缩放到指定宽高
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
		Matrix matrix = new Matrix();
		// Separate x and y factors, e.g. 200x100 to 100x100 gives 0.5 and 1.0, so the aspect ratio
		// is not kept.
		matrix.postScale((float) (newWidth / bgimage.getWidth()), (float) (newHeight / bgimage.getHeight()));
		// Filtering is on, smoothing the scaled pixels; the result is a new bitmap.
		return Bitmap.createBitmap(bgimage, 0, 0, bgimage.getWidth(), bgimage.getHeight(), matrix, true);
	}
}
