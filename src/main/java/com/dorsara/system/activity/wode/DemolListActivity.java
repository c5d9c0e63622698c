/*
 * Activity that inflates the shared list layout, sets up navigation and the top title, and hides
 * the first top-right button. It then wraps a FarmWorkListView page and that layout in a
 * BaseListActivityView, whose view becomes the screen content. The lifecycle overrides only
 * delegate to the base class.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.platform.ui.JEREHImageButton;
import com.dorsara.system.activity.wode.view.FarmWorkListView;
import com.valdafen.farmer_mobile.R;

public class DemolListActivity extends JEREHBasePullListActivity {
	
	private BaseListActivityView contentView;
	
	private View view;
	
	/** 列表视图*/
	private FarmWorkListView listView;
	
	private ProgressBar menuPg;
	
	public JEREHButton menuRightBtn;
	
	private JEREHImageButton menu;
	
	public LocationClient mLocationClient;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initLayoutData and setTopTitle, because both read
        // from view.
        view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout, null);
        super.initNavi();
        initLayoutData();
        super.setTopTitle(view, "标题", true);
        
        listView = new FarmWorkListView(this);
        // The list page is created only after the title is set, and its view is combined with the
        // inflated layout before setContentView.
        contentView = new BaseListActivityView(this, view, listView);
        setContentView(contentView.getView());
    }
	
	/**
	 * 初始化layout
	 */
	public void initLayoutData() {
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.topRightBtn1), false);
	}

	/**
	 * 执行右侧按钮事件
	 */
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
