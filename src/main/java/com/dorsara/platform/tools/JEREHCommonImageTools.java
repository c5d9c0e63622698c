/*
 * Bitmap helpers: draw a photo inside a solid-coloured border, decode a local file, and complete
 * relative image URLs against PlatformConstans.rootUrl.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.dorsara.platform.constans.PlatformConstans;

/**
 * 图片工具类
 */
public class JEREHCommonImageTools {

	/**
	 * 生成带边框的图片：frameSize为边框宽度，frameColor为边框颜色(如#ffffff)
	 */
	public static Bitmap createFramedPhoto(Context context, int width, int height, Bitmap photo, int frameSize, String frameColor) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		// The whole canvas is filled with the frame colour, then the photo is scaled into the
		// inset rectangle, leaving a frameSize border on every side. Color.parseColor throws
		// IllegalArgumentException for text it cannot parse.
		canvas.drawColor(Color.parseColor(frameColor));
		// The photo is stretched to the rectangle, so its aspect ratio is not kept.
		canvas.drawBitmap(photo, null, new Rect(frameSize, frameSize, width - frameSize, height - frameSize), null);
		return output;
	}

	/**
	 * 读取本地图片，失败时返回null
	 */
	public static Bitmap getLoacalBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 相对地址补全为服务器的完整地址
	 */
	public static String realWholeImageUrl(String url) {
		// Any URL starting with "http", including "https", is treated as already absolute.
		if (url.startsWith("http")) {
			return url;
		}
		// Adds exactly one slash between the root and the path, so "img/a.png" and "/img/a.png"
		// give the same URL.
		return PlatformConstans.rootUrl + (url.startsWith("/") ? "" : "/") + url;
	}
}
