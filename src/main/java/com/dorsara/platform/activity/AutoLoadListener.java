/*
 * Receives scroll events from an AbsListView and holds an AutoLoadCallBack supplied by its
 * creator; as shown, neither scroll handler reads the list position or calls the callback.
 */
package com.dorsara.platform.activity;

import android.widget.AbsListView;

public class AutoLoadListener implements AbsListView.OnScrollListener {
	
	private AutoLoadCallBack mCallback;
	private int getLastVisiblePosition = 0;
	private int lastVisiblePositionY = 0;
	
	public AutoLoadListener(AutoLoadCallBack callback){
		this.mCallback = callback;
	}
	
	/**
	 * 滑动状态的改变会触发该事件，state状态值
A. OnScrollListener.SCROLL_STATE_FLING,翻滚
B. OnScrollListener.SCROLL_STATE_IDLE静止不动
C. OnScrollListener.SCROLL_STATE_TOUCH_SCROLL手动滑动 
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState){
	}

	/**
	 * • firstVisibleItem表示在当前屏幕显示的第一个listItem在整个listView里面的位置（下标从0开始）
	 * • visibleItemCount表示在现时屏幕可以见到的ListItem的个数
	 * • totalItemCount表示ListView的ListItem总数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
	}
	
	/**
	 *	这里只是个接口，真正的处理方法要在实例化该类的地方实现
	 *
	 */
	public interface AutoLoadCallBack{
		/**
		 * Implemented where the listener is created; the meaning of the string passed in is set by
		 * that implementation, not by this class.
		 */
		public void execute(String param);
	}
}
