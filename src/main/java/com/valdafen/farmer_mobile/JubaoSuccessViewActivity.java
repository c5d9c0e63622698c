/*
 * Confirmation screen shown after a report: it sets the title and closes itself when the save
 * button is tapped, leaving the inherited form hooks empty.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.system.model.CancelReasonInfo;

/**
 * 举报成功
 * Activity
 */
public class JubaoSuccessViewActivity extends JEREHBaseFormActivity {
    CancelReasonInfo cri;
    String workId;
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quxiaofuwudan_kefujieru_view1);
		
		//初始化标题
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title) , 2, "举报");
		initData();
	}
	private void initData(){
		findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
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
		// Returns false; nothing in this screen starts a submission.
		return false;
	}
	@Override
	public void saveFormDataAsDraft(Integer tag) {
	}
}
