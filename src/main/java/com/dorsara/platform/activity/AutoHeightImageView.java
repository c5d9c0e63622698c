/*
 * Measures to the offered width and derives the height from the drawable's aspect ratio, ignoring
 * the height spec entirely.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度随布局，高度按图片宽高比计算（无图时为正方形）
 */
public class AutoHeightImageView extends ImageView {

	public AutoHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		Drawable d = getDrawable();
		int height = width;
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// Integer math with the multiply done first: width 300 with a 400x200 drawable gives
			// 300*200/400 = 150.
			height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
		}
		setMeasuredDimension(width, height);
	}
}
