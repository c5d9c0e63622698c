/*
 * Base for image views that fetch a picture from a URL: subclasses implement setImageUrl and
 * loadImage, download through getBitmapFromInputStream, and report the outcome through
 * LoadOverPlayer, which calls loadOverCallback with the state.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * 从网络地址加载图片的 ImageView，加载方式由子类实现
 */
public abstract class JEREHImageView extends ImageView {
	protected Context context;
	/**
	 * Not assigned in this class; subclasses set it along with context and mPicUrl.
	 */
	protected ExecutorService executorService;
	protected String mPicUrl;

	public JEREHImageView(Context context) {
		super(context);
	}

	public JEREHImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JEREHImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageNewImage(Bitmap result) {
		setImageBitmap(result);
	}

	public abstract void setImageUrl(String imgurl);

	/**
	 * 下载并显示图片，由子类实现
	 */
	protected abstract void loadImage(String imgurl);

	/**
	 * Blocking fetch with 10-second connect and read timeouts; the bmp argument is overwritten,
	 * and the result is null when the bytes do not decode as an image.
	 */
	protected Bitmap getBitmapFromInputStream(Bitmap bmp, URL url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		InputStream in = null;
		try {
			in = conn.getInputStream();
			bmp = BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				in.close();
			}
			conn.disconnect();
		}
		return bmp;
	}

	/**
	 * 加载结束的回调（1 成功，2 失败），供子类重写
	 */
	protected void loadOverCallback(int state) {
	}

	/**
	 * 在界面线程执行加载结束回调
	 */
	protected class LoadOverPlayer implements Runnable {
		private int state;

		public LoadOverPlayer(int state) {
			this.state = state;
		}

		@Override
		public void run() {
			loadOverCallback(state);
		}
	}
}
