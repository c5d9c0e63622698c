/*
 * Shows the banner detail layout without a title bar; its back button closes the screen.
 */
package com.dorsara.system.activity.shouye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valdafen.farmer_mobile.R;

public class BannerxiangqingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bannerxiangqing);
		initData();
	}
	
	
	private void initData() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
