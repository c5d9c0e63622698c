/*
 * Simple screen with two actions: back closes it, and the verify-and-login button opens
 * Fabuxuqiudan1ViewActivity with a slide-right transition. Nothing on it is read or checked before
 * moving on.
 */
package com.dorsara.system.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.shouye.Fabuxuqiudan1ViewActivity;
import com.valdafen.farmer_mobile.R;

public class KuaijiedengluViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kuaijiedenglu_view);
		initData();
	}

	private void initData() {

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The tap only navigates; it sends no code and performs no login itself.
		findViewById(R.id.yanzhengbingdenglu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(KuaijiedengluViewActivity.this, Fabuxuqiudan1ViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
}
