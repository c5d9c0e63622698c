/*
 * Process-wide singleton that groups the device's images by folder using a MediaStore query, and
 * caches the result. init must be called with a Context before the first getImagesBucketList,
 * because the query uses that Context. A refresh request re-queries and replaces the cached list.
 */
package com.dorsara.platform.picpicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从媒体库按文件夹读取手机中的图片
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private Context context;
	private List<ImageBucket> buckets;

	/**
	 * Synchronized so that concurrent first calls create only one instance; the other methods are
	 * not synchronized.
	 */
	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * refresh 为 false 时返回已读取的结果
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		// LinkedHashMap keeps the order in which folders first appear. With rows sorted newest
		// first, folders come out ordered by their newest image, and each folder's paths are
		// newest first.
		Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// A null folder name is a valid key, so such images are grouped together under a
				// null bucketName.
				String name = cursor.getString(0);
				ImageBucket bucket = map.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					map.put(name, bucket);
				}
				bucket.imageList.add(cursor.getString(1));
			}
			cursor.close();
		}
		// A new list is built on each refresh; lists returned earlier are not changed.
		buckets = new ArrayList<ImageBucket>(map.values());
		return buckets;
	}
}
