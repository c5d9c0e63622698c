/*
 * Adds no behaviour to GridViewForScroll; its constructor only passes the context and attributes
 * up.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsara.platform.ui.GridViewForScroll;

public class GridViewScroll extends GridViewForScroll {

	public GridViewScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
