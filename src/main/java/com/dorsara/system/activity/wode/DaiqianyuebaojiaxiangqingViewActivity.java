/*
 * Shows a detail screen without a title bar and wires two buttons that each slide right to another
 * screen through ActivityAnimationUtils.commonTransition; nothing is loaded here or handed to the
 * next screen.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

public class DaiqianyuebaojiaxiangqingViewActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar feature has to be requested before setContentView, because Android rejects
		// window feature requests once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_daiqianyuebaojiaxiangqing_view);
		initData();
	}
	
	
	/**
	 * Attaches click handlers only; both targets open on top of this activity, which stays in the
	 * back stack.
	 */
	private void initData() {
		findViewById(R.id.kaishihezuo).setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	//开始合作
                ActivityAnimationUtils.commonTransition(DaiqianyuebaojiaxiangqingViewActivity.this, KaishihezuoViewActivity.class, Constans.Animation.SLIDE_RIGHT);    
            }  
        }); 
		
		findViewById(R.id.quxiaofuwudan).setOnClickListener(new View.OnClickListener() {  
			  
            @Override  
            public void onClick(View v) {  
            	//取消合作
                ActivityAnimationUtils.commonTransition(DaiqianyuebaojiaxiangqingViewActivity.this, QuxiaofuwudanXuquerenViewActivity.class, Constans.Animation.SLIDE_RIGHT);  
            }  
        }); 
		
	}
}
