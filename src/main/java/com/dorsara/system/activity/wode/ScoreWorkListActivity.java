/*
 * Shows the score list screen as a pull-to-refresh list. onCreate inflates the shared list layout
 * with its title bar, wraps a ScoreListView in BaseListActivityView and uses that wrapper's view
 * as the content. The title bar's text button is made visible and opens ScoreRuleListActivity
 * through execRightBtnListener, while initLayoutData hides the other right-hand button.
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
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.platform.ui.JEREHImageButton;
import com.dorsara.platform.ui.JEREHTextView;
import com.dorsara.system.activity.ScoreRuleListActivity;
import com.dorsara.system.activity.wode.view.ScoreListView;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;

/**
 * 积分赚取
 */
public class ScoreWorkListActivity extends JEREHBasePullListActivity {

	private JEREHImageButton menu;
	private ProgressBar menuPg;
	private ScoreListView listView;

	private View view;
	
	public JEREHButton menuRightBtn;
	
	public LocationClient mLocationClient;
	
	private BaseListActivityView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Inflated without a parent; view is then handed to BaseListActivityView and kept for
		// looking up the title-bar controls.
		view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout, null);
		super.setTopTitle(view,"积分", true);

		listView = new ScoreListView(this);
		contentView = new BaseListActivityView(this, view, listView);
		// The content is the wrapper's view, so title-bar controls are looked up on view rather
		// than on the activity.
		this.setContentView(contentView.getView());

		UIControlUtils.UIStyleControlUtils
				.setVisibility(view.findViewById(R.id.tvBtnSubmit), true);

		((JEREHTextView) view.findViewById(R.id.tvBtnSubmit)).setText("积分任务");
		
	}

	/**
	 * Hides topRightBtn1 so only the text button shown in onCreate stays on the right.
	 */
	public void initLayoutData() {
		
		UIControlUtils.UIStyleControlUtils
		.setVisibility(view.findViewById(R.id.topRightBtn1),
			false);

	}

	public void execRightBtnListener(Integer tg) {
		ActivityAnimationUtils.commonTransition(ScoreWorkListActivity.this,
				ScoreRuleListActivity.class, Constans.Animation.SLIDE_RIGHT);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void jumpToActivity() {
		// Records a behaviour entry with code 120 before the inherited navigation back runs.
		CustomApplication
				.getInstance()
				.subBehavior(120, "MainActivity/WodeFragment",
						"ScoreWorkListActivity", "我的积分返回主页");

		super.jumpToActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
