package com.dorsara.platform.picpicker.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选图返回地址的处理
 */
public class BitmapCache {

	/**
	 * 选图返回的 file:// 地址换成媒体库的 content:// 地址，其余原样返回
	 */
	public static Uri geturi(Context context, Intent intent) {
		// intent.getData() must be non-null, because the scheme is read from it without a check.
		Uri uri = intent.getData();
		if ("file".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=?",
					new String[] { uri.getPath() }, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
				}
				cursor.close();
			}
		}
		return uri;
	}
}
