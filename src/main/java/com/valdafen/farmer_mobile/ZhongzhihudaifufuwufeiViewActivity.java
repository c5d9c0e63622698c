/*
 * Shows a screen without a title bar; tapping the view with id zuoyexiangqing opens
 * ZhifufuwufeiViewActivity with a slide-right transition.
 */
package com.valdafen.farmer_mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;

public class ZhongzhihudaifufuwufeiViewActivity extends Activity{

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhongzhihudaifufuwufei_view);
        initData();
    }

    private void initData(){
        this.findViewById(R.id.zuoyexiangqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAnimationUtils.commonTransition(ZhongzhihudaifufuwufeiViewActivity.this, ZhifufuwufeiViewActivity.class, Constans.Animation.SLIDE_RIGHT);
            }
        });
    }
}
