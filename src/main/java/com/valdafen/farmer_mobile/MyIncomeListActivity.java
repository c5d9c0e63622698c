/*
 * Shows the reward detail list. onCreate inflates the header layout, sets its title, and wraps it
 * together with a MyIncomeListView in a BaseListActivityView. That view then becomes the
 * activity's content. requestWindowFeature runs before setContentView, as Android requires.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.system.application.CustomApplication;

public class MyIncomeListActivity extends JEREHBasePullListActivity {

	private BaseListActivityView contentView;
	private View view;
	//自定义listview
	private MyIncomeListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		view = LayoutInflater.from(this).inflate(R.layout.activity_my_income_list, null);
		super.setTopTitle(view, "悬赏明细", true);
		listView = new MyIncomeListView(this);
		contentView = new BaseListActivityView(MyIncomeListActivity.this , view , 
				listView);
		setContentView(contentView.getView());
	}
	
	/**
	 * Logs a behaviour event (code 133, this screen returning to the main page) before the
	 * inherited navigation runs.
	 */
	@Override
	public void jumpToActivity() {
		//记录用户行为数据
		CustomApplication.getInstance().subBehavior(133, "MyIncomeListActivity", "MainActivity/WodeFragment","我的收入返回主页");
		super.jumpToActivity();
	}
}
