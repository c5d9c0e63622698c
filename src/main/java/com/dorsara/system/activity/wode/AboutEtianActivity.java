/*
 * Shows the app's "about" screen: the title bar is dropped, the layout is inflated, and the title
 * and a version line are filled in, with the version name from DeviceUtil shown in orange through
 * HTML.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.activity.DeviceUtil;
import com.dorsara.platform.activity.JEREHBaseFormActivity;

/**
 * 关于e田
 */
public class AboutEtianActivity extends JEREHBaseFormActivity {

	 private TextView version;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  // This runs after super.onCreate but before setContentView, because Android rejects
		  // window features once content has been set.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_etian);
		initView();
	}
	private void initView(){
		((TextView)findViewById(com.valdafen.farmer_mobile.R.id.top_title)).setText("关于e田");
		version = (TextView)findViewById(R.id.version);
		String my = DeviceUtil.getVersionName(AboutEtianActivity.this);
		version.setText(Html.fromHtml("e田版本号：<font color='#FF9200'>"+my+" </font>"));
	}
	@Override
	public void initLayoutData() {
		
	}

	@Override
	public void initFormObject() {
		
	}

	@Override
	public void executeSubmitFormData() {
		
	}

	@Override
	public boolean checkFormData() {
		// This screen holds no form, so the check reports false.
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}

		
}
