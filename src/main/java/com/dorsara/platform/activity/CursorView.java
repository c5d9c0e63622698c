/*
 * Image view used as a sliding indicator under a row of barSum tabs. initImageView sizes it to one
 * tab's share of the screen width, and startAnimation slides it to a tab index with an overshoot
 * translation.
 */
package com.dorsara.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class CursorView extends ImageView {

	/** 标题栏图标水平偏移量 */
	private int offset = 0;
	/** 标题栏图标宽度 */
	private int bitmapWidth;
	/** 标题栏当前选中的图标 */
	private int currIndex = 0;
	/** 标题栏项目数 */
	private int barSum = 3;
	private Context context;

	public CursorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public CursorView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {

	}

	/**
	 * 初始化图片高度
	 * 
	 */
	public void initImageView(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
		layoutParams.height = 4;
		layoutParams.width = screenW / barSum;
		bitmapWidth = layoutParams.width;
		this.setLayoutParams(layoutParams);

		offset = (screenW / barSum - bitmapWidth) / 2;
		setMat(offset);
	}

	private void setMat(int set) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(set, 0);
		this.setImageMatrix(matrix);
	}

	/**
	 * 启动滑动条动画
	 * 
	 * @param index
	 */
	public void startAnimation(int index) {
		// With offset 0 and width 360, one is 360, so moving from index 0 to 2 translates from 0
		// to 720 px. Fill-after keeps the view at the end position, which is why the next
		// animation starts from currIndex * one.
		int one = offset * 2 + bitmapWidth;// 页卡1 -> 页卡2 偏移量
		if (index != currIndex) {
			Animation animation;
			if (currIndex == 0) {
				animation = new TranslateAnimation(offset, index * one, 0, 0);
			} else {
				animation = new TranslateAnimation(currIndex * one, index * one, 0, 0);
			}
			currIndex = index;
			animation.setInterpolator(
					AnimationUtils.loadInterpolator(context, android.R.anim.overshoot_interpolator));
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			this.startAnimation(animation);
		}
	}

	/**
	 * 返回滑动条后面有几个按钮
	 * 
	 * @return
	 */
	public int getBarSum() {
		return barSum;
	}

	/**
	 * 设置滑动条后面有几个按钮
	 * 
	 * @param barSum
	 */
	public void setBarSum(int barSum) {
		this.barSum = barSum;
	}
}
