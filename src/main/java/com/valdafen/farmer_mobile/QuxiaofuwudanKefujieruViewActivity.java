/*
 * Shows the cancellation details of one work order. The order id comes from the shared OBJECT_MAP
 * under WORK_ID. The details are loaded on a worker thread, then init is posted back to the UI
 * thread to fill the five text views.
 */
package com.valdafen.farmer_mobile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.model.CancelReasonInfo;

public class QuxiaofuwudanKefujieruViewActivity extends Activity {
	
	TextView t1, t2, t3, t4, t5;
	
	String workId;
	
	CancelReasonInfo cri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quxiaofuwudan_kefujieru_view);
		
		t1 = (TextView) findViewById(R.id.t1);
		t2 = (TextView) findViewById(R.id.t2);
		t3 = (TextView) findViewById(R.id.t3);
		t4 = (TextView) findViewById(R.id.t4);
		t5 = (TextView) findViewById(R.id.t5);
		
		// A missing WORK_ID becomes an empty string, and that empty id is still passed to the
		// service.
		if (PlatformConstans.OBJECT_MAP.get("WORK_ID") != null){
			workId = (String) PlatformConstans.OBJECT_MAP.get("WORK_ID");
		} else {
			workId = "";
		}
		
		initData();
		newThreadToInitView();
	}
	
	/**
	 * 初始化
	 */
	private void initData() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QuxiaofuwudanKefujieruViewActivity.this.finish();
			}
			
		});
	}
	
	private void newThreadToInitView() {
		// Created in onCreate, so it is bound to the UI thread, and the posted init runs there.
		final Handler handler = new Handler();

		Runnable callBack =new Runnable(){

			@Override
			public void run() {
				try {
					init();
				} catch (Exception e) {}
			}
		};
		Thread thread =new Thread(){//启动线程

			@Override
			public void run() {

				try {
					//查询取消原因信息
					loadData();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Posted even when loadData fails; init then sees a null cri and leaves the views
				// untouched.
				handler.post(callBack);
			}
		};

		thread.start();
	}
	protected void loadData() {
		WodeControlService wo = new WodeControlService(this);
		cri = wo.selectCancelInfoAction(this, workId);
	}
	
	protected void init() {
		// t1 and t4 are always blanked, and the other three fields pass through
		// StringUtil.formatString before display.
		if (cri != null) {
			t1.setText("");
			t2.setText(StringUtil.formatString(cri.getName()));
			t3.setText(StringUtil.formatString(cri.getRemark()));
			t4.setText("");
			t5.setText(StringUtil.formatString(cri.getRecommendation()));
		}
	}
	
}
