/*
 * ViewPager that claims every touch sequence from its parent and reports a tap, meaning an up
 * event close to the down point, to an optional listener before normal paging handles the event.
 */
package com.dorsara.system.utils;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在可滚动页面中的轮播ViewPager：滑动时不让父容器拦截，轻点（抬起时几乎没有移动）回调onSingleTouch
 */
public class ChildViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener;
	private PointF downP = new PointF();

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// Requested on every event, not only on down, so a scrolling parent cannot take over
		// part-way through a swipe.
		getParent().requestDisallowInterceptTouchEvent(true);
		if (arg0.getAction() == MotionEvent.ACTION_DOWN) {
			downP.set(arg0.getX(), arg0.getY());
		} else if (arg0.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(arg0.getX() - downP.x) < 10 && Math.abs(arg0.getY() - downP.y) < 10) {
			// Reached on ACTION_UP within 10 px of the down point on both axes, e.g. down at
			// (100,50) and up at (105,58).
			if (onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch();
			}
		}
		// The event still goes to ViewPager, so a tap never blocks paging.
		return super.onTouchEvent(arg0);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
}
