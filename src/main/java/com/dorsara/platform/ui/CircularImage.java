/*
 * Image view that sets shapeType to 1 on the MLImageView parent after the parent constructor has
 * run. The one-argument constructor delegates to the two-argument one, so both set it.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsara.platform.activity.MLImageView;

/**
 * 圆形头像
 */
public class CircularImage extends MLImageView {

	public CircularImage(Context context) {
		this(context, null);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		shapeType = 1;
	}
}
