/*
 * Shows images in a view that, when the sleek flag is set, wraps each bitmap in a frame from
 * JEREHCommonImageTools.createFramedPhoto, using sleekSize (5 when not positive) and sleekColor.
 * XML attributes set up the frame and an onclick method name with an Integer param, which a click
 * resolves by reflection on detegeObject or else on the context. setImageUrl resolves a full URL
 * into mPicUrl, and loadImage looks it up in the shared soft-reference map, then in
 * JEREHImageViewCache, and otherwise submits a PhotosLoader to the executor. Downloaded bitmaps go
 * into both caches and are shown on the UI thread through BitmapDisplayer. Load results are posted
 * as LoadOverPlayer codes, so the context must be an Activity.
 */
package com.dorsara.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.ui.UIUntils;
import com.valdafen.farmer_mobile.R;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;

public class UIImageView extends JEREHImageView {

	/**
	 * When true, the setImage* overrides pass bitmaps through createFramedPhoto before showing
	 * them.
	 */
	private boolean sleek;
	/**
	 * The XML constructor leaves this at -1 when the attribute is absent, and the `>= 0` checks
	 * test for that; the other constructors leave it at 0.
	 */
	private int sleekImg;
	/**
	 * Each framing call treats values of 0 or less as a width of 5.
	 */
	private int sleekSize;
	private String sleekColor;
	private String onclick;
	private String name;
	private String value;
	/**
	 * This is the only argument passed to the method named by onclick.
	 */
	private Integer param;

	/**
	 * The onclick method is looked up on this object when it is set; otherwise it is looked up on
	 * the context.
	 */
	protected Object detegeObject;

	/**
	 * When true, setBitmap sends the "android.intent.action.syspic" broadcast after each call.
	 */
	protected boolean isPicOk = false; // 是否更新系统图片

	public UIImageView(Context context) {
		super(context);
		this.context = context;
	}

	public UIImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// All attributes must be read before array.recycle() below.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		sleek = array.getBoolean(R.styleable.JEREHUI_sleek, false);
		sleekImg = array.getResourceId(R.styleable.JEREHUI_sleekImg, -1);
		sleekSize = array.getInt(R.styleable.JEREHUI_sleekSize, 0);
		sleekColor = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_sleekColor), "#ffffff");
		onclick = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_onclick));
		name = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_name));
		value = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_value));
		param = JEREHCommNumTools.getFormatInt(array.getString(R.styleable.JEREHUI_param));
		array.recycle();
		// A listener is only installed when an onclick name is given in XML. setOnclick later
		// changes which method is called, but it never installs a listener.
		if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {
				this.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Method cMethod = null;
							if(detegeObject != null){
								// getMethod finds only public methods with exactly one Integer
								// parameter. For example, onclick="openDetail" with param 3 calls
								// openDetail(Integer 3). A missing method or a throw is printed
								// and swallowed.
								cMethod = detegeObject.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
								cMethod.invoke(detegeObject, param);
							}else{
								cMethod = getContext().getClass().getMethod(onclick,
										Class.forName("java.lang.Integer"));
								cMethod.invoke(getContext(), param);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

			} catch (Exception e) {
			}
		}
		// The declared resource is framed once at construction. Any exception or OutOfMemoryError
		// is ignored, and the view is left without that image.
		if (sleek && sleekImg >= 0) {
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), sleekImg);
				this.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(context, bitmap.getWidth(),
						bitmap.getHeight(), bitmap, sleekSize > 0 ? sleekSize : 5, sleekColor));
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
			}
		}

	}

	/**
	 * Attributes are not read here, so sleek stays false and no click listener is installed.
	 */
	public UIImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	/**
	 * Decodes the sleekImg resource and shows it, framed when sleek is set.
	 */
	public void setImageSrc(String imgSrc) {

		if (sleek && sleekImg >= 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), sleekImg);
			this.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(context, bitmap.getWidth(), bitmap.getHeight(),
					bitmap, sleekSize > 0 ? sleekSize : 5, sleekColor));
		} else {
			// This goes through the setImageBitmap override below.
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), sleekImg);
			this.setImageBitmap(bitmap);
		}

	}

	/**
	 * Framing is done here and the result is sent to super.setImageBitmap, so the override does
	 * not frame it a second time.
	 */
	@Override
	public void setImageResource(int newSleekImg) {
		if (sleek && newSleekImg >= 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), newSleekImg);
			super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(context, bitmap.getWidth(), bitmap.getHeight(),
					bitmap, sleekSize > 0 ? sleekSize : 5, sleekColor));
		} else {

			super.setImageResource(newSleekImg);
		}

	}

	/**
	 * A null bitmap, or one shown with sleek off, goes to super unchanged.
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		if (sleek && bitmap != null) {
			Bitmap photoBitmap = JEREHCommonImageTools.createFramedPhoto(context, bitmap.getWidth(), bitmap.getHeight(),
					bitmap, sleekSize > 0 ? sleekSize : 5, sleekColor);
			super.setImageBitmap(photoBitmap);
		} else {
			super.setImageBitmap(bitmap);
		}

	}

	/**
	 * The NoRate variants call super directly, so they skip framing even when sleek is set.
	 */
	public void setImageBitmapNoRate(Bitmap bitmap) {

		super.setImageBitmap(bitmap);

	}

	/**
	 * Only a BitmapDrawable can be framed, because a Bitmap is needed; any other drawable is shown
	 * as it is.
	 */
	public void setImageDrawableWithRate(Drawable drawable) {
		if (sleek && drawable instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			super.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(context, bd.getBitmap().getWidth(), bd
					.getBitmap().getHeight(), bd.getBitmap(), sleekSize > 0 ? sleekSize : 5, sleekColor));
		} else {
			super.setImageDrawable(drawable);
		}
	}

	public void setImageResourceNoRate(int newSleekImg) {
		super.setImageResource(newSleekImg);

	}

	public void setBitmap(Bitmap result) {

		if (result != null) {

			if (sleek) {
				Bitmap photoBitmap = JEREHCommonImageTools.createFramedPhoto(context, result.getWidth(),
						result.getHeight(), result, sleekSize > 0 ? sleekSize : 5, sleekColor);
				super.setImageBitmap(photoBitmap);
			} else {
				// With sleek off, the frame width is 0, and the override passes the result through
				// because sleek is false.
				this.setImageBitmap(JEREHCommonImageTools.createFramedPhoto(context, result.getWidth(),
						result.getHeight(), result, 0, sleekColor));
			}

		}
		// The broadcast is sent even when result was null.
		if (isPicOk) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.syspic");
			// The extra key is the resolved URL itself, as stored by setImageUrl.
			intent.putExtra(mPicUrl, true);
			context.sendBroadcast(intent);
		}

	}

	/**
	 * With sleek set but sleekImg below 0, the else branch still frames the image, through the
	 * setImageBitmap override.
	 */
	@Override
	public void setImageNewImage(final Bitmap result) {

		if (result != null) {

			if (sleek && sleekImg >= 0) {
				Bitmap photoBitmap = JEREHCommonImageTools.createFramedPhoto(context, result.getWidth(),
						result.getHeight(), result, sleekSize > 0 ? sleekSize : 5, sleekColor);
				super.setImageBitmap(photoBitmap);
			} else {
				this.setImageBitmap(result);
			}

		}

	}

	@Override
	public void setImageUrl(final String imgurl) {

		// A null or empty URL reports failure code 2 straight away, without starting a download.
		if (imgurl == null || imgurl.equalsIgnoreCase("")) {
			loadOverCallback(2);//失败的方法回调
			return;
		}
		if (executorService == null) {
			// The pool is created on first use and is not recreated afterwards.
			executorService = Executors.newFixedThreadPool(1000);
		}
		// mPicUrl serves as both the cache key and the broadcast extra key.
		mPicUrl = JEREHCommonImageTools.realWholeImageUrl(imgurl);
		this.loadImage(mPicUrl);
		return;
	}

	/**
	 * 加载图片
	 * 
	 * @param imgurl
	 */
	@Override
	protected void loadImage(String imgurl) {

		// This is checked again here because loadImage can be called without going through
		// setImageUrl.
		if (imgurl == null || imgurl.equals("")) {
			
			loadOverCallback(2);// 失败的方法回调
			return;
		}

		try {
			// The soft reference may already be cleared by GC, and recycled bitmaps are skipped,
			// so either case falls through to the second cache.
			if (PlatformConstans.IMAGE_OBJECT_MAP.get(imgurl) != null
					&& PlatformConstans.IMAGE_OBJECT_MAP.get(imgurl).get() != null
					&& !PlatformConstans.IMAGE_OBJECT_MAP.get(imgurl).get().isRecycled()) {
				setBitmap(PlatformConstans.IMAGE_OBJECT_MAP.get(imgurl).get());
			} else {

				// On a miss, the download runs on the executor and this method returns without
				// posting a code. PhotosLoader posts only failure codes.
				if (!JEREHImageViewCache.getInstance().isBitmapExit(imgurl)) {
					PhotosLoader pl = new PhotosLoader(imgurl);
					executorService.submit(pl);
					return;
				}
				Bitmap bitmap = JEREHImageViewCache.getInstance().get(imgurl);
				if (bitmap != null && !bitmap.isRecycled()) {
					// A hit in the second cache is promoted into the soft-reference map for the
					// next lookup.
					PlatformConstans.IMAGE_OBJECT_MAP.put(imgurl, new SoftReference<Bitmap>(bitmap));
				}
				setBitmap(bitmap);
			}

		} catch (Exception e) {
			// Exceptions and OutOfMemoryError on either cache path post code 2 on the UI thread.
			LoadOverPlayer loadOverPlayer = new LoadOverPlayer(2);
			((Activity) context).runOnUiThread(loadOverPlayer);
			return;
		} catch (OutOfMemoryError e) {

			LoadOverPlayer loadOverPlayer = new LoadOverPlayer(2);
			((Activity) context).runOnUiThread(loadOverPlayer);
			return;
		}
		// This is reached only after a bitmap was taken from one of the caches.
		LoadOverPlayer loadOverPlayer = new LoadOverPlayer(1);
		((Activity) context).runOnUiThread(loadOverPlayer);
	}

	/**
	 * Runs on an executor thread, so every view update is posted back through runOnUiThread.
	 */
	class PhotosLoader implements Runnable {

		private String StringUrl;

		PhotosLoader(String StringUrl) {
			this.StringUrl = StringUrl;
		}

		@Override
		public void run() {
			Bitmap bmp = null;

			URL url = null;
			try {
				url = new URL(StringUrl);
				bmp = getBitmapFromInputStream(bmp, url);
				if (bmp != null) {
					// Storing in both caches first means a later loadImage for the same URL finds
					// the bitmap without downloading it again.
					JEREHImageViewCache.getInstance().put(StringUrl, bmp, true);
					PlatformConstans.IMAGE_OBJECT_MAP.put(StringUrl, new SoftReference<Bitmap>(bmp));
					BitmapDisplayer bd = new BitmapDisplayer(bmp);
					((Activity) context).runOnUiThread(bd);
				} else {
					LoadOverPlayer loadOverPlayer = new LoadOverPlayer(2);
					((Activity) context).runOnUiThread(loadOverPlayer);
				}

			} catch (MalformedURLException e) {
				LoadOverPlayer loadOverPlayer = new LoadOverPlayer(2);
				((Activity) context).runOnUiThread(loadOverPlayer);
			} catch (Exception e) {
				LoadOverPlayer loadOverPlayer = new LoadOverPlayer(2);
				((Activity) context).runOnUiThread(loadOverPlayer);
			}
		}
	}

	// Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;

		public BitmapDisplayer(Bitmap b) {
			bitmap = b;
		}

		@Override
		public void run() {
			if (bitmap != null) {
				setBitmap(bitmap);
			}
		}
	}

	/**
	 * The installed listener reads this field at click time, so a new name takes effect on the
	 * next click.
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Only later setImage calls are affected; an image already shown is not reframed.
	 */
	public void setSleek(boolean sleek) {
		this.sleek = sleek;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOnclick() {
		return onclick;
	}

	public Integer getParam() {
		return param;
	}

	public String getName() {
		return name;
	}

	public boolean isSleek() {
		return sleek;
	}

	public String getValue() {
		return value;
	}

	public void setSleekSize(int sleekSize) {
		this.sleekSize = sleekSize;
	}

	public void setSleekImg(int sleekImg) {
		this.sleekImg = sleekImg;
	}

	public int getSleekSize() {
		return sleekSize;
	}

	public int getSleekImg() {
		return sleekImg;
	}

	public String getSleekColor() {
		return sleekColor;
	}

	public void setSleekColor(String sleekColor) {
		this.sleekColor = sleekColor;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}

	public boolean isPicOk() {
		return isPicOk;
	}

	public void setPicOk(boolean isPicOk) {
		this.isPicOk = isPicOk;
	}

}
