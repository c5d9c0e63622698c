/*
 * Second screen of a demand-posting form: it takes a NewWork draft from
 * PlatformConstans.OBJECT_MAP under "FABUXUQIUDAN", or starts a new one, and lets the user add
 * remark tags and free-text remarks. Five tag names load on a worker thread and are shown next to
 * checkboxes cb1 to cb5. On submit, executeSubmitFormData copies the checked tag names and the
 * typed remark into the draft and stores the service reply in the inherited result field.
 * submitFormDataCallBack then reads that result, either offering a retry popup or recording the
 * new work's id and number and moving on to Fabuxuqiudan3ViewActivity.
 */
package com.dorsara.system.activity.shouye;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.RechargeMarginActivity;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.FabuSuccessItem;
import com.dorsara.system.model.NewWork;
import com.valdafen.farmer_mobile.BaozhengjinViewActivity;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class Fabuxuqiudan2ViewActivity extends JEREHBaseFormActivity implements
		OnClickListener, OnCheckedChangeListener {


	CheckBox cb1;
	TextView cb1_text;
	CheckBox cb2;
	TextView cb2_text;
	CheckBox cb3;
	TextView cb3_text;
	CheckBox cb4;
	TextView cb4_text;
	CheckBox cb5;
	TextView cb5_text;
	/**
	 * Toggled by the yijiandaifabu view in onClick; it has no text label, unlike cb1 to cb5.
	 */
	CheckBox cb6;
	
	/**
	 * Kept as a field so the popup's button listeners in toPayOrNot can dismiss it.
	 */
	PopupWindow window;
	
	/**
	 * sb collects the free-text remark and sb2 the space-separated tag names; both are cleared at
	 * the start of each submit.
	 */
	StringBuffer sb = new StringBuffer();
	StringBuffer sb2 = new StringBuffer();

	int price = 0;
	boolean isGetPrice = false;

	/**
	 * Filled by the worker thread in newThreadToInitBeizhu; indexes 0 to 4 map to cb1 to cb5.
	 */
	List<ItemIdName> beizhuList = new ArrayList<ItemIdName>();

	NewWork nw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fabuxuqiudan2_view);

		TextView textView = (TextView) this
				.findViewById(R.id.baozhengjin_icon2);
		textView.setText(Html.fromHtml("<u>" + "什么是保证金?" + "</u>"));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityAnimationUtils.commonTransition(
						Fabuxuqiudan2ViewActivity.this,
						BaozhengjinViewActivity.class, Constans.Animation.FADE);
			}
		});

		// A draft left in the shared map under this key is reused; executeSubmitFormData and the
		// success callback write the updated draft back under the same key.
		if (PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN") != null) {
			nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
		} else {
			nw = new NewWork();
		}

		findViewById(R.id.submitBtn).setOnClickListener(this);
		findViewById(R.id.yijiandaifabu).setOnClickListener(this);

		cb1 = (CheckBox) this.findViewById(R.id.cb1);
		cb2 = (CheckBox) this.findViewById(R.id.cb2);
		cb3 = (CheckBox) this.findViewById(R.id.cb3);
		cb4 = (CheckBox) this.findViewById(R.id.cb4);
		cb5 = (CheckBox) this.findViewById(R.id.cb5);
		cb6 = (CheckBox) this.findViewById(R.id.cb6);
		cb1_text = (TextView) this.findViewById(R.id.cb1_text);
		cb2_text = (TextView) this.findViewById(R.id.cb2_text);
		cb3_text = (TextView) this.findViewById(R.id.cb3_text);
		cb4_text = (TextView) this.findViewById(R.id.cb4_text);
		cb5_text = (TextView) this.findViewById(R.id.cb5_text);

		// Tapping a row's show view flips its checkbox, so the whole row works as a toggle.
		findViewById(R.id.show1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cb1.setChecked(!cb1.isChecked());
			}
		});
		findViewById(R.id.show2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cb2.setChecked(!cb2.isChecked());
			}
		});
		findViewById(R.id.show3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cb3.setChecked(!cb3.isChecked());
			}
		});
		findViewById(R.id.show4).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cb4.setChecked(!cb4.isChecked());
			}
		});
		findViewById(R.id.show5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cb5.setChecked(!cb5.isChecked());
			}
		});

		cb1.setOnCheckedChangeListener(this);

		findViewById(R.id.back_arraw).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});

		final EditText beizhu_add = (EditText) this.findViewById(R.id.remark);
		beizhu_add.addTextChangedListener(new TextWatcher() {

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
				// Whitespace-only input counts as empty and shows the full 100.
				if (beizhu_add.getText().toString().trim().equals("")) {
					((TextView) Fabuxuqiudan2ViewActivity.this
							.findViewById(R.id.remark_hint7))
							.setText("还可输入100字");
				} else {
					// Uses the untrimmed length, so 30 typed characters give "还可输入70字".
					int temp = 100 - beizhu_add.getText().toString().length();
					((TextView) Fabuxuqiudan2ViewActivity.this
							.findViewById(R.id.remark_hint7)).setText("还可输入"
							+ temp + "字");
				}
			}
		});

		newThreadToInitBeizhu();
	}

	private void newThreadToInitBeizhu() {
		// Created on the thread running onCreate, so the posted callBack runs there and can safely
		// touch the views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// Any exception from initBeizhu is swallowed, so a short list leaves the later
				// labels at their layout text.
				try {
					initBeizhu();
				} catch (Exception ex) {

				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					ShouyeControlService sy = new ShouyeControlService(
							Fabuxuqiudan2ViewActivity.this);
					beizhuList = sy
							.paramListAction(Fabuxuqiudan2ViewActivity.this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Posted even when the service call throws; beizhuList then keeps its previous
				// value, the empty list at start.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	private void initBeizhu() {
		// Needs at least five items; with fewer, get throws once it reaches a missing index, and
		// the labels set before that keep their new text.
		cb1_text.setText(beizhuList.get(0).getName());
		cb2_text.setText(beizhuList.get(1).getName());
		cb3_text.setText(beizhuList.get(2).getName());
		cb4_text.setText(beizhuList.get(3).getName());
		cb5_text.setText(beizhuList.get(4).getName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yijiandaifabu:
			cb6.setChecked(!cb6.isChecked());
			break;
		case R.id.submitBtn:
			// checkFormData always returns true here, so every tap goes straight to the submit
			// thread.
			if (checkFormData()) {
				submitThreadStart(3);
			}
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
		// Clearing both buffers stops a retried submit from repeating text from the previous
		// attempt.
		sb.setLength(0);
		sb2.setLength(0);

		if (cb1.isChecked()) {
			// A tag is added only when exactly five names were loaded. With cb1 and cb3 checked,
			// sb2 becomes "name0 name2 ", which keeps a trailing space.
			if (beizhuList != null && beizhuList.size() == 5) {
				sb2.append(beizhuList.get(0).getName() + " ");
			}
		}
		if (cb2.isChecked()) {
			if (beizhuList != null && beizhuList.size() == 5) {
				sb2.append(beizhuList.get(1).getName() + " ");
			}
		}
		if (cb3.isChecked()) {
			if (beizhuList != null && beizhuList.size() == 5) {
				sb2.append(beizhuList.get(2).getName() + " ");
			}
		}
		if (cb4.isChecked()) {
			if (beizhuList != null && beizhuList.size() == 5) {
				sb2.append(beizhuList.get(3).getName() + " ");
			}
		}
		if (cb5.isChecked()) {
			if (beizhuList != null && beizhuList.size() == 5) {
				sb2.append(beizhuList.get(4).getName() + " ");
			}
		}
		nw.setRemarkTags(sb2.toString());

		String beizhu_add = ((EditText) findViewById(R.id.remark)).getText()
				.toString().trim();
		// The remark is trimmed first, so blank input leaves sb empty and setRemark gets "".
		if (!"".equalsIgnoreCase(beizhu_add)) {
			sb.append(beizhu_add);
		}

		nw.setRemark(sb.toString());

		ShouyeControlService shouyeControlService = new ShouyeControlService(
				this);
		// The reply lands in the inherited result field, which submitFormDataCallBack reads.
		result = shouyeControlService.newWorkAction(nw);
		PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", nw);
	}

	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

	@Override
	public void submitFormDataCallBack() {
		// Anything other than a success code counts as failure, including a null result or a null
		// code.
		if (result == null
				|| result.getResultCode() == null
				|| !result.getResultCode().equalsIgnoreCase(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
			// A missing reply becomes a failure with a connection-failed message. A non-success
			// reply keeps its own message but is relabelled CODE_FAILURE.
			if (result == null || result.getResultCode() == null) {
				result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			} else {
				result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE,
						result.getResultMessage());
			}
			// The popup is given the names of two handler methods as strings and "重新提交" as its
			// retry label.
			new JEREHSubmitCallBackPopWindow().createConfirmPanelPop(this,
					result, this, "callBackConfirm", "callBackCancel", "重新提交");
		} else {
			// On success the result object must be a FabuSuccessItem; its work id and number are
			// stored for the next screen.
			FabuSuccessItem item = (FabuSuccessItem) result.getResultObject();
			PlatformConstans.OBJECT_MAP.put("WORK_ID", item.getWorkId());
			nw.setNo(item.getNo());
			PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", nw);
			ActivityAnimationUtils.commonTransitionFinish(this,
					Fabuxuqiudan3ViewActivity.class, Constans.Animation.FADE);
			List<Activity> temp = CustomApplication.getInstance()
					.getActivitys();
			// The bounds make the loop run once, with i = size - 1, finishing the last activity in
			// the application's list.
			for (int i = temp.size() - 1; i >= temp.size() - 1; i--) {
				temp.get(i).finish();
			}
		}
	}

	/**
	 * Shows a full-screen confirm popup saying the margin balance is too low. Confirm closes it
	 * and opens RechargeMarginActivity; cancel only closes it.
	 */
	private void toPayOrNot() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.submit_confirm_pop_menu, null);

		TextView msg = (TextView) view.findViewById(R.id.confirmMsg);
		msg.setText("保证金余额不足!是否去充值?");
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
						Fabuxuqiudan2ViewActivity.this,
						RechargeMarginActivity.class, Constans.Animation.FADE);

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
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only cb1 registers this listener, and its case takes no action.
		switch (buttonView.getId()) {

		case R.id.cb1:
			break;
		}
	}

}
