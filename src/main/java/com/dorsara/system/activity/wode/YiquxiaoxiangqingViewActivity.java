/*
 * Takes the Rows object stored under "XUQIUDAN_ITEM" in the shared PlatformConstans.OBJECT_MAP, or
 * a new empty Rows when none is present, then calls initData, which has an empty body.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.R;

public class YiquxiaoxiangqingViewActivity extends Activity {

	Rows row;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yiquxiaoxiangqing_view);

		if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") != null) {
			row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
		} else {
			row = new Rows();
		}
		initData();
	}

	private void initData() {

	}

}
