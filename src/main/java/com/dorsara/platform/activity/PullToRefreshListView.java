/*
 * Supplies a ListView to PullToRefreshBase and reports when the list rests at its top or bottom
 * edge; a scroll listener adds a second route to onPullUpToLoad when scrolling stops at the last
 * row.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView；滑动停在最后一行时同样回调 onPullUpToLoad
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Needs a non-empty list whose last item is visible once scrolling has stopped.
				if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					onPullUp();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		View first = mRefreshableView.getChildAt(0);
		// An empty list counts as ready; otherwise the first item must be at position 0 and not
		// partly scrolled out of view.
		return first == null || (mRefreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullUp() {
		int count = mRefreshableView.getChildCount();
		// With no children, getChildAt(-1) returns null, so an empty list is ready.
		View last = mRefreshableView.getChildAt(count - 1);
		return last == null || (mRefreshableView.getLastVisiblePosition() == mRefreshableView.getCount() - 1
				&& last.getBottom() <= mRefreshableView.getHeight());
	}
}
