/*
 * Shows the "我的土地" list, with rows from LandListView inside a BaseListActivityView, and a landAdd
 * button that opens MyLandViewActivity. The activity itself is the click listener. The list view
 * flushes its page on each resume, and leaving the screen logs behaviour event 122.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.system.activity.wode.view.LandListView;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;

public class LandListActivity extends JEREHBasePullListActivity implements View.OnClickListener {
	private BaseListActivityView contentView;
	private LandListView listView;
	public JEREHButton menuRightBtn;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			view = LayoutInflater.from(this).inflate(
					R.layout.comm_list_activity_layout_land, null);
			// Called here, after view is inflated, because it looks up landAdd inside view.
			initLayoutData();
			super.setTopTitle(view, "我的土地",true);
			listView = new LandListView(this);
			contentView = new BaseListActivityView(this, view, listView);
			setContentView(contentView.getView());

		} catch (Exception e) {
			// Any failure during setup only prints its message, and the content view is then not
			// set.
			System.out.println(e.getMessage());
		}
	}

	public void initLayoutData() {
		view.findViewById(R.id.landAdd).setOnClickListener(this);
	}

	public void execRightBtnListener(Integer tg) {

	}

	@Override
	public void jumpToActivity() {
		CustomApplication.getInstance().subBehavior(122,"MainActivity/WodeFragment","LandListActivity", "我的土地返回主页");
		super.jumpToActivity();
	}

	@Override
	protected void onResume() {
		listView.flushPage();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only landAdd is handled; other ids fall through.
		switch (v.getId()) {
		case R.id.landAdd:
			ActivityAnimationUtils.commonTransition(this,MyLandViewActivity.class,Constans.Animation.SLIDE_RIGHT);
			break;
		}
	}
}
