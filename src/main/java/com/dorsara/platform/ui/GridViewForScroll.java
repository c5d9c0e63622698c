/*
 * GridView that is given an AT_MOST height so large that it measures every row. This makes it as
 * tall as its content, so the enclosing scroll view does the scrolling.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在 ScrollView 中时展开全部行的 GridView
 */
public class GridViewForScroll extends GridView {

	public GridViewForScroll(Context context) {
		super(context);
	}

	public GridViewForScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size inside a MeasureSpec's size bits, because the top two bits
		// hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
