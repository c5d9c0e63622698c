/*
 * Displays a fixed layout with no data loading. Tapping quxiaofuwudan opens
 * QuxiaofuwudanXuquerenViewActivity with the slide-right animation through ActivityAnimationUtils.
 * The title bar is removed before the content view is set, which requestWindowFeature requires.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

/**
 * 种植户已签不担保
 * 
 */
public class ZhongzhihuyiqianbudanbaoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhongzhihuyiqianbudanbao);
		initData();
	}

	private void initData() {
		// 取消服务单
		findViewById(R.id.quxiaofuwudan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ActivityAnimationUtils.commonTransition(ZhongzhihuyiqianbudanbaoActivity.this, 
						QuxiaofuwudanXuquerenViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});

	}

	
}
