/*
 * Returns a file Uri for path, first downloading url into that file when it does not exist. Any
 * I/O error reaches the caller after the streams are closed and the partial file is removed.
 */
package com.dorsara.system.utils;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片缓存：path处已有文件则直接用，否则先从url下载到path
 */
public class ContactService {

	public static Uri getImageURI(String path, String url) throws Exception {
		File file = new File(path);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Only the connect phase is limited, to 5000 ms.
			conn.setConnectTimeout(5000);
			InputStream is = null;
			FileOutputStream fos = null;
			boolean done = false;
			try {
				is = conn.getInputStream();
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				// Closed inside the try so a failed flush is thrown; nulling fos stops a second
				// close in finally.
				fos.close();
				fos = null;
				done = true;
			} finally {
				if (is != null) {
					try { is.close(); } catch (Exception ignored) {}
				}
				if (fos != null) {
					try { fos.close(); } catch (Exception ignored) {}
				}
				conn.disconnect();
				// done is set only after a full copy, so a failed download leaves no file and the
				// next call tries again.
				if (!done) {
					file.delete();
				}
			}
		}
		return Uri.fromFile(file);
	}
}
