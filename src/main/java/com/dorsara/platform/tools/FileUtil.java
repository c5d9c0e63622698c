/*
 * File helpers: recursive delete, recursive size with a human-readable format, and resolving a
 * picked Uri to a filesystem path through the storage, downloads and media document providers, or
 * a direct content query.
 */
package com.dorsara.platform.tools;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 删除文件或整个目录
	 */
	public static void deleteFile(File file) {
		// listFiles returns null for a plain file or an unreadable directory, so the recursion
		// stops there.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteFile(f);
			}
		}
		// Children are deleted first because a directory that is not empty cannot be deleted.
		// Failures are ignored, since delete's result is not checked.
		file.delete();
	}

	private static long getSize(File file) {
		// Directories add nothing themselves, so the total is the sum of their file lengths. A
		// missing path gives 0.
		long size = file.isFile() ? file.length() : 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

	/**
	 * 文件或目录的大小，按B、KB、MB、GB显示
	 */
	public static String getAutoFileOrFilesSize(String path) {
		double size = getSize(new File(path));
		String[] units = { "B", "KB", "MB", "GB" };
		int i = 0;
		// The value is divided by 1024 until it is below 1024, stopping at GB. For example, 1536
		// bytes gives "1.50KB", and 5000 GB stays "5000.00GB".
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		// DecimalFormat uses the default locale, so the decimal separator can differ between
		// devices.
		return new DecimalFormat("0.00").format(size) + units[i];
	}

	/**
	 * 由选取文件返回的Uri取得文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String selection = null;
		String[] args = null;
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// A document id has the form "type:rest", for example "primary:DCIM/a.jpg". split
			// keeps both halves.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Only the part after the last colon is appended to the primary external storage
				// root, for example ".../DCIM/a.jpg".
				return Environment.getExternalStorageDirectory() + "/" + split[split.length - 1];
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				String id = DocumentsContract.getDocumentId(uri);
				if (id.startsWith("raw:")) {
					// Drops the 4-character "raw:" prefix; what is left is already a path.
					return id.substring(4);
				}
				try {
					// The numeric id is looked up in the public downloads table. A non-numeric id
					// gives null.
					uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[split.length - 1]));
				} catch (NumberFormatException e) {
					return null;
				}
			} else {
				// Media documents pick their collection from the type before the colon: video,
				// audio, or images for anything else. The id needs a colon, otherwise split[1]
				// throws.
				uri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				selection = "_id=?";
				args = new String[] { split[1] };
			}
		}
		// A content Uri that is not a document Uri is queried as it is, with no selection, and its
		// first row's DATA column is returned.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, selection, args, null);
		try {
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
