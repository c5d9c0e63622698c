/*
 * Shows a screen with two buttons, qianxieyi and mianxieyi, each opening another activity with a
 * right-slide transition: QiandingxieyiViewActivity and ZhongzhihuyiqianbudanbaoActivity
 * respectively.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

public class KaishihezuoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kaishihezuo_view);
		initData();
	}

	private void initData() {
		// Listeners are set only after setContentView, since findViewById needs the inflated
		// layout.
		findViewById(R.id.qianxieyi).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ActivityAnimationUtils.commonTransition(
								KaishihezuoViewActivity.this,
								QiandingxieyiViewActivity.class, Constans.Animation.SLIDE_RIGHT);
					}
				});
		findViewById(R.id.mianxieyi).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ActivityAnimationUtils.commonTransition(
								KaishihezuoViewActivity.this,
								ZhongzhihuyiqianbudanbaoActivity.class, Constans.Animation.SLIDE_RIGHT);
					}
				});
	}
}
