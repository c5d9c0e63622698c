/*
 * Pays the outstanding margin on a demand order, using the order from OBJECT_MAP "FABUXUQIUDAN" or
 * an empty NewWork when none is stored. On creation two background loads run: one fetches the
 * account balance for the balance option, and one fetches the amount due into subMoney. Tapping
 * save is refused until subMoney is set. Alipay and UnionPay then open a WebView on a URL from
 * SystemConstant and close this screen, while WeChat and balance go through
 * onSubmitFormDataListener(3). The overridden checkFormData, executeSubmitFormData and
 * submitFormDataCallBack also switch on idx, so the radio choice decides the whole path.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.fragment.WebviewOnlyActivityNoTitle;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.shouye.BuXuqiudanFabuSuccessViewActivity;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.wxapi.PayUtil;
import com.valdafen.farmer_mobile.wxapi.PayWxEntity;

import java.util.List;

public class BuRechargeMarginActivity extends JEREHBaseFormActivity{
	private RadioGroup method;
	private RadioButton balance;
	/**
	 * Order being paid for; its number keys the amount lookup and every payment request.
	 */
	NewWork nw;
	private ImageView add;
	private ImageView decrease;
	private TextView mMoney;
	private Double money;
	// Payment method: 1 Alipay, 2 WeChat, 3 UnionPay, 4 account balance
	private int idx = 1;
	private Double PRICE = 200D;
	/**
	 * Loaded account balance; stays 0 until the balance callback succeeds.
	 */
	private double balanceAmount = 0;
	/**
	 * Amount due as a string; null until loaded and after a failed load, and every payment path
	 * needs it to be non-null.
	 */
	String subMoney;
	private DataControlResult balanceResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_margin_draw_bu);
		// Falls back to a new NewWork so later nw.getNo() calls still have an object to call on.
		if(PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN") != null){
			nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
		}else{
			nw = new NewWork();
		}
		initView();
		// Both loads start together and may finish in either order; each callback only updates its
		// own part of the screen.
		newThreadToData();
		newThreadToNeed();
	}

	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "补缴保证金");
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
		balance = (RadioButton) findViewById(R.id.balance);
		add = (ImageView) findViewById(R.id.add);
		decrease = (ImageView) findViewById(R.id.decrease);
		saveBtn = (LinearLayout) findViewById(R.id.saveBtn);
		method = (RadioGroup) findViewById(R.id.method);
		mMoney = (TextView) findViewById(R.id.money);

		method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				switch (checkedId) {
				case R.id.zfb:
					idx = 1;
					break;
				case R.id.wx:
					idx = 2;
					break;
				case R.id.yl:
					 idx = 3;
					break;
				case R.id.balance:
					idx = 4;
					if(idx == 4){
						// Marks the balance option when the amount due is more than the loaded
						// balance, e.g. subMoney "300" against balanceAmount 200 adds the red
						// insufficient-balance note to the label.
						if(subMoney != null && Double.valueOf(subMoney) > balanceAmount){
							balance.setText(Html.fromHtml("余额支付<br>"+DataUtil.getDoubleMoney(balanceAmount)+"元<font   color='#ff5b53'>（余额不足）</font>"));
							
						}
					}
					break;
				default:
					break;
				}
			}
		});
		saveBtn.setEnabled(false);
		saveBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Guards every payment branch below, since each one builds a URL or a request from
				// subMoney.
				if(subMoney == null){
					commonToast("正在获取补缴金额，请稍后重试");
					return;
				}
				switch (idx) {
				case 1:
					// Code 4, the amount and the order number go into the Alipay page URL; this
					// screen finishes right after the WebView is launched.
					String strUrl = SystemConstant.drawMoneyZFB(4, subMoney, nw.getNo());
		     		Intent tempIntent =new Intent(BuRechargeMarginActivity.this,WebviewOnlyActivityNoTitle.class);
		     		Bundle tempBundle = new Bundle();
		     		tempBundle.putString("url", strUrl);
		     		tempBundle.putString("title", "充值");
		     		tempIntent.putExtras(tempBundle);
		     		startActivityForResult(tempIntent, 0);
		     		BuRechargeMarginActivity.this.finish();
					break;
				case 2:
					// WeChat and balance payments both use the inherited submit flow with tag 3;
					// executeSubmitFormData then tells them apart by idx.
					BuRechargeMarginActivity.this.onSubmitFormDataListener(3);
					break;
				case 3:
					String strUrl1 = SystemConstant.drawMoneyYL(4, subMoney, nw.getNo());
					Intent tempIntent1 =new Intent(BuRechargeMarginActivity.this,WebviewOnlyActivityNoTitle.class);
					Bundle tempBundle1 = new Bundle();
					tempBundle1.putString("url", strUrl1);
					tempBundle1.putString("title", "充值");
					tempIntent1.putExtras(tempBundle1);
					startActivityForResult(tempIntent1, 0);
					BuRechargeMarginActivity.this.finish();
					break;
				case 4:
					BuRechargeMarginActivity.this.onSubmitFormDataListener(3);
					break;
				default:
					break;
				}
			}
		});
		add.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}
			
		});
		decrease.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}
			
		});
		// The button is enabled as soon as the view is built; the null check on subMoney in its
		// click handler covers taps made before the amount has loaded.
		saveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_cancel_selector_green));
		saveBtn.setEnabled(true);
		
	}
	
	private TextWatcher textWatcher = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
			
		}
	};

	/**
	 * Loads the account balance off the main thread and, on success, shows it on the balance
	 * option and stores it in balanceAmount for checkFormData.
	 */
	public void newThreadToData(){
		try{
			final Handler handler = new Handler();
			Runnable callBack= new Runnable(){
				public void run(){
					try{
						// A failed balance load leaves the option as it is rather than showing 0.00.
						if (balanceResult == null || !PlatformConstans.CodeFactroy.CODE_SUCCESS.equals(balanceResult.getResultCode())) {
							return;
						}
						// For example, a result object of "150" gives balanceAmount 150.0 and a
						// label with 150 formatted by DataUtil.getDoubleMoney.
						String sumMoney = (balanceResult == null || balanceResult.getResultObject() == null) ? "0.0" : balanceResult.getResultObject().toString();
						// balanceAmount stays 0 until this runs, so a balance payment of any positive
						// amount is refused until the balance has loaded.
						balanceAmount = Double.valueOf(sumMoney);
						balance.setText("余额支付\n"+DataUtil.getDoubleMoney(balanceAmount)+"元");
					}catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread(){
				public void run(){
					try{
						balanceResult = MyInfoService.accountBalance(BuRechargeMarginActivity.this);
					}catch(Exception e){}
					handler.post(callBack); 
				}
			};
			thread.start();
		}catch (Exception e) {}
	}
	
	
	/**
	 * Loads the amount due for the order off the main thread, showing a loading indicator first
	 * and closing it in the main-thread callback.
	 */
	public void newThreadToNeed(){
		try{
			final Handler handler = new Handler();
			Runnable callBack= new Runnable(){
				public void run(){
					try{
						// Closes the loading indicator even when the fetch failed, and only shows
						// the amount when subMoney was set.
						dismissDialog();
						if(subMoney != null){
							mMoney.setText(Html.fromHtml("补缴保证金：<big><font   color='#FF9200'>"+StringUtil.formatString(subMoney)+" </font></big>元"));
						}
					}catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread(){
				public void run(){
					try{
						showSearchLoad();
						// The order number is passed through StringUtil.filterHtml before the
						// lookup.
						subMoney = ShouyeControlService.getAllBaozhengjin(BuRechargeMarginActivity.this, StringUtil.filterHtml(nw.getNo()));
						// getAllBaozhengjin returns "" when the load fails; treat it as not loaded.
						if ("".equals(subMoney)) {
							subMoney = null;
						}
					}catch(Exception e){}
					// Posted even after an exception, in which case subMoney stays null and the
					// save button keeps asking the user to retry.
					handler.post(callBack); 
				}
			};
			thread.start();
		}catch (Exception e) {}
	}
	
	@Override
	public void initLayoutData() {
		
	}

	@Override
	public void initFormObject() {
		
	}

	@Override
	public void executeSubmitFormData() {
		// Only idx 2 and 4 submit here; Alipay and UnionPay leave through the WebView in the click
		// handler instead.
		switch (idx) {
		case 2:
			// Sets the shared "ISBAOZHENGJIN" flag to "1" before the WeChat order is requested.
			PlatformConstans.OBJECT_MAP.put("ISBAOZHENGJIN", "1");
			result = MyInfoService.gotoDrawWithWX(BuRechargeMarginActivity.this, Double.valueOf(subMoney), 3, nw.getNo());
			break;
		case 4:
			// The balance payment passes idx 4 as the method together with the amount and order
			// number.
			result = MyInfoService.rechargeMarginActionBu(BuRechargeMarginActivity.this, idx, Double.valueOf(subMoney), 1, nw.getNo());
			break;
		default:
			break;
		}
	}

	@Override
	public boolean checkFormData() {
		boolean flag = true;
		// Only balance payments are checked, e.g. subMoney "300" against balanceAmount 200 shows
		// the recharge toast and blocks submission. subMoney must already be non-null, which the
		// save button's guard ensures.
		if(idx == 4){
			 if(Double.valueOf(subMoney) > balanceAmount){
				commonToast("余额不足，请及时充值");
				flag = false;
			}
		}
		return flag;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
	
	@Override
	public void submitFormDataCallBack() {
		if(result != null && result.getResultCode() != null && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)){
			switch (idx) {
			case 4:
				ActivityAnimationUtils.commonTransitionFinish(BuRechargeMarginActivity.this, BuXuqiudanFabuSuccessViewActivity.class, Constans.Animation.FADE);
				break;
			case 2:
				// For WeChat, the result object is handed to PayUtil.payWx as a PayWxEntity; case
				// 2 then falls through to default, which only breaks.
				PayUtil.payWx(BuRechargeMarginActivity.this, (PayWxEntity)result.getResultObject());
			default:
				break;
			}
			// Close the two most recently opened activities
			List<Activity> acList = CustomApplication.getInstance().getActivitys();
			// Finishes the two newest entries in the application's activity list, e.g. with five
			// entries it finishes index 4 and then 3.
			for(int i = acList.size() - 1;i>=acList.size() - 2;i--){
				acList.get(i).finish();
			}
		}else{
			// Failure path: closes the progress dialog, turns the result into a failure carrying
			// the server message, or a connection-failed message when there is no code, and offers
			// a resubmit popup.
			if(progressDoalog != null){
				progressDoalog.dismiss();
			}
			if(result != null && result.getResultCode() != null){
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage());
			}else{
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			}
			new JEREHSubmitCallBackPopWindow().createConfirmPanelPop(this, result, this, "callBackConfirm", "callBackCancel", "重新提交");
		}
	}
}
