/*
 * Shows the account balance and the amount of withdrawals still being processed, and links to the
 * withdraw, draw-money, margin and money-list screens. Each time the screen starts, two
 * independent background loads fetch the two amounts, and each posts a callback to the main thread
 * to show its number. The withdraw and draw-money buttons pass the last loaded balance to the next
 * screen through the shared PlatformConstans.OBJECT_MAP under "SUMMONEY". The inherited form hooks
 * are left empty, and back navigation logs a behaviour event before the base class handles it.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.utils.DataUtil;

public class BalanceActivity extends JEREHBaseFormActivity{

	private TextView balanceMoney;
	
	/**
	 * Balance string from the last completed load; it is null until the first callback runs, so a
	 * tap before then puts null into OBJECT_MAP.
	 */
	private String sumMoney;
	/**
	 * Pending withdrawal amount as returned by accountBalanceIng; the callback replaces a null
	 * with "0.0" before formatting it.
	 */
	String moneyIng;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay
		// between super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_balance);
		initView();
	}

	private void initView() {
		balanceMoney = (TextView) findViewById(R.id.balanceMoney);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(com.valdafen.farmer_mobile.R.id.top_title), 2, "余额");
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(com.valdafen.farmer_mobile.R.id.returnBtn), true);
		findViewById(R.id.withDraw).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The receiving screen reads the balance from the shared map instead of an Intent
				// extra, so this key must match what it reads.
				PlatformConstans.OBJECT_MAP.put("SUMMONEY", BalanceActivity.this.sumMoney);
				ActivityAnimationUtils.commonTransitionAdd(BalanceActivity.this, WithDrawActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			
		});
		findViewById(R.id.getMoney).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				PlatformConstans.OBJECT_MAP.put("SUMMONEY", BalanceActivity.this.sumMoney);
				ActivityAnimationUtils.commonTransitionAdd(BalanceActivity.this, DrawMoneyActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			
		});
		findViewById(R.id.margin).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransitionAdd(BalanceActivity.this, MarginMoneyActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			
		});
		findViewById(R.id.auditing).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransitionAdd(BalanceActivity.this, MoneyListActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			
		});
	}
	
	/**
	 * Runs the balance request on a worker thread and applies it on the thread that created the
	 * Handler, which is the main thread when called from onStart. Exceptions are swallowed at each
	 * level, so a failure just leaves the old text on screen.
	 */
	public void newThreadToData(){
		try{
			final Handler handler = new Handler();
			Runnable callBack= new Runnable(){
				public void run(){
					try{
						// A missing result object shows as zero: null becomes "0.0", while an
						// object of "125.5" becomes 125.5 and is then formatted by
						// DataUtil.getDoubleMoney.
						sumMoney = result.getResultObject() == null ? "0.0" : result.getResultObject().toString();
						balanceMoney.setText(DataUtil.getDoubleMoney(Double.valueOf(sumMoney)));
					}catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread(){
				public void run(){
					try{
						result = MyInfoService.accountBalance(BalanceActivity.this);
					}catch(Exception e){}
					// The callback is posted even if the request threw, so it can see a stale or
					// null result; its own catch keeps that from crashing the UI.
					handler.post(callBack); 
				}
			};
			thread.start();
		}catch (Exception e) {}
	}
	
	public void newThreadToDataIng(){
		try{
			final Handler handler = new Handler();
			Runnable callBack= new Runnable(){
				public void run(){
					try{
						// Same rule as the balance: a null pending amount is shown as 0.
						moneyIng = moneyIng == null ? "0.0" : moneyIng;
						((TextView)findViewById(R.id.moneyIng)).setText("提现处理中： " + DataUtil.getDoubleMoney(Double.valueOf(moneyIng)));
					}catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread(){
				public void run(){
					try{
						moneyIng = MyInfoService.accountBalanceIng(BalanceActivity.this);
					}catch(Exception e){}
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
		
	}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}

	/**
	 * Both loads run on every start, not only on creation, so the amounts refresh when the user
	 * comes back from the withdraw or recharge screens; either load may finish first.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		newThreadToData();
		newThreadToDataIng();
	}

	@Override
	public void jumpToActivity() {
		// Records the return to the main page with code 118 and its source/target labels before
		// the base class navigates.
		CustomApplication.getInstance().subBehavior(118, "MainActivity/WodeFragment", "BalanceActivity", "我的余额返回主页");
		super.jumpToActivity();
	}
	
}
