/*
 * Shows the coin detail list by inflating this screen's layout with its title and wrapping it with
 * a XuanshangbiListView in a BaseListActivityView, whose root view becomes the content.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;

public class XuanshangbiListActivity extends JEREHBasePullListActivity {
	private View view;
	private BaseListActivityView contentView;
	private XuanshangbiListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_xuanshangbi_list, null);
		
		this.setTopTitle(view, "金币明细", true);

		listView = new XuanshangbiListView(this);
		contentView = new BaseListActivityView(this, view, listView);
		setContentView(contentView.getView());

	}
}
