/*
 * Process-wide static list of selected bitmaps, shared by any code that uses it, with no
 * synchronization.
 */
package com.dorsara.platform.picpicker.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 已选图片
 */
public class Bimp {
	public static ArrayList<Bitmap> tempSelectBitmap = new ArrayList<Bitmap>();
}
