/*
 * Vertical picker that draws adapter items around a centre row. It keeps a current index plus a
 * pixel offset from that row. Drags and flings both feed doScroll, which adds pixels to offset,
 * moves the index by whole rows, stops at the ends and notifies listeners through changeItem. Taps
 * jump rows via setCurrentItem. Flings run on a Scroller stepped from computeScroll while drawing,
 * and lastFlingY turns its absolute position into deltas. When a touch ends without a fling, or a
 * fling stops, offset returns to 0 so the current row snaps to the centre.
 */
package com.dorsara.system.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：拖动、快速滑动或点击某一行改变当前项，并通知监听者
 */
public class WheelView extends View {
	private ArrayWheelAdapter<?> adapter;
	/**
	 * Rows shown when height is not exact; also sets how many neighbours onDraw paints.
	 */
	private int visibleItems = 5;
	private int currentItem;
	/** 当前项离开中线的距离，向上滚为正 */
	private float offset;
	/**
	 * Scroller Y already applied, reset to 0 at each fling start.
	 */
	private int lastFlingY;
	/**
	 * 40 dp converted to pixels; every row has this height.
	 */
	private final int itemHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller scroller;
	private final GestureDetector detector;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 18 sp text, centred horizontally on the x passed to drawText.
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling so a new touch takes over at once.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up, which raises offset and moves
				// later items toward the centre.
				doScroll(distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastFlingY = 0;
				// Starts at 0 with the velocity negated so an upward fling yields rising Y,
				// matching the onScroll sign; the wide bounds leave doScroll to stop at the ends.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Rounds the tap's distance from centre to whole rows, e.g. height 200, itemHeight
				// 40, tap at y=190: (190-100)/40 = 2.25 gives currentItem+2, clamped by
				// changeItem.
				setCurrentItem(currentItem + Math.round((e.getY() - getHeight() / 2f) / itemHeight));
				return true;
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// currentItem is kept, and is clamped only on the next change.
		offset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		offset = 0;
		changeItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void changeItem(int index) {
		// Clamps to 0..count-1; with no items the clamp gives 0, and the count check then skips
		// any notification.
		index = Math.max(0, Math.min(index, count() - 1));
		if (index != currentItem && count() > 0) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	/** 滚动 dy 像素，到头时返回 true */
	private boolean doScroll(float dy) {
		offset += dy;
		// Example: itemHeight 40, currentItem 3, offset 0, dy 50 gives offset 50, round(1.25) = 1,
		// so target 4 and offset 50-40 = 10.
		int target = Math.max(0, Math.min(currentItem + Math.round(offset / itemHeight), count() - 1));
		offset -= (target - currentItem) * itemHeight;
		changeItem(target);
		// At the first item with offset below 0, or the last with offset above 0, the wheel cannot
		// go further, so offset is zeroed instead of overscrolling.
		boolean edge = (currentItem <= 0 && offset < 0) || (currentItem >= count() - 1 && offset > 0);
		if (edge) {
			offset = 0;
		}
		invalidate();
		return edge;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// A fling still running will be snapped by computeScroll when it ends, so only a plain
		// release snaps here.
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			offset = 0;
			invalidate();
		}
		// Always consumes, so the view receives the rest of each gesture.
		return true;
	}

	@Override
	public void computeScroll() {
		// Called during drawing; true while the fling still has positions to report.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Applies only the movement since the last step, ending the fling early when it
			// reaches an end.
			if (doScroll(y - lastFlingY)) {
				scroller.forceFinished(true);
			}
			lastFlingY = y;
			if (scroller.isFinished()) {
				offset = 0;
			}
			// Requests another frame so the fling keeps stepping.
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An exact height is taken as given; otherwise the height is visibleItems rows, e.g. 5 x
		// 40 px = 200.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
		// Half of descent+ascent centres text vertically on a y coordinate once subtracted.
		float baseline = (paint.descent() + paint.ascent()) / 2;
		// One extra row on each side so partly scrolled rows show; with 5 visible, i runs from -3
		// to 3.
		for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Row i sits i rows from centre, shifted up by offset.
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f, center + i * itemHeight - offset - baseline, paint);
		}
	}
}
