/*
 * Shows a summary of the user's land and leads to the editable land screen. initView fills the
 * description line with HTML-styled text and wires the look view to slide right into
 * MyLandViewActivity.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

public class MyLandActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_land);
		initView();
	}
	
	private void initView(){
		TextView mydesc = (TextView) findViewById(R.id.mydesc);
		String desc = "<font   color='#FDBD23'>400 </font><small><small><font  color='#333'>亩(12块地)</font></small></small>";
		// Html.fromHtml turns the font and small tags into spans, so the figure and its unit text
		// get different colours and sizes in one TextView.
		mydesc.setText(Html.fromHtml(desc));
		View look = findViewById(R.id.look);
		look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(MyLandActivity.this, MyLandViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
}
