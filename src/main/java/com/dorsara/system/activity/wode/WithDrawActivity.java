/*
 * Top-up screen where the user enters an amount and picks one of three payment methods. The button
 * stays disabled while the amount field is empty. Each tap parses the amount, and a value that is
 * not a number ends the tap. Methods 1 and 3 open a web page built by SystemConstant from the raw
 * amount text and close this screen. Method 2 goes through the inherited submit flow:
 * executeSubmitFormData requests a WeChat payment order, and submitFormDataCallBack starts the
 * payment or shows a retry popup.
 */
package com.dorsara.system.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.fragment.WebviewOnlyActivityNoTitle;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.wxapi.PayUtil;
import com.valdafen.farmer_mobile.wxapi.PayWxEntity;

public class WithDrawActivity extends JEREHBaseFormActivity {
	private ClearEditText drawMoney;
	private RadioGroup method;
	/**
	 * Parsed on every tap and used only by the WeChat request in executeSubmitFormData.
	 */
	private Double money;
	/**
	 * Defaults to 1, so the first branch is taken until the radio group reports a change.
	 */
	private int idx = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.valdafen.farmer_mobile.R.layout.activity_with_draw);
		initView();
	}

	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(com.valdafen.farmer_mobile.R.id.top_title), 2, "充值");
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(com.valdafen.farmer_mobile.R.id.returnBtn), true);
		// saveBtn is an inherited field; the rest of the screen only enables, restyles and listens
		// to it.
		saveBtn = (LinearLayout) findViewById(R.id.saveBtn);
		method = (RadioGroup) findViewById(com.valdafen.farmer_mobile.R.id.method);
		drawMoney = (ClearEditText) findViewById(R.id.drawMoney);
		method.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case com.valdafen.farmer_mobile.R.id.zfb:
					idx = 1;
					break;
				case com.valdafen.farmer_mobile.R.id.wx:
					idx = 2;
					break;
				case com.valdafen.farmer_mobile.R.id.yl:
					idx = 3;
					break;
				default:
					break;
				}
			}
		});
		saveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// "12.5" parses to 12.5. An empty or non-numeric text such as "abc" or " "
					// throws, and the tap does nothing.
					money = Double.valueOf(drawMoney.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				switch (idx) {
				case 1:
					//支付宝
					String zfb = SystemConstant.drawMoneyZFB(1, drawMoney.getText().toString());
					Intent intent = new Intent(WithDrawActivity.this, WebviewOnlyActivityNoTitle.class);
					Bundle b = new Bundle();
					b.putString("url", zfb);
					b.putString("title", "充值");
					intent.putExtras(b);
					startActivityForResult(intent, 0);
					// The screen closes right after starting the page, so nothing here handles the
					// result for request code 0.
					finish();
					break;
				case 2:
					//微信
					onSubmitFormDataListener(3);
					break;
				case 3:
					//银联
					String yl = SystemConstant.drawMoneyYL(1, drawMoney.getText().toString());
					Intent intent2 = new Intent(WithDrawActivity.this,
							WebviewOnlyActivityNoTitle.class);
					Bundle b2 = new Bundle();
					b2.putString("url", yl);
					b2.putString("title", "充值");
					intent2.putExtras(b2);
					startActivityForResult(intent2, 0);
					finish();
					break;
				default:
					break;
				}
			}
		});
		saveBtn.setEnabled(false);
		drawMoney.addTextChangedListener(textWatcher);
	}

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	@Override
	public void executeSubmitFormData() {
		// Puts "0" under this key in the shared OBJECT_MAP before requesting the order.
		PlatformConstans.OBJECT_MAP.put("ISBAOZHENGJIN", "0");
		result = MyInfoService.gotoDrawWithWX(this, money, 1);// 微信
	}

	@Override
	public void submitFormDataCallBack() {
		// On success the result object is cast to PayWxEntity, passed to PayUtil.payWx, and the
		// screen closes.
		if (result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			PayUtil.payWx(this, (PayWxEntity) result.getResultObject());
			finish();
		} else {
			// The popup's confirm and cancel actions are named callBackConfirm and callBackCancel,
			// with "重新提交" (Resubmit) as its button text.
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			callBackWindow.createConfirmPanelPop(this, result, this, "callBackConfirm", "callBackCancel", "重新提交");
			// This branch is reached only when the code is not success, so the check here sets
			// isBackPressed to true.
			if (result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		}
	}

	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	/**
	 * Both onTextChanged and afterTextChanged apply the same rule: any non-empty text turns the
	 * button green and enables it, and empty text greys it out and disables it.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!drawMoney.getText().toString().equals("")) {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_cancel_selector_green));
				saveBtn.setEnabled(true);
			} else {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(com.valdafen.farmer_mobile.R.drawable.no_bg_btn_buttom_selector));
				saveBtn.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!drawMoney.getText().toString().equals("")) {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_cancel_selector_green));
				saveBtn.setEnabled(true);
			} else {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(com.valdafen.farmer_mobile.R.drawable.no_bg_btn_buttom_selector));
				saveBtn.setEnabled(false);
			}
		}
	};
}
