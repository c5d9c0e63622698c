/*
 * Paints the whole view in the unselected color, then the leftmost 1/tabNum of the width in the
 * selected color.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签栏底色条：按标签数均分，当前（首个）标签一段用选中色，其余用未选中色
 */
public class ScllorTabView extends View {
	private int tabNum = 1;
	private int selectedColor;
	private int unselectedColor;
	private final Paint paint = new Paint();

	public ScllorTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabNum(int tabNum) {
		// Must be at least 1, since onDraw divides by it.
		this.tabNum = tabNum;
		invalidate();
	}

	public void setSelectedColor(int selectedColor, int unselectedColor) {
		this.selectedColor = selectedColor;
		this.unselectedColor = unselectedColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(unselectedColor);
		paint.setColor(selectedColor);
		// Integer division: width 300 with 3 tabs fills 0 to 100; both colors stay 0, transparent,
		// until setSelectedColor runs.
		canvas.drawRect(0, 0, getWidth() / tabNum, getHeight(), paint);
	}
}
