/*
 * Wraps a layout view and, at construction, puts a BasePage's view into its contentView container,
 * keeping that view in a map under key 0.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;

import java.util.HashMap;
import java.util.Map;

public class BaseListActivityView {
	private Context ctx;

	private View view;

	private LinearLayout contentView;

	public  int currentListView;

	private BasePage eListView;

	private Map<Integer, View> contentViewMap;
	
	private TextView title;

	public BaseListActivityView(Context ctx, View view, BasePage blvView) {
		this.ctx = ctx;
		currentListView = 0;
		contentViewMap = new HashMap<Integer, View>();
		this.eListView = blvView;
		this.view = view;
		// The given view must contain a LinearLayout with id contentView; initPages adds the page
		// view to it right away.
		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		initPages();
	}
	/**
	 * Calling this a second time adds the same child view again, which Android rejects because
	 * that view already has a parent.
	 */
	public void initPages(){
		contentViewMap.put(0, eListView.getView());
		contentView.addView(contentViewMap.get(0));
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	
	public void setTitle(TextView title) {
		this.title = title;
	}
	
	public TextView getTitle() {
		return title;
	}
}
