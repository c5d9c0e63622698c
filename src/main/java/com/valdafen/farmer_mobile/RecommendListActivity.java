/*
 * Hosts the recommendation detail list. A title bar titled "推荐明细" sits on an inflated shell
 * layout, and a RecommendListView supplies the list content. BaseListActivityView combines the
 * shell and the list, and its view becomes the content view.
 */
package com.valdafen.farmer_mobile;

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
import com.dorsara.system.activity.wode.view.RecommendListView;

/**
 * @类说明 推荐明细列表
 */
public class RecommendListActivity extends JEREHBasePullListActivity {
	
	private BaseListActivityView contentView;
	
	private RecommendListView listView;
	
	private View view;
	
	public JEREHButton menuRightBtn;        //菜单右边按钮对象 
	
	public LocationClient mLocationClient;
	
	private JEREHImageButton menu;
	
	private ProgressBar menuPg;

	/**
	 * @说明 Activity方法重写
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView, which happens
		// inside the try below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout, null);
		
		try {
			//设置头部的标题
			super.setTopTitle(view, "推荐明细", true);
			//初始化页面处理类
			listView = new RecommendListView(this);
			//初始化内容
			contentView = new BaseListActivityView(this, view, listView);
			
			setContentView(contentView.getView());
			
		} catch (Exception e) {
			// On failure only the message is printed, and the activity is left without a content
			// view.
			System.out.println(e.getMessage());
		}
	}
	
	
	/**
	 * 隐藏顶部右侧按钮
	 */
	public void initLayoutData(){
		// Hides the right-hand top button of the inflated shell layout.
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.topRightBtn1), false);
	}
	
	public void execRightBtnListener(Integer tg){
	}
	
	/**
	 * @说明 页面跳转
	 */
	public void jumpToActivity() {
		super.jumpToActivity();
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * @see android.app.Activity#onDestroy()
	 */
	public void onDestroy(){
		super.onDestroy();
	}
	
}
