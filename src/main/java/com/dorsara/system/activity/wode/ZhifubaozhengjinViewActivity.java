/*
 * Presents the deposit payment page. onCreate drops the title bar before setting the layout, as
 * requestWindowFeature must come before setContentView, then wires the zhifu button to open the
 * payment success screen with a right slide.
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
 * 支付宝支付保证金界面
 * 
 */
public class ZhifubaozhengjinViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhifubaozhengjin_view);
		initData();
	}
	
	private void initData(){
		findViewById(R.id.zhifu).setOnClickListener(new View.OnClickListener () {
			
			@Override
			public void onClick(View v) {
				
				ActivityAnimationUtils.commonTransition(ZhifubaozhengjinViewActivity.this, ZhifuchenggongViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
}
