/*
 * Screen where the user types a new password twice and submits it. The save button runs
 * checkFormData. Only when both fields are non-blank and equal after trimming does it call the
 * inherited onSubmitFormDataListener(3). executeSubmitFormData then sends the trimmed first field
 * to MyInfoService.changePwd and keeps the reply in the inherited result field.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

public class ChangePwdActivity extends JEREHBaseFormActivity {

	private ClearEditText pwd;
	private ClearEditText pwd2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so these two
		// calls must stay in this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_changepwd);
		initView();
	}

	private void initView() {
		try {

			((TextView) findViewById(R.id.top_title)).setText("修改密码");
			pwd = (ClearEditText) findViewById(R.id.mycard1);
			pwd2 = (ClearEditText) findViewById(R.id.mycard2);

			findViewById(R.id.save_).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (checkFormData()) {
								onSubmitFormDataListener(3);
							}
						}
					});

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	@Override
	public void executeSubmitFormData() {
		result = MyInfoService.changePwd(this, pwd.getText().toString().trim());

	}

	@Override
	public void saveFormDataAsDraft(Integer type) {
	}

	@Override
	public boolean checkFormData() {
		// This local result shadows the inherited field that executeSubmitFormData fills; here it
		// only carries the validation outcome.
		boolean result = false;
		if (pwd.getText().toString().trim().equals("")) {
			commonToast("请输入新密码");
		} else if (pwd2.getText().toString().trim().equals("")) {
			commonToast("请输入确认密码");
		} else if(!pwd.getText().toString().trim().equals(pwd2.getText().toString().trim())){
			commonToast("确认密码输入错误");
		}
		else {
			result = true;
		}
		return result;
	}

}
