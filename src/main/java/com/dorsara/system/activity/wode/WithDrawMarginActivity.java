/*
 * Shows a withdrawal form: on creation a background thread asks MyInfoService for the withdrawable
 * balance and posts back to the UI thread to show it in canGet. The user picks a payout channel
 * (1, 2 or 3) from an expanding panel whose arrow rotates with it, then types an account and an
 * amount limited to two decimals. One shared text watcher enables the submit button only while
 * both fields are non-empty. Submitting goes through the inherited onSubmitFormDataListener(3):
 * checkFormData checks the amount against the fetched balance and the account against blank or
 * hint text, and executeSubmitFormData sends the stored idx, amount and account to
 * MyInfoService.withDraw.
 */
package com.dorsara.system.activity.wode;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.utils.OtherExpandView;

public class WithDrawMarginActivity extends JEREHBaseFormActivity {
	private RelativeLayout other;// 控制弹出框
	private TextView canGet;// 可提现金额
	private EditText account;// 账户
	private EditText drawMoney;// 提现金额
	private TextView type;
	/**
	 * Stays null until the balance callback runs, so checkFormData rejects every amount before
	 * then.
	 */
	private String sumMoney;// 可提现金额
	private double money;// 这次提现金额
	private String name;// 账户名称

	/**
	 * Channel code (1, 2 or 3) chosen in the expand panel; it is passed unchanged to
	 * MyInfoService.withDraw.
	 */
	private int idx;// 记录选择
	private boolean isOpen = false;// 指示弹出框

	private ImageView mImageView;// 小指针
	/**
	 * Pixel size of the arrow bitmap; CursorAnimation rotates around its centre.
	 */
	private int icon_x;// 图标x
	private int icon_y;// 图标y
	private OtherExpandView mExpandView;// 弹出框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_draw_money);
		initView();
		newThreadToData();
	}

	public void newThreadToData() {
		try {
			// Created on the UI thread during onCreate, so the posted callback runs there and may
			// touch canGet.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {

				@Override
				public void run() {
					try {
						// A missing result or result object falls back to "0.0", so the label
						// always shows a number.
						sumMoney = result == null || result.getResultObject() == null ? "0.0"
								: result.getResultObject().toString();
						canGet.setText("可提现金额" + sumMoney + "元");
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			java.lang.Thread thread = new java.lang.Thread() {
				public void run() {
					try {// 获取可申请金额
						result = MyInfoService.selectCanCashApplyAction(
								WithDrawMarginActivity.this, 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Posted even when the service call throws, so the callback then reads
					// whatever result last held.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	private void initData() {
		if (PlatformConstans.OBJECT_MAP.get("SUMMONEY") != null) {
			sumMoney = (String) PlatformConstans.OBJECT_MAP.get("SUMMONEY");
		} else {
			sumMoney = "0.00";
		}
		canGet.setText("可提现金额" + sumMoney + "元");
	}

	private void initView() {
		// Starts at channel 1, so a submit without ever opening the panel uses 1.
		idx = 1;
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(com.valdafen.farmer_mobile.R.id.top_title), 2, "提现");
		UIControlUtils.UIStyleControlUtils.setVisibility(
				findViewById(com.valdafen.farmer_mobile.R.id.returnBtn), true);
		
		
		// The drawable is decoded twice, once for width and once for height; for a 40x40 bitmap
		// the rotation pivot is (20, 20).
		icon_x = BitmapFactory.decodeResource(getResources(),
				com.valdafen.farmer_mobile.R.drawable.xiangyou).getWidth();
		icon_y = BitmapFactory.decodeResource(getResources(),
				com.valdafen.farmer_mobile.R.drawable.xiangyou).getHeight();
		// 申请按钮
		saveBtn = (LinearLayout) findViewById(R.id.saveBtn);
		// 其他方式
		other = (RelativeLayout) findViewById(R.id.other);
		// 可提现金额
		canGet = (TextView) findViewById(R.id.canGet);
		// 账号
		account = (EditText) findViewById(R.id.account);
		// 提现金额
		drawMoney = (EditText) findViewById(R.id.drawMoney);
		
		
		// 内容
		type = (TextView) findViewById(R.id.type);
		// 金钱
		drawMoney.addTextChangedListener(textWatcher);
		drawMoney
				.setHint(Html
						.fromHtml("<small><small><small>请输入提现金额 </small></small></small>"));
		// 开头输入小数点时补0，小数点后最多两位
		drawMoney.setFilters(new InputFilter[] { new InputFilter() {

			// A leading "." becomes "0.". Once dest already has two digits after the point, a
			// character typed after the point is dropped. For example, "12.34" gives
			// ".34", length 3. Returning null keeps the input as typed.
			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {
				 if(source.equals(".") && dest.toString().length() == 0){      
				     return "0.";    
				   }  
				   if(dest.toString().contains(".")){      
				      int index = dest.toString().indexOf(".");     
				      if  (dstart > index && dest.toString().substring(index).length() == 3){      
				      return "";     
				      }     
				   }  
				return null;
			}
		} });

		// 输入框
		account.addTextChangedListener(textWatcher);
		// 指针
		mImageView = (ImageView) findViewById(R.id.rightArrow);
		// 选择开户行弹出框
		mExpandView = (OtherExpandView) findViewById(R.id.expandView);
		mExpandView.setContentView();
		mExpandView.setOnClickItemOther(new OtherExpandView.OnClickItemOther() {
			public void onItem(int idx) {
				// Written into the outer field, which executeSubmitFormData reads later.
				WithDrawMarginActivity.this.idx = idx;
				switch (idx) {
				case 1:
					type.setText("支付宝");
					account.setHint("请输入支付宝账号");
					Drawable nav_up = getResources().getDrawable(
							com.valdafen.farmer_mobile.R.drawable.zhifubao);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					type.setCompoundDrawables(nav_up, null, null, null);
					break;
				case 2:
					type.setText("微信");
					account.setHint("请输入微信账号");
					nav_up = getResources().getDrawable(
							com.valdafen.farmer_mobile.R.drawable.weixin);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					type.setCompoundDrawables(nav_up, null, null, null);
					break;
				case 3:
					type.setText("银联");
					account.setHint("请输入银行卡号");
					nav_up = getResources().getDrawable(
							com.valdafen.farmer_mobile.R.drawable.yinlian);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					type.setCompoundDrawables(nav_up, null, null, null);
					break;

				default:
					break;
				}
				// Collapses only if open, and resets isOpen before CursorAnimation so the arrow
				// turns back from 90 to 0.
				if (mExpandView.isExpand()) {
					mExpandView.collapse();
					isOpen = false;
					CursorAnimation();
				}
			}
		});
		// 选择开户行按钮
		other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Toggles the panel; isOpen must be set before CursorAnimation because it picks
				// the rotation direction from it.
				if (mExpandView.isExpand()) {
					mExpandView.collapse();
					isOpen = false;
					CursorAnimation();
				} else {
					mExpandView.expand();
					isOpen = true;
					CursorAnimation();
				}
			}
		});

		// Kept disabled until the text watcher sees both the account and the amount non-empty.
		saveBtn.setEnabled(false);// 首次无法跳转

		// 跳转
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				onSubmitFormDataListener(3);
			}
		});

	}

	/**
	 * Rotates the arrow 0→90 degrees when the panel opens and 90→0 when it closes, over 300 ms;
	 * fillAfter keeps the final angle after the animation ends.
	 */
	public void CursorAnimation() {
		Animation mAnimation = null;
		if (isOpen) {
			mAnimation = new RotateAnimation(0, 90, icon_x / 2, icon_y / 2);
		} else {
			mAnimation = new RotateAnimation(90, 0, icon_x / 2, icon_y / 2);
		}
		
		mAnimation.setFillAfter(true);
		mAnimation.setDuration(300);
		mImageView.startAnimation(mAnimation);

	}

	/**
	 * Shared by both fields, so each change re-checks both texts, not just the edited one;
	 * onTextChanged and afterTextChanged apply the same rule.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (!drawMoney.getText().toString().equals("")
					&& !account.getText().toString().equals("")) {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_btn_cancel_selector_green));
				saveBtn.setEnabled(true);
			} else {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(
						com.valdafen.farmer_mobile.R.drawable.no_bg_btn_buttom_selector));
				saveBtn.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!drawMoney.getText().toString().equals("")
					&& !account.getText().toString().equals("")) {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_btn_cancel_selector_green));
				saveBtn.setEnabled(true);
			} else {
				saveBtn.setBackgroundDrawable(getResources().getDrawable(
						com.valdafen.farmer_mobile.R.drawable.no_bg_btn_buttom_selector));
				saveBtn.setEnabled(false);
			}
		}
	};

	@Override
	public void initLayoutData() {

	}

	@Override
	public void initFormObject() {

	}

	@Override
	public void executeSubmitFormData() {
		// Runs only after checkFormData has parsed the same text, so the value is a positive
		// number no larger than sumMoney.
		money = Double.valueOf(drawMoney.getText().toString());
		name = account.getText().toString();
		// Sends the channel, amount, account, the same constant 2 used when fetching the balance,
		// and the trimmed text of the amount field; the reply goes into the inherited result.
		result = MyInfoService.withDraw(this, idx, money, name, 2, ((EditText) findViewById(R.id.amount)).getText().toString().trim());
	}

	@Override
	public boolean checkFormData() {
		boolean res = false;
		if (drawMoney.getText().toString() != null
				&& drawMoney.getText().toString().equals("请输入提现金额")) {
			commonToast("请输入提现金额");
		} else {
			// Rejects a missing balance, a zero or negative amount, or more than the balance; with
			// sumMoney "100.0", an amount of "150" fails and "99.99" passes.
			if (sumMoney == null || Double.parseDouble(drawMoney.getText().toString()) <= 0
					|| Double.parseDouble(drawMoney.getText().toString()) > Double
							.parseDouble(sumMoney)) {
				commonToast("请输入有效金额");
			} else {
				// The account must not be blank or equal to any of the three hint texts that
				// onItem sets.
				if(account.getText().toString().equals("")
						|| account.getText().toString().equals("请输入支付宝账号")
						|| account.getText().toString().equals("请输入微信账号")
						|| account.getText().toString().equals("请输入银行卡号") ){
					commonToast("请输入提现账号");
				} else {
					res = true;
				}
			}
		}
		return res;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

}
