/*
 * Shows the available margin balance and two buttons that hand it to the next screen. Each onStart
 * runs a worker-thread fetch through MyInfoService.accountBalance2; the reply lands in the
 * inherited result field and is then posted to the UI thread to set sumMoney and the formatted
 * label. Both buttons copy sumMoney into PlatformConstans.OBJECT_MAP under "SUMMONEY" before
 * opening RechargeMarginActivity or WithDrawMarginActivity, so the next screen can read the last
 * fetched value. The form hooks are empty and checkFormData always returns false.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

public class MarginMoneyActivity extends JEREHBaseFormActivity {
	private TextView balanceMoney;// 可用余额
	/**
	 * Raw text of the last reply, kept unformatted so it can be parsed and shared; it is null
	 * until the first fetch completes.
	 */
	private String sumMoney;// 可用余额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_margin);
		initView();
	}

	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.top_title), 2, "保证金");
		UIControlUtils.UIStyleControlUtils.setVisibility(
				findViewById(R.id.returnBtn), true);
		balanceMoney = (TextView) this
				.findViewById(R.id.balanceMoney);

		this.findViewById(
				R.id.withDraw)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Before the first fetch completes, this stores null.
						PlatformConstans.OBJECT_MAP.put("SUMMONEY",
								sumMoney);
						ActivityAnimationUtils.commonTransitionAdd(
								MarginMoneyActivity.this,
								RechargeMarginActivity.class, Constans.Animation.SLIDE_RIGHT);
					}
				});

		this.findViewById(
				R.id.getMoney)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PlatformConstans.OBJECT_MAP.put("SUMMONEY",
								sumMoney);
						ActivityAnimationUtils.commonTransitionAdd(
								MarginMoneyActivity.this,
								WithDrawMarginActivity.class, Constans.Animation.SLIDE_RIGHT);
					}
				});
	}

	/********************************************************************
	 * 并发线程连接数据
	 *****************************************************************/
	public void newThreadToData() {
		try {
			// Built on the thread that calls newThreadToData, the main thread when called from
			// onStart, so callBack runs there.
			Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						// sumMoney is assigned before parsing, so a reply that fails
						// Double.valueOf still reaches OBJECT_MAP while the label keeps its old
						// text.
						sumMoney = result.getResultObject() == null ? "0.0"
								: result.getResultObject().toString();
						balanceMoney.setText(DataUtil
								.getDoubleMoney(Double.valueOf(sumMoney)));
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						/** 业务逻辑实现处 **/
						result = MyInfoService
								.accountBalance2(MarginMoneyActivity.this);
					} catch (Exception e) {
					}
					// Posted even if the service call threw, leaving result as it was.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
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

	}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Fetching here refreshes the balance each time the screen returns, for example after
		// coming back from the withdrawal screen.
		newThreadToData();
	}
}
