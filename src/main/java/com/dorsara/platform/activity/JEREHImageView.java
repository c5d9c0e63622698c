package com.dorsara.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 从网络地址加载图片的 ImageView
 */
public class JEREHImageView extends ImageView {
	protected Context context;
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

	public void setImageUrl(String imgurl) {
		mPicUrl = imgurl;
		loadImage(imgurl);
	}

	/**
	 * 在线程池中下载图片，完成后在界面线程显示
	 */
	protected void loadImage(final String imgurl) {
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				try {
					final Bitmap bitmap = getBitmapFromInputStream(null, new URL(imgurl));
					((Activity) getContext()).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setImageNewImage(bitmap);
						}
					});
					((Activity) getContext()).runOnUiThread(new LoadOverPlayer(bitmap != null ? 1 : 2));
				} catch (Exception e) {
					((Activity) getContext()).runOnUiThread(new LoadOverPlayer(2));
				}
			}
		});
	}

	protected Bitmap getBitmapFromInputStream(Bitmap bmp, URL url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		InputStream in = conn.getInputStream();
		try {
			bmp = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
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
