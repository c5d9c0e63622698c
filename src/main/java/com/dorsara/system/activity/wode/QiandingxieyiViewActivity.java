/*
 * Shows the activity_qiandingxieyi_view layout. initData gives the zhifubaozhengjin view a click
 * listener that opens ZhifubaozhengjinViewActivity with a slide-right transition; no other control
 * is wired here.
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
 * 查看签订的合同
 */
public class QiandingxieyiViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qiandingxieyi_view);
		initData();
	}
	
	private void initData(){
		findViewById(R.id.zhifubaozhengjin).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(QiandingxieyiViewActivity.this, ZhifubaozhengjinViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
		
	}
}
