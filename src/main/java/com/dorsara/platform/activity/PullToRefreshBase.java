/*
 * Vertical container whose first child is a refresh header hidden by a negative top margin equal
 * to its height, followed by the subclass's view. onInterceptTouchEvent starts a drag once the
 * finger passes the touch slop at the top or bottom edge; onTouchEvent then slides the header or
 * measures the upward pull, and on release starts a refresh, collapses the header or asks for more
 * data. After onRefresh the caller must call onRefreshComplete, since no new drag can start while
 * the state is REFRESHING.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：顶部放刷新头，下面放可刷新的视图。
 * 在顶端下拉超过刷新头高度后松手回调 onRefresh，在底端上拉后松手回调 onPullUpToLoad。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();

		void onPullUpToLoad();
	}

	/** 刷新头的状态 */
	public static final int PULL_TO_REFRESH = 0;
	public static final int RELEASE_TO_REFRESH = 1;
	public static final int REFRESHING = 2;

	protected T mRefreshableView;
	private LinearLayout header;
	private TextView headerText;
	private TextView timeText;
	private ProgressBar headerProgress;
	/**
	 * Measured once in the constructor; hiding and showing the header both depend on it.
	 */
	private int headerHeight;
	private int state = PULL_TO_REFRESH;
	private OnRefreshListener onRefreshListener;
	private final int touchSlop;
	private float startY;
	private boolean isBeingDragged;
	/**
	 * Direction fixed when the drag starts: true for down, false for up.
	 */
	private boolean pullDown;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new LinearLayout(context);
		header.setOrientation(HORIZONTAL);
		header.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(GONE);
		header.addView(headerProgress, new LayoutParams(60, 60));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		headerText = new TextView(context);
		timeText = new TextView(context);
		timeText.setVisibility(GONE);
		texts.addView(headerText);
		texts.addView(timeText);
		header.addView(texts);
		header.setPadding(0, 20, 0, 20);
		// An unspecified measure gives the natural height, padding included, before any layout, so
		// the header can be hidden at once.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Runs inside this constructor, before the subclass's own field initializers, so
		// implementations must not depend on their fields.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setState(PULL_TO_REFRESH);
		setHeaderTop(-headerHeight);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新视图是否已滚到顶端 */
	protected abstract boolean isReadyForPullDown();

	/** 可刷新视图是否已滚到底端 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public void setLastRefreshTime(String time) {
		timeText.setText("最后更新：" + time);
		timeText.setVisibility(VISIBLE);
	}

	/** 刷新完成，收起刷新头 */
	public void onRefreshComplete() {
		setState(PULL_TO_REFRESH);
		setHeaderTop(-headerHeight);
	}

	protected void onPullUp() {
		if (onRefreshListener != null) {
			onRefreshListener.onPullUpToLoad();
		}
	}

	private void setHeaderTop(int top) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = top;
		header.setLayoutParams(lp);
	}

	private void setState(int newState) {
		state = newState;
		headerProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
		headerText.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE_TO_REFRESH ? "松开立即刷新" : "下拉可以刷新");
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			isBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - startY;
			if (state != REFRESHING && Math.abs(dy) > touchSlop
					&& ((dy > 0 && isReadyForPullDown()) || (dy < 0 && isReadyForPullUp()))) {
				isBeingDragged = true;
				pullDown = dy > 0;
				// Resets the origin to where the drag begins so the header does not jump by the
				// slop distance.
				startY = ev.getY();
			}
			break;
		}
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isBeingDragged) {
			return false;
		}
		// Half the finger travel: with an 80-pixel header, a 200-pixel pull gives 100, a top
		// margin of 20 and RELEASE_TO_REFRESH; a 100-pixel pull gives 50, a margin of -30 and
		// PULL_TO_REFRESH.
		int distance = (int) ((ev.getY() - startY) / 2);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pullDown) {
				setHeaderTop(Math.max(distance, 0) - headerHeight);
				setState(distance > headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isBeingDragged = false;
			if (!pullDown) {
				// The halved distance must exceed the slop: with a slop of 16, a 40-pixel rise
				// gives -20 and loads, while a 30-pixel rise gives -15 and does not.
				if (-distance > touchSlop) {
					onPullUp();
				}
			} else if (state == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				setHeaderTop(0);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else {
				setHeaderTop(-headerHeight);
			}
			break;
		}
		return true;
	}
}
