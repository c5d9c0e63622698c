/*
 * Shows a titleless screen with two actions: back closes it with finish(), and the next-step
 * button opens Xiugaimima2ViewActivity through ActivityAnimationUtils with a right-slide
 * transition.
 */
package com.dorsara.system.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

public class Xiugaimima1ViewActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to run before setContentView; calling it after
		// content exists throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题栏
		this.setContentView(R.layout.activity_xiugaimima1_view);

		initData();
	}
	//初始化界面
	private void initData(){
		//返回
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//下一步
		findViewById(R.id.xiayibu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(Xiugaimima1ViewActivity.this, Xiugaimima2ViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}

}
