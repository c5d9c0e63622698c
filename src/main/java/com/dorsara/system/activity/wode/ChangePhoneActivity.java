/*
 * Changes the member's mobile number in two steps: request an SMS code for the new number, then
 * submit the code and number together. The send button accepts only an 11-digit number starting
 * with 1 that differs from the member's current mobile. It then sends the code request on a worker
 * thread and, back on the main thread, starts the button's countdown or reports the failure
 * through submitFormDataCallBack. Save goes through onSubmitFormDataListener(3), where
 * checkFormData requires both fields and executeSubmitFormData calls changePhone2. Popup
 * confirmations are routed by tag in callBackConfirm.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.service.TimeTextView;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePhoneActivity extends JEREHBaseFormActivity{

	private ClearEditText phone,code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_changephone);
		initView();
	}

	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "修改手机号");
		phone = (ClearEditText) findViewById(R.id.phone);
		code = (ClearEditText) findViewById(R.id.code);
		findViewById(R.id.save_).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				onSubmitFormDataListener(3);
			}
			
		});
		
		findViewById(R.id.sendId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The pattern is "1" followed by exactly ten digits, e.g. "10000000000" passes,
				// while "+8610000000000" or a ten-digit number fails.
				if(checkResult(phone.getText().toString().trim(), "1[0-9]{10}")){
					// Sending a code to the number already on the account is refused with a prompt
					// for a new number.
					if(!phone.getText().toString().trim().equals(CustomApplication.getInstance().getMember().getMobile())){
						newThreadToData();
					}else{
						commonToastDefined("请输入 新的手机号",14.0F);
					}
				}else{
					commonToastDefined("请输入正确的手机号",14.0F);
				}
				
			}

			
		});
		
		
	}

	/**
	 * matches() tests the whole string, so the pattern needs no ^ or $ anchors.
	 */
	public static boolean checkResult(String content, String regex) {
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content);
		return m.matches();
	}
	
	/**
	 * Sends the code request on a worker thread and handles its result on the main thread through
	 * the Handler created here.
	 */
	public void newThreadToData(){
		try{
			final Handler handler = new Handler();
			Runnable callBack= new Runnable(){
				public void run(){
					try{
						initLoadData();
					}catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread(){
				public void run(){
					try{
						loadData();
					}catch(Exception e){}
					handler.post(callBack); 
				}
			};
			thread.start();
		}catch (Exception e) {}
	}
	
	private void loadData() {
		
		result = MyInfoService.sendCodeId(ChangePhoneActivity.this, phone.getText().toString().trim());
	}
	
	private void initLoadData() {
		// On success the send button, a TimeTextView, starts its countdown; any other code is
		// reported through the same callback used after a submit.
		if(result.getResultCode() == Constans.CodeFactory.CODE_SUCCESS){
			((TimeTextView) findViewById(R.id.sendId)).startTime();
		}else{
			submitFormDataCallBack();
		}
	}
	
	@Override
	public void callBackConfirm(Integer tag) {
		// Tag 0 retries the submission and tag 1 leaves the screen; other tags do nothing.
		switch (tag) {
		case 0:
			newThreadToSubmit();
			break;
		case 1:
			jumpToActivity();
			break;
		default:
			break;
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
		// changePhone2 takes the code first and the new number second.
		result = MyInfoService.changePhone2(ChangePhoneActivity.this,code.getText().toString().trim(), phone.getText().toString().trim());
	}

	@Override
	public boolean checkFormData() {
		// Only emptiness is checked here, phone first; the format and differ-from-current checks
		// run only when a code is requested.
		boolean flag = false;
		if (phone.getText().toString().trim().equals("")) {
			commonToast("请输入新手机号");
		} else if (code.getText().toString().trim().equals("")) {
			commonToast("请输入验证码");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
	
}
