/*
 * Lets the user exchange coins against their current balance. On each start and after each submit,
 * newThreadToData fetches the coin account on a background thread and posts the result back to the
 * main thread, which stores it in sumMoney and shows it in canGet. Tapping the save button checks
 * the typed amount against sumMoney and then hands off to the base form activity through
 * onSubmitFormDataListener. sumMoney is the state shared by the refresh and the click check, so
 * the check uses whatever balance the latest refresh stored.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.utils.DataUtil;

public class XuanshangbiDuihuanActivity extends JEREHBaseFormActivity
		implements View.OnClickListener {
	
	/**
	 * Holds the balance text from the last refresh and stays empty until the first background
	 * fetch posts its result; onClick converts it with DataUtil.StringToDouble before comparing.
	 */
	private String sumMoney = "";
	private TextView canGet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xuanshangbi_duihuan);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "兑换");
		canGet = (TextView)findViewById(R.id.canGet);
		findViewById(R.id.saveBtn).setOnClickListener(this);
	}

	@Override
	public void initLayoutData() {
		
	}

	@Override
	public void initFormObject() {
		
	}

	@Override
	public void executeSubmitFormData() {
		// Submits the trimmed text of the same field that onClick validated. The outcome goes into
		// result.
		WodeControlService wo = new WodeControlService(this);
		result = wo.coinAmountExchange(this, ((EditText)findViewById(R.id.tv1)).getText().toString().trim());
	}

	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.saveBtn:
			String drawMoney = ((EditText)findViewById(R.id.tv1)).getText().toString().trim();
			if("".equalsIgnoreCase(drawMoney)){
				commonToastDefined("请填写兑换金额", 14);
				return;
			}
			int dm;
			try{
				// parseInt fails on decimals such as "12.5" and on any non-digit text, and both
				// cases get the invalid-amount toast.
				dm = Integer.parseInt(drawMoney);
			}catch(NumberFormatException e){
				commonToastDefined("请填写有效兑换金额", 14);
				return;
			}
			if(dm == 0){
				commonToastDefined("请填写有效兑换金额", 14);
				return;
			}
			// For example, with sumMoney "30" and an entered amount of 50, 30.0 < 50, so the user
			// sees the not-enough-coins toast and nothing is submitted.
			double money = Double.parseDouble(DataUtil.StringToDouble(sumMoney));
			if(money < dm){
				commonToastDefined("金币不足", 14);
				return;
			}
			onSubmitFormDataListener(3);
			break;
		}
	}
	
	
	/**
	 * The Handler is created on the calling thread, which is the main thread in both onStart and
	 * submitFormDataCallBack, so callBack runs there and can touch canGet. The one-element array
	 * lets the worker thread hand its result to callBack, because the captured local itself must
	 * be final.
	 */
	public void newThreadToData(){
		try{
			@SuppressWarnings("static-access") 
			final Handler handler = new Handler() ;//接受子线程完成消息
			final Object[] balanceObject = new Object[1];
			Runnable callBack = new Runnable() {//回到主线程更新界面
				public void run() {
					try{
						// If the fetch threw, balanceObject[0] is still null and the balance
						// becomes "0".
						sumMoney = (balanceObject[0] == null)?"0":balanceObject[0].toString();
						int sumMoneyTemp = Integer.parseInt(DataUtil.StringToInt(sumMoney));
						// A negative balance is shown as 0, so "-5" displays as zero coins.
						canGet.setText("可兑换金币"+((sumMoneyTemp<=0)?0:sumMoneyTemp)+"个") ;
						
					}catch(Exception e){
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {//声明子线程
				public void run() {//复写线程启动方法
					try{
						balanceObject[0] = MyInfoService.myCoinAccount(XuanshangbiDuihuanActivity.this).getResultObject();
						
					}catch(Exception e){
						
					}
					// The callback is posted whether or not the fetch succeeded, so the label is
					// always refreshed.
					handler.post(callBack);
				}	
			};
			thread.start();
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected void onStart() {
		// onStart runs each time the screen becomes visible again, so the balance is re-read after
		// returning from other screens.
		newThreadToData();
		super.onStart();
	}
	@Override
	public void submitFormDataCallBack() {
		// Re-reads the balance after a submit so that the label and the next onClick check reflect
		// the exchange.
		newThreadToData();
		super.submitFormDataCallBack();
	}
}
