/*
 * Reads a local image file into a Bitmap by handing the path to JEREHCommonStrTools.
 */
package com.dorsara.platform.activity;

import android.graphics.Bitmap;

import com.dorsara.platform.tools.JEREHCommonStrTools;

/**
 * 图片读取
 */
public class ImageUtils {

	/**
	 * 按上传尺寸采样读取本地图片
	 */
	public static Bitmap getBitmapToSub(String path) {
		return JEREHCommonStrTools.getBitmapToSub(path);
	}
}
