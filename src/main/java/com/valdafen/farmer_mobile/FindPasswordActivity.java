/*
 * Password-recovery screen where the user enters a phone number, requests a verification code, and
 * then submits that code. The send button validates the number and calls MyInfoService.sendCodeId2
 * on a worker thread, then posts back to the UI thread, which starts the TimeTextView countdown if
 * the result code is success. The confirm button validates both fields and calls
 * submitThreadStart(3). executeSubmitFormData checks the code through UserControlService, and
 * submitFormDataCallBack acts on the inherited result field, which both flows overwrite.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.service.TimeTextView;
import com.dorsara.system.login.Xiugaimima2ViewActivity;
import com.dorsara.system.login.datacontrol.UserControlService;
import com.dorsara.system.utils.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPasswordActivity extends JEREHBaseFormActivity implements
		OnClickListener {

	private ClearEditText account2;
	private ClearEditText code;
	private int memberId;
	private TimeTextView sendId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_password);

		account2 = (ClearEditText) findViewById(R.id.account2);
		code = (ClearEditText) findViewById(R.id.code);
		findViewById(R.id.denglu).setOnClickListener(this);

		sendId = (TimeTextView) findViewById(R.id.sendId);
		sendId.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check order matters: an empty number is rejected first, so the pattern below
				// only ever sees a non-empty trimmed string.
				if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.account2))
						.getText().toString().trim())) {
					commonToastDefined("请输入手机号", 14F);
				} else if (!checkResult(((ClearEditText) findViewById(R.id.account2))
						.getText().toString().trim(),
						"1[0-9]{10}")) {
					commonToastDefined("请输入正确的手机号", 14F);
				} else {
					newThreadToData();
				}

			}

		});

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				FindPasswordActivity.this.finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.denglu:
			// Submission starts only when checkFormData passes; otherwise it has already shown a
			// toast for the first field that failed.
			if (this.checkFormData())
				this.submitThreadStart(3);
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
		UserControlService userControlService = new UserControlService(this);
		// Stores the check result in the shared result field, which submitFormDataCallBack reads.
		result = userControlService
				.checkSecturityAction(((ClearEditText) findViewById(R.id.code))
						.getText().toString().trim());

	}

	/**
	 * Checks fields in order (phone empty, phone format, code empty) and stops at the first
	 * failure, so only one toast appears per tap.
	 */
	@Override
	public boolean checkFormData() {
		boolean isCheck = true;
		if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.account2))
				.getText().toString().trim())) {
			commonToastDefined("请输入手机号", 14F);
			isCheck = false;
		} else if (!checkResult(((ClearEditText) findViewById(R.id.account2))
				.getText().toString().trim(),
				"1[0-9]{10}")) {
			commonToastDefined("请输入正确的手机号", 14F);
			isCheck = false;
		} else if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.code))
				.getText().toString().trim())) {
			commonToastDefined("请输入验证码", 14F);
			isCheck = false;
		}

		return isCheck;

	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

	// Requests the verification code in the background, then handles the result on the UI thread.
	public void newThreadToData() {

		try {
			// Created here, on the thread that handles the click, so callBack later runs on that
			// thread rather than the worker.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {

				@Override
				public void run() {
					try {
						initLoadData();
					} catch (Exception ex) {
						ex.getStackTrace();
					}

				}

			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						loadData();
					} catch (Exception e) {

					}
					// Posted after the try block, so initLoadData runs on the UI thread even if
					// loadData threw.
					handler.post(callBack);
				}

			};
			thread.start();
		} catch (Exception e) {

		}
	}

	private void loadData() {
		result = MyInfoService.sendCodeId2(FindPasswordActivity.this,
				((ClearEditText) findViewById(R.id.account2)).getText()
						.toString().trim());

	}

	private void initLoadData() {
		submitFormDataCallBack6();
		if (PlatformConstans.CodeFactroy.CODE_SUCCESS.equals(result.getResultCode())) {
			sendId.startTime();
		}
	}

	/**
	 * matches() requires the whole string to fit the pattern. With "1[0-9]{10}", "12345678901"
	 * passes, while "1234567890" (ten digits) or "12345678901x" fails.
	 */
	public static boolean checkResult(String txt, String pattenStr) {
		Pattern p = Pattern.compile(pattenStr);
		Matcher m = p.matcher(txt);
		return m.matches();

	}

	@Override
	public void submitFormDataCallBack() {
		// Succeeds only when the result code equals CODE_SUCCESS, ignoring case; a null result or
		// null code takes the failure branch.
		if (result != null
				&& result.getResultCode() != null
				&& result.getResultCode().equalsIgnoreCase(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			// Saves the trimmed phone number under "ACCOUNT_INFO" in the static map before
			// switching activities.
			PlatformConstans.OBJECT_MAP.put("ACCOUNT_INFO", account2.getText().toString().trim());
			ActivityAnimationUtils.commonTransitionFinish(this,
					Xiugaimima2ViewActivity.class, Constans.Animation.SLIDE_RIGHT);
		} else {
			if (progressDoalog != null)
				this.progressDoalog.dismiss();
			// Rebuilds result with CODE_FAILURE so the popup always gets a failure code. A missing
			// result gets a connection-failure message, and otherwise the server's own message is
			// kept.
			if (result == null || result.getResultCode() == null) {
				result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			} else {
				result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE,
						result.getResultMessage());
			}
			new JEREHSubmitCallBackPopWindow4().createConfirmPanelPop(this,
					result, this, "", "", "确认");
		}

	}
}
