/*
 * Shows the activity_demo layout without a window title bar and with the top title set to "e田";
 * the form hooks of the base activity are empty, and checkFormData returns false.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.view.Window;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;

/**
 * 测试界面
 *
 */
public class DemoActivity extends JEREHBaseFormActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_demo);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,
				"e田");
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
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
}
