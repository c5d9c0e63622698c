/*
 * Shows the transaction-detail list screen. onCreate inflates the list layout, gives it its title
 * through the base class, creates a MoneyListView and lets a BaseListActivityView join the two
 * into the view that becomes the content. The inflated view is kept in a field because
 * initLayoutData later looks up the top-right button inside it.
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
import com.dorsara.system.activity.wode.view.MoneyListView;
import com.valdafen.farmer_mobile.R;

/**
 * 交易明细
 */
public class MoneyListActivity extends JEREHBasePullListActivity {
	private BaseListActivityView contentView;
	private View view;
	private MoneyListView listView;
	public LocationClient mLocationClient;
	private JEREHImageButton menu;
	private ProgressBar menuPg;

	public JEREHButton menuRightBtn;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs at the end of this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = LayoutInflater.from(this).inflate(
				R.layout.comm_list_activity_layout_money, null);
		super.setTopTitle(view, "交易明细", true);
		listView = new MoneyListView(this);
		contentView = new BaseListActivityView(this, view, listView);
		setContentView(contentView.getView());
	}

	public void initLayoutData() {
		// Hides the top-right button; execRightBtnListener is empty, so that button would have no
		// action.
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.topRightBtn1), false);
	}

	public void execRightBtnListener(Integer tg) {
	}

	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
