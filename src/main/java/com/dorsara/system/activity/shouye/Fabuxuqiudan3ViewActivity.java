/*
 * Shows the deposit for the work order held in the shared PlatformConstans.OBJECT_MAP under
 * "FABUXUQIUDAN", or for a fresh NewWork if that key is empty, and lets the user either go and pay
 * it or submit without paying. onCreate starts a worker thread that fetches the per-unit price
 * string into the price field. It then posts to the UI thread, where initBaozhengjin multiplies
 * that price by nw.getMachineSum(), shows the result and sets isGetPrice. Both buttons read
 * isGetPrice: servStatus1 writes the deposit into nw and opens RechargeMarginActivity, while
 * servStatus2 clears it and submits nw via newWorkActionNoPay, whose reply submitFormDataCallBack
 * inspects.
 */
package com.dorsara.system.activity.shouye;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils.UITextControlsUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.RechargeMarginActivity;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.register.OpenWebViewUtil;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

public class Fabuxuqiudan3ViewActivity extends JEREHBaseFormActivity implements OnClickListener {
	CheckBox cb6;
	TextView servStatus1;
	TextView servStatus2;
	TextView tv3;
	NewWork nw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fabuxuqiudan3_view);
		
		UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2, "保证金");
		cb6 = (CheckBox) this.findViewById(R.id.cb6);
		servStatus1 = (TextView) findViewById(R.id.servStatus1);
		servStatus1.setOnClickListener(this);
		servStatus2 = (TextView) findViewById(R.id.servStatus2);
		servStatus2.setOnClickListener(this);
		
		tv3 = (TextView) this.findViewById(R.id.tv3);
		tv3.setOnClickListener(this);
		tv3.setText(Html.fromHtml("<u>示例农服用户农机作业协议</u>"));
		// Reusing the NewWork stored under "FABUXUQIUDAN" means every later setIsPay and
		// setDeposit call changes that same shared object.
		if (PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN") != null) {
			nw = (NewWork) PlatformConstans.OBJECT_MAP
					.get("FABUXUQIUDAN");
		} else {
			nw = new NewWork();
		}
		
		// Started last, after nw is set, because the posted callback reads nw.getMachineSum().
		newThreadToInitBaozhengjin();
	}

	private void newThreadToInitBaozhengjinMu() {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {

			@Override
			public void run() {
				try {
					initBaozhengjinMu();
					isGetPrice = true;
				} catch (Exception ex) {
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					loadBaozhengjinDataMu();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * The Handler is created here on the UI thread, so the callback runs there and may touch
	 * views. The worker posts the callback even when loading failed. An empty, null or non-numeric
	 * price then makes parseDouble throw inside the callback, the exception is logged, the user is
	 * told by a toast, and isGetPrice stays false.
	 */
	private void newThreadToInitBaozhengjin() {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {

			@Override
			public void run() {
				try {
					initBaozhengjin();
					isGetPrice = true;
				} catch (Exception ex) {
					ex.printStackTrace();
					commonToastDefined("保证金获取失败!", 14f);
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					loadBaozhengjinData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	private void initBaozhengjinMu() {
		Double machineSum = nw.getAcreageSum()
				* Double.parseDouble(price);
		((TextView) this.findViewById(R.id.tv1))
				.setText(DataUtil.getDoubleMoney(machineSum.doubleValue()) + "元");
		((TextView) this.findViewById(R.id.tv2))
				.setText(DataUtil.StringToDouble(price) + "元/亩");
		PlatformConstans.OBJECT_MAP.put("BAOZHENGJIN",
				DataUtil.getDoubleMoney(machineSum));
	}
	
	private void initBaozhengjin() {
		// Example: a machine sum of 3 and price "150" give 450.0, which is formatted for tv1 and
		// also stored under BAOZHENGJIN; a non-numeric price throws here.
		Double machineSum = nw.getMachineSum()
				* Double.parseDouble(price);
		((TextView) this.findViewById(R.id.tv1))
				.setText(DataUtil.getDoubleMoney(machineSum.doubleValue()) + "元");
		((TextView) this.findViewById(R.id.tv2))
				.setText(DataUtil.StringToDouble(price) + "元/辆");
		// Publishes the formatted total in the shared map under "BAOZHENGJIN", where any code that
		// reads that key sees it.
		PlatformConstans.OBJECT_MAP.put("BAOZHENGJIN",
				DataUtil.getDoubleMoney(machineSum));
	}

	private void loadBaozhengjinDataMu() {
		ShouyeControlService sy = new ShouyeControlService(this);
		price = sy.getBaozhengjinMu();
	}
	
	private void loadBaozhengjinData() {
		ShouyeControlService sy = new ShouyeControlService(this);
		// Runs on the worker thread; the UI callback reads price only after handler.post, which
		// follows this assignment.
		price = sy.getBaozhengjin();
	}

	@Override
	public void initLayoutData() {

	}

	@Override
	public void initFormObject() {

	}

	@Override
	public void executeSubmitFormData() {
		ShouyeControlService shouyeControlService = new ShouyeControlService(
				this);
		// Stores the service reply in the inherited result field, which submitFormDataCallBack
		// then checks.
		result = shouyeControlService.newWorkActionNoPay(nw);
	}

	/**
	 * Set to true only after initBaozhengjin completes without throwing; until then checkFormData
	 * and the servStatus1 payment path both hold the user back.
	 */
	boolean isGetPrice = false;
	boolean isPay = false;
	/**
	 * Starts empty, so if the price is parsed before a successful load, parseDouble throws.
	 */
	String price = "";

	@Override
	public boolean checkFormData() {
		// The only check made before submitting: it passes once the deposit price has loaded and
		// been shown.
		if (!isGetPrice) {
			commonToastDefined("保证金获取失败!", 14f);
			return false;
		}
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv3:
			// Opens the agreement page, whose address comes from SystemConstant.marginRole for
			// this order's number, in WebviewOnlyActivity2.
			OpenWebViewUtil.getInstance().openNewWindow2(this, SystemConstant.marginRole(nw.getNo(),1),
					WebviewOnlyActivity2.class,"示例农服用户农机作业协议");
			break;
		case R.id.servStatus1:
			// The payment path requires the agreement checkbox; the no-pay path on servStatus2
			// does not check it.
			if (!cb6.isChecked()) {
				commonToastDefined("作业协议未勾选!", 14f);
				return;
			}
			// If the price never loaded, this click does nothing and shows no message.
			if (isGetPrice) {
				nw.setIsPay(1);
				// Repeats the initBaozhengjin product: price "150" and machine sum 3 become the
				// string "450.0", which StringToDouble turns back into the deposit.
				nw.setDeposit(DataUtil.StringToDouble(""
						+ Double.parseDouble(price)
						* nw.getMachineSum()));
				ActivityAnimationUtils.commonTransitionAdd(this,
						RechargeMarginActivity.class,
						Constans.Animation.FADE);
			}
			break;
		case R.id.servStatus2:
			// Marks the order as unpaid and clears the deposit before submitting, so an earlier
			// servStatus1 visit leaves no stale amount.
			nw.setIsPay(0);
			nw.setDeposit("");
			if (this.checkFormData()) {
				this.submitThreadStart(3);
			}
			break;
		}
	}

	@Override
	public void submitFormDataCallBack() {
		// Success requires a non-null result whose code equals CODE_SUCCESS ignoring case; any
		// other outcome goes to the retry popup.
		if (result != null
				&& result.getResultCode() != null
				&& result.getResultCode().equalsIgnoreCase(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			ActivityAnimationUtils.commonTransitionFinish(this,
					XuqiudanFabuSuccessViewActivity.class,
					Constans.Animation.FADE);
		} else {
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
			// Keeps the server's message but forces the failure code; a null result or a null code
			// is reported as a connection failure.
			if (result != null && result.getResultCode() != null) {
				this.result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE,
						result.getResultMessage());
			} else {
				this.result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			}
			JEREHSubmitCallBackPopWindow p = new JEREHSubmitCallBackPopWindow();
			// The confirm and cancel handlers are named by string on this activity, and the last
			// argument labels the retry button.
			p.createConfirmPanelPop(this, this.result, this,
					"callBackConfirm", "callBackCancel", "重新提交");
		}
	}

	private PopupWindow window;

	private void toPayOrNot() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.submit_confirm_pop_menu, null);
		((TextView) view.findViewById(R.id.confirmMsg))
				.setText("保证金余额不足!是否去充值?");
		Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
		Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
		window = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		window.setAnimationStyle(R.style.JEREHPopWindow);
		window.showAtLocation(view, Gravity.CENTER, 0, 0);
		confirmBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
				ActivityAnimationUtils.commonTransition(
						Fabuxuqiudan3ViewActivity.this,
						RechargeMarginActivity.class,
						Constans.Animation.FADE);
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
