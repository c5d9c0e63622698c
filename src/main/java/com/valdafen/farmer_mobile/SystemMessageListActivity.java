/*
 * Opens one of two message lists, chosen by NEWSTYPE in the shared OBJECT_MAP. Type 1 gets a
 * work-message title and marks work messages read; any other value gets the system-message title
 * and marks system messages read. Each mark-read call runs on its own worker thread with no result
 * handed back. The type also goes to SystemMessageListView, which uses it when fetching. The list
 * is refreshed on every resume.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.system.activity.service.FindDetailService;

public class SystemMessageListActivity extends JEREHBasePullListActivity implements View.OnClickListener{
	
	private BaseListActivityView contentView;
	
	private SystemMessageListView listView;
	
	private View view;
	
	public JEREHButton menuRightBtn;        //菜单右边按钮对象 
	
	/**
	 * Stays 0 when NEWSTYPE is missing, which selects the system-message branch.
	 */
	private int idx;

	/**
	 * @说明 Activity方法重写
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			if(PlatformConstans.OBJECT_MAP.get("NEWSTYPE") != null){
				// The stored value is cast to Integer, so the map entry must hold an Integer for
				// this line to succeed.
				idx = (Integer)PlatformConstans.OBJECT_MAP.get("NEWSTYPE");
			}
			view = LayoutInflater.from(this).inflate(R.layout.activity_system_message_list, null);
			// Must run after the inflate because it looks up landAdd inside view; onClick below
			// has no body, so taps on it do nothing.
			initLayoutData();
			if(idx == 1){
				//设置头部的标题
				super.setTopTitle(view, "靠谱作业消息", true);
				
				// The mark-read thread is not awaited, so it runs alongside the first list load
				// that the list view's constructor starts, in no fixed order.
				newThreadToDataChange1();
			}else{
				//设置头部的标题
				super.setTopTitle(view, "系统消息", true);
				newThreadToDataChange2();
			}
			//初始化页面处理类
			listView = new SystemMessageListView(this,idx);
			//初始化内容
			contentView = new BaseListActivityView(this, view, listView);
			
			setContentView(contentView.getView());
			
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	public void newThreadToDataChange1() {
		try {
			Thread thread =new Thread(){//启动线程

				@Override
				public void run() {
					//标记消息为已读
					try {
						FindDetailService.updateIsReadWorkAction(SystemMessageListActivity.this);
					} catch (Exception e) {}
				}
			};			
			
			thread.start();
		} catch (Exception e) {}

	}
	
	public void newThreadToDataChange2() {
		try {
			Thread thread =new Thread(){//启动线程

				@Override
				public void run() {
					//标记消息为已读
					try {
						FindDetailService.updateIsReadAction(SystemMessageListActivity.this);
					} catch (Exception e) {}
				}
			};			
			
			thread.start();
		} catch (Exception e) {}

	}
	
	/**
	 * 设置点击监听
	 */
	public void initLayoutData(){
		view.findViewById(R.id.landAdd).setOnClickListener(this);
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
		// listView is still null only if onCreate failed before creating it. Otherwise every
		// resume, including the first one after onCreate, triggers flushPage.
		if (listView != null) {
			listView.flushPage();
		}
		super.onResume();
	}
	
	/**
	 * @see android.app.Activity#onDestroy()
	 */
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
	
}
