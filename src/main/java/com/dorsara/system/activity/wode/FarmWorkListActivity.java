/*
 * Shows a list screen titled "作业需求单" whose rows come from FarmWorkListView, placed inside a
 * BaseListActivityView built around the inflated common list layout. The list view flushes its
 * page on every resume. Leaving the screen records behaviour event 75 before the inherited
 * navigation runs.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.platform.ui.JEREHImageButton;
import com.dorsara.system.activity.wode.view.FarmWorkListView;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;

public class FarmWorkListActivity extends JEREHBasePullListActivity {
	private BaseListActivityView contentView;
	private FarmWorkListView listView;
	public JEREHButton menuRightBtn;
	public LocationClient mLocationClient;
	private View view;
	private JEREHImageButton menu;
	private ProgressBar menuPg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is inflated first because setTopTitle and the BaseListActivityView both need
		// it.
		view = LayoutInflater.from(this).inflate(
				R.layout.comm_list_activity_layout, null);
		super.setTopTitle(view, "作业需求单",true);
		listView = new FarmWorkListView(this);
		contentView = new BaseListActivityView(this, view, listView);
		setContentView(contentView.getView());
	}

	public void initLayoutData() {
		// Hides the top-right button of the common list layout.
		UIControlUtils.UIStyleControlUtils.setVisibility(
				view.findViewById(R.id.topRightBtn1), false);
	}

	public void execRightBtnListener(Integer tg) {

	}

	@Override
	public void jumpToActivity() {
		// Logs the exit before super.jumpToActivity navigates away.
		CustomApplication.getInstance().subBehavior(75,"FarmWorkListActivity", "MainActivity/ShouyeFragment","需求单列表返回主页");
		super.jumpToActivity();
	}

	@Override
	protected void onResume() {
		// Runs on each resume, including the one right after onCreate, so the list view flushes
		// its page whenever the screen comes back into view.
		listView.flushPage();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
