/*
 * MLImageView with its radius set to 8 dp.
 */
package com.fenlarix.im.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsara.platform.activity.MLImageView;

/**
 * 圆角头像
 */
public class RoundCornerImageView extends MLImageView {

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converted to pixels, e.g. density 2.0 gives 16.
		radius = (int) (8 * getResources().getDisplayMetrics().density);
	}
}
