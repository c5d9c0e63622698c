/*
 * Collects a new password twice and submits it for the account stored under ACCOUNT_INFO in
 * PlatformConstans.OBJECT_MAP. The done button runs checkFormData and, if that passes, starts the
 * base class's submit with 3. executeSubmitFormData then calls MyInfoService.changePwd2 and keeps
 * its outcome in the inherited result field.
 */
package com.dorsara.system.login;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

public class Xiugaimima2ViewActivity extends JEREHBaseFormActivity {

	private ClearEditText pwd, pwd2;

	private String account;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题栏
		this.setContentView(R.layout.activity_xiugaimima2_view);

		pwd = (ClearEditText) findViewById(R.id.password1);
		pwd2 = (ClearEditText) findViewById(R.id.password2);
		// A missing ACCOUNT_INFO entry leaves account as an empty string rather than null, so the
		// submit still sends a string value.
		if (PlatformConstans.OBJECT_MAP.get("ACCOUNT_INFO") != null) {
			account = (String) PlatformConstans.OBJECT_MAP.get("ACCOUNT_INFO");
		}else{
			account="";
		}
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


		//完成
		findViewById(R.id.wancheng).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (checkFormData()){
					submitThreadStart(3);
				}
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
		result = MyInfoService.changePwd2(Xiugaimima2ViewActivity.this, account, pwd.getText().toString().trim());
	}

	@Override
	public boolean checkFormData() {
		boolean key = false;
		// Checks run in order and only the first failure is toasted: empty new password, then
		// empty confirmation, then a mismatch. Both fields are trimmed first, so " abc " and "abc"
		// count as equal.
		if (pwd.getText().toString().trim().equals(""))
			commonToast("请输入新密码");
		else if (pwd2.getText().toString().trim().equals(""))
			commonToast("请输入确认密码");
		else if (!(pwd.getText().toString().trim()).equals(pwd2.getText().toString().trim()))
			commonToast("确认密码输入错误");
		else
			key = true;
		return key;
	}

	@Override
	public void saveFormDataAsDraft(Integer isWriteMode) {

	}

}
