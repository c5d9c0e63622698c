/*
 * Checks the member's registered phone with an SMS code before moving on to ChangePwdActivity. The
 * send-code button runs MyInfoService.sendCodeId2 on a background thread. The handler then runs
 * initLoadData on the UI thread, which starts the TimeTextView countdown on success. Submit goes
 * through onSubmitFormDataListener(3): checkFormData requires a code, executeSubmitFormData calls
 * yanzhPhone, and submitFormDataCallBack either finishes into ChangePwdActivity or shows a toast.
 * Both flows share the inherited result field.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.service.TimeTextView;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

public class YanMemberActivity extends JEREHBaseFormActivity {
	private ClearEditText code;
	private TextView phone, text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yan_zheng);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
				2, "修改密码");
		initView();
	}

	private void initView() {
		code = (ClearEditText) findViewById(R.id.code);
		phone = (TextView) findViewById(R.id.phone);
		text = (TextView) findViewById(R.id.bottomtext);
		findViewById(R.id.submit)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						onSubmitFormDataListener(3);
					}
				});
		findViewById(R.id.sendCode)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						newThreadToData();
					}
				});
		// Shows the same mobile number that loadData sends the code to.
		phone.setText("已验证手机号码："
				+ CustomApplication.getInstance().getMember().getMobile());
		text.setText(Html.fromHtml("若该手机号无法接收验证短信，请拨打客服电话<br><font color='#FF9200'>400-0000-000</font> 申诉更改验证手机"));
	}

	public void newThreadToData() {
		try {
			// Built on the UI thread when the button is clicked, so callBack runs there.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {

				@Override
				public void run() {
					try {
						initLoadData();
					} catch (Exception e) {
						e.printStackTrace();
						commonToast("验证码发送失败");
					}
				}
			};
			// The callback is posted even if loadData throws; result is then cleared so the
			// callback reports the failure.
			java.lang.Thread thread = new java.lang.Thread() {
				public void run() {
					try {
						loadData();
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	private void loadData() {
		result = MyInfoService.sendCodeId2(this, CustomApplication.getInstance()
				.getMember().getMobile());
	}

	/**
	 * A null result makes getResultCode throw here, which the callback's catch turns into the
	 * send-failure toast.
	 */
	private void initLoadData() {
		if (result.getResultCode() == Constans.CodeFactory.CODE_SUCCESS) {
			((TimeTextView) findViewById(R.id.sendCode))
					.startTime();
		} else {
			// A failed send is handed to submitFormDataCallBack, which judges the same result
			// against its own success code.
			submitFormDataCallBack();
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

		result = MyInfoService.yanzhPhone(this, code.getText().toString()
				.trim());

	}

	@Override
	public void submitFormDataCallBack() {
		if (result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS) {
			ActivityAnimationUtils.commonTransitionFinish(YanMemberActivity.this,
					ChangePwdActivity.class, Constans.Animation.SLIDE_RIGHT);
		} else {
			commonToast("验证失败");
		}
	}

	@Override
	public boolean checkFormData() {
		// Trimmed first, so a code of only spaces is rejected.
		if (code.getText().toString().trim().equals("")) {
			commonToast("填写验证码");
			return false;
		}
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

}
