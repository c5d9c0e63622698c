/*
 * Drives phone-and-password login. The sign-in button checks the form and the network, then starts
 * the base class's submit with 1. executeSubmitFormData calls UserControlService.userLogin with
 * the trimmed inputs and stores the outcome in the result field. submitFormDataCallBack reads that
 * field and either opens MainActivity or shows a resubmit popup, so result is the state shared
 * between the two methods.
 */
package com.dorsara.system.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.login.datacontrol.UserControlService;
import com.valdafen.farmer_mobile.R;

public class LoginActivity extends JEREHBaseFormActivity {
	/** 登录请求结果 */
	protected DataControlResult result;

	/** 用户输入电话 */
	public String mobile;
	/** 用户输入密码 */
	public String pwd;
	/** 用户输入电话， 用户输入密码*/
	private EditText mEmailView, mPasswordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);


		mEmailView = (EditText) findViewById(R.id.email);

		mPasswordView = (EditText) findViewById(R.id.password);
		//btn_login
		View btnChat = this.findViewById(R.id.sign_in_button);
		// The network is checked only after the form passes, so an offline device gets the network
		// toast and no submit is started.
		btnChat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (checkFormData()) {
					if(SystemInfoUtils.checkNetWork(LoginActivity.this)){
						LoginActivity.super.submitThreadStart(1);
					}else{
						LoginActivity.this.commonToast("请检查网络");
					}
				}else{
					LoginActivity.this.commonToast("checkFormData!!!");
				}
			}
		});
	}


	/* (非 Javadoc) 
	 * <p>Title: submitFormDataCallBack</p> 
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#submitFormDataCallBack() 
	 */
	public void submitFormDataCallBack() {
		// Success needs a non-null result whose code equals CODE_SUCCESS, ignoring case; a null
		// result or a null code takes the failure branch.
		if (result != null && result.getResultCode() != null
				&& result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			ActivityAnimationUtils.commonTransition(this, MainActivity.class, Constans.Animation.FADE);
		}else{
			if(progressDoalog != null ){
				progressDoalog.dismiss();
			}
			// Any other outcome, including CODE_SERVER_ERROR, is rewritten as CODE_FAILURE. The
			// service's message is kept when a code was present; otherwise the fixed
			// connection-failure text is used.
			if (result != null && result.getResultCode() != null) {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage());
			}else{
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			}
			JEREHSubmitCallBackPopWindow jerehPopWindow = new JEREHSubmitCallBackPopWindow();
			// The popup gets this activity as target, the method names callBackConfirm and
			// callBackCancel, and the button label 重新提交.
			jerehPopWindow.createConfirmPanelPop(this, result, this, "callBackConfirm", "callBackCancel", "重新提交");
		}
	}


	/* (非 Javadoc) 
	 * <p>Title: executeSubmitFormData</p> 
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#executeSubmitFormData() 
	 */
	public void executeSubmitFormData() {
		UserControlService userControlService =new UserControlService(LoginActivity.this);
		// The phone number is read from the email field. Both values are trimmed and kept in the
		// public mobile and pwd fields before the request.
		mobile = mEmailView.getText().toString().trim();
		pwd = mPasswordView.getText().toString().trim();
		result = userControlService.userLogin(mobile, pwd);
	}

	@Override
	public void initLayoutData() {

	}

	@Override
	public void initFormObject() {

	}

	@Override
	public void saveFormDataAsDraft(Integer isWriteMode) {

	}

	@Override
	public boolean checkFormData() {
		// There is no local validation here, so the form is always accepted.
		boolean key = true;
		return key;
	}

}
