/*
 * Shared behaviour for form screens. Subclasses fill in, validate, draft-save and actually submit
 * the form, while this class drives the confirmation popups, a progress dialog and a background
 * submit thread. A submit starts at onSubmitFormDataListener, which validates, checks the network
 * and may ask for confirmation. newThreadToSubmit then runs executeSubmitFormData off the calling
 * thread and posts submitFormDataCallBack back through a Handler. Popups call back into this class
 * through strings that match its Integer-tag methods, and onBackPressed and onKeyDown consult the
 * open popups and isBackPressed.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.IntentUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.platform.ui.popwindow.JEREHSubmitOrSaveDraftPopWindow;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.service.FindDetailService;
import com.dorsara.system.view.CustomProgressDialog;
import com.valdafen.farmer_mobile.R;

/**
 * 各个表单界面的基类
 */
public abstract class JEREHBaseFormActivity extends JEREHBaseActivity {
	/**
	 * Pages switched by topMenuClicked and bottomMenuClicked; a subclass must assign it before
	 * either is called, since both dereference it.
	 */
	protected ViewFlipper flipper;
	protected JEREHConfirmPopWindow confirmWindow;
	protected JEREHSubmitOrSaveDraftPopWindow confirmOrDraftWindow;
	/**
	 * Latest result popup; each callback replaces it with a fresh instance, and onBackPressed and
	 * onKeyDown check it before anything else.
	 */
	protected JEREHSubmitCallBackPopWindow4 callBackWindow;
	protected BaseAdapter adapter;
	protected String submitHintMsg = "确认提交当前数据?";
	/**
	 * Outcome of the last submit or draft save; executeSubmitFormData must leave it non-null,
	 * because the callbacks call getResultCode on it without a null check, and newThreadToSubmit
	 * overwrites it with a failure when the submit throws.
	 */
	protected DataControlResult result;
	/**
	 * 值是否有修改
	 */
	protected boolean isModify = false;

	/**
	 * Cleared after a successful submit so onKeyDown swallows the Back key while the success popup
	 * shows; set back to true after a failure.
	 */
	protected boolean isBackPressed = true;
	public LinearLayout saveBtn;
	/**
	 * Phone number filled in by getSmallPhone, which falls back to the link number when the lookup
	 * yields nothing.
	 */
	protected String smallTel = "";

	/**
	 * 初始化表单对象
	 */
	public abstract void initFormObject();

	/**
	 * 初始化布局数据
	 */
	public abstract void initLayoutData();

	/**
	 * 保存表单数据为草稿
	 */
	public abstract void saveFormDataAsDraft(Integer tag);

	/**
	 * 检查表单数据
	 */
	public abstract boolean checkFormData();

	/**
	 * 执行提交表单数据操作
	 */
	public abstract void executeSubmitFormData();

	/**
	 * 提交表单数据回调
	 */
	public void submitFormDataCallBack() {
		// Both branches wire callBackConfirm and callBackCancel and differ only in the label, so
		// confirming with tag 0 after a failure reruns the submit; isBackPressed ends false on
		// success and true on failure.
		if (result.getResultCode().equalsIgnoreCase(
				PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			callBackWindow.createConfirmPanelPop(this, result, this,
					"callBackConfirm", "callBackCancel", "操作成功");
			if (result.getResultCode().equalsIgnoreCase(
					PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		} else {
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			callBackWindow.createConfirmPanelPop(this, result, this,
					"callBackConfirm", "callBackCancel", "重新提交");
			if (result.getResultCode().equalsIgnoreCase(
					PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		}

	}

	/**
	 * 提交表单数据回调
	 */
	public void submitFormDataCallBack3() {
		if (result.getResultCode().equalsIgnoreCase(
				PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			// The success popup here gets empty handler names, unlike submitFormDataCallBack; a
			// failure still routes to callBackConfirm and callBackCancel.
			callBackWindow.createConfirmPanelPop(this, result, this,
					"", "", "操作成功");
			if (result.getResultCode().equalsIgnoreCase(
					PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		} else {
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			callBackWindow.createConfirmPanelPop(this, result, this,
					"callBackConfirm", "callBackCancel", "重新提交");
			if (result.getResultCode().equalsIgnoreCase(
					PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		}

	}

	/**
	 * 保存表单数据为草稿回调
	 */
	public void saveFormDataAsDraftCallBack(boolean result) {
		try {

			// Wraps the plain flag into a DataControlResult so the same popup type can show the
			// outcome.
			if (result) {
				this.result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_SUCCESS,
						getString(R.string.general_control_draft_success));
			} else {
				this.result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE,
						getString(R.string.general_control_faild));
			}

			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();

			// The handler named here resolves to the Integer overload below: tag 1 leaves the
			// screen, any other tag retries saveFormDataAsDraft(1).
			callBackWindow.createConfirmPanelPop(this, this.result, this,
					"saveFormDataAsDraftCallBack", "", "重新保存");

		} catch (Exception e) {
		}
	}

	public void confirmJumpToActivity(Integer tag) {
		try {
			confirmWindow = null;
			confirmWindow = new JEREHConfirmPopWindow();
			// Warns that unsaved data will be lost; confirming runs confirmJumpToActivityCallBack,
			// which leaves through jumpToActivity.
			confirmWindow.init(this,
					getString(R.string.general_lose_data), this,
					"confirmJumpToActivityCallBack", "");
		} catch (Exception e) {
		}
	}

	public void confirmJumpToActivityCallBack(Integer tag) {
		jumpToActivity();
	}

	public void itemSelete(Integer tag) {
		seleteItem();
	}

	/**
	 * Does nothing here; the delete confirmation from itemDelete reaches it through itemSelete, so
	 * any removal has to live in an override.
	 */
	public void seleteItem() {

	}

	public void itemDelete() {
		try {
			confirmWindow = null;
			confirmWindow = new JEREHConfirmPopWindow();
			confirmWindow.init(this,
					getString(R.string.general_delete_data), this,
					"itemSelete", "");
		} catch (Exception e) {
		}
	}

	public void topMenuClicked(Integer tag) {
		// tag is used directly as the child index of flipper.
		flipper.setDisplayedChild(tag);
	}

	public void bottomMenuClicked(Integer tag) {
		flipper.setDisplayedChild(tag);
	}

	/**
	 * true means no unsaved change, so onBackPressed leaves without warning; an override returning
	 * false makes it ask first.
	 */
	public boolean checkValueChange() {
		return true;
	}

	@Override
	public void showSearchLoad() {
		try {
			// The dialog is built once and reused; each call only replaces its message before
			// showing it.
			if (progressDoalog == null) {
				progressDoalog = new CustomProgressDialog(this,
						R.style.CustomProgressDialog);
				progressDoalog.createDialog();
			}
			progressDoalog.setMessage(getString(R.string.net_data_load));
			progressDoalog.show();
		} catch (Exception e) {
		}

	}

	@Override
	public void showSearchLoad(String msg) {
		try {
			if (progressDoalog == null) {
				progressDoalog = new CustomProgressDialog(this,
						R.style.CustomProgressDialog);
				progressDoalog.createDialog();
			}
			progressDoalog.setMessage(msg);
			progressDoalog.show();
		} catch (Exception e) {
		}
	}

	public void dismissSearchLoad(String msg) {

		try {
			if (progressDoalog != null && progressDoalog.isShowing()) {
				progressDoalog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	public void newThreadToSubmit() {
		try {
			// The send message and dismiss listener are set only when the dialog is first created
			// here; a dialog already built by showSearchLoad keeps the last message it was given.
			if (progressDoalog == null) {
				progressDoalog = new CustomProgressDialog(this,
						R.style.CustomProgressDialog);
				progressDoalog.createDialog();
				progressDoalog.setMessage(getString(R.string.general_send_data));
				progressDoalog
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
							}
						});
			}
			progressDoalog.show();
			// The Handler binds to the calling thread's Looper, so when this is called from the UI
			// thread, the callback and its popup run there rather than on the worker thread.
			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {

						dismissDialog();
						submitFormDataCallBack();

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						executeSubmitFormData();
					} catch (Exception ex) {
						ex.printStackTrace();
						result = new DataControlResult(
								PlatformConstans.CodeFactroy.CODE_FAILURE,
								getString(R.string.general_control_faild));
					}
					// Posted even when executeSubmitFormData throws; in that case result is set
					// to a failure first, so the callback offers resubmit.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}

	}

	@Override
	public void execReturnBtnListener(Integer tag) {
		onBackPressed();
	}

	public void onSubmitFormDataListener(Integer tag) {

		try {
			if (checkFormData()) {
				JEREHNetInfoUtils netInfoUtils = new JEREHNetInfoUtils();
				if (netInfoUtils.checkNetInfoStatus(this)) {

					// Tag 3 submits at once; any other tag first shows submitHintMsg and submits
					// only on confirm. Failed validation or no network ends the call without a
					// submit.
					if (JEREHCommNumTools.getFormatInt(tag) == 3) {
						submitThreadStart(null);
					} else {
						confirmWindow = null;
						confirmWindow = new JEREHConfirmPopWindow();
						confirmWindow.init(this, submitHintMsg, this,
								"submitThreadStart", "");
					}

				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void submitThreadStart(Integer tag) {

		newThreadToSubmit();
	}

	/**
	 * 隐藏键盘
	 */
	public void commHiddenKeyboard() {
		// Moving focus to the title view takes it away from input fields; the layout must contain
		// R.id.top_title or these calls throw NullPointerException.
		this.findViewById(R.id.top_title)
				.setFocusable(true);
		this.findViewById(R.id.top_title)
				.setFocusableInTouchMode(true);
		this.findViewById(R.id.top_title)
				.requestFocus();
	}

	public void callBackConfirm(Integer tag) {
		// tag 0 resubmits in the background, tag 1 leaves the screen, and other values do nothing.
		switch (tag) {
		case 0:
			newThreadToSubmit();
			break;
		case 1:
			jumpToActivity();
			break;
		}

	}

	public void callBackConfirm2(Integer tag) {
		switch (tag) {
		case 1:
			break;
		case 0:
			break;
		}

	}

	public void callBackCancel(Integer tag) {
		// Only tag 1 leaves the screen; other tags do nothing here.
		if (tag == 1) {
			jumpToActivity();
		}
	}

	public void saveFormDataAsDraftCallBack(Integer tag) {

		if (tag == 1) {
			jumpToActivity();
		} else {
			saveFormDataAsDraft(1);
		}

	}

	@Override
	public void onBackPressed() {

		// Back first closes whichever popup is open, checked in this order. Only with none open
		// does it leave, asking first when checkValueChange reports a change.
		if (callBackWindow != null && callBackWindow.isShow()) {
			callBackWindow.dismiss();
		} else if (confirmWindow != null && confirmWindow.isShow()) {
			confirmWindow.dismiss();
		} else if (confirmOrDraftWindow != null
				&& confirmOrDraftWindow.isShow()) {
			confirmOrDraftWindow.dismiss();
		} else if (!checkValueChange()) {
			confirmJumpToActivity(1);
		} else {
			jumpToActivity();
		}
	}

	public void submitFormDataCallBackNo() {
		// Same flow as submitFormDataCallBack, but the success popup confirms through
		// callBackConfirm2, whose cases do nothing, so after a save the user stays unless cancel
		// comes with tag 1.
		if (result.getResultCode().equalsIgnoreCase(
				PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			callBackWindow.createConfirmPanelPop(this, result, this,
					"callBackConfirm2", "callBackCancel", "保存成功");
			if (result.getResultCode().equalsIgnoreCase(
					PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		} else {
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			callBackWindow.createConfirmPanelPop(this, result, this,
					"callBackConfirm", "callBackCancel", "重新提交");
			if (result.getResultCode().equalsIgnoreCase(
					PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		}

	}

	/**
	 * 无动作回调
	 */
	public void submitFormDataCallBack6() {
		// Shows a handler-less popup only on failure; a success shows nothing and leaves
		// isBackPressed as it was.
		if (!result.getResultCode().equalsIgnoreCase(
				PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			callBackWindow = null;
			callBackWindow = new JEREHSubmitCallBackPopWindow4();
			callBackWindow.createConfirmPanelPop(this, result, this,
					"", "", "确定");
			if (result.getResultCode().equalsIgnoreCase(
					PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
				isBackPressed = false;
			} else {
				isBackPressed = true;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Consumes Back only while a success popup is showing, so the key cannot close it;
			// every other case goes to the superclass.
			if (!isBackPressed && callBackWindow != null
					&& callBackWindow.isShow()) {
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	protected void getSmallPhone(final Context context,
			final String linkMobile) {
		final String driverLinkMobile = linkMobile;
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				try {
					// Runs on the Handler's thread after the lookup and keeps any looked-up
					// number. Otherwise it falls back to linkMobile, or to an empty string when
					// that is null. If the lookup threw, smallTel keeps its earlier value, and the
					// fallback applies only when that value is empty.
					if (smallTel == null || "".equalsIgnoreCase(smallTel)) {
						smallTel = driverLinkMobile == null ? ""
								: driverLinkMobile;
					}
				} catch (Exception e) {
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {

					// Looks up a number from the device's own number and the link number; the post
					// after the catch runs whether or not this throws.
					String tel = DeviceUtil.getNativePhoneNumber(context
							.getApplicationContext());
					smallTel = FindDetailService
							.getphone(context.getApplicationContext(), tel,
									driverLinkMobile == null ? ""
											: driverLinkMobile);

				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	public void callOtherSmallPhone(final Context context, final String phone,
			final String linkMobile) {

		final StringBuilder sb = new StringBuilder(100);
		// context is cast to JEREHBaseActivity when dialing, so it must be one, or setData throws
		// ClassCastException.
		TaskThread taskThread = new TaskThread(new TaskThread.OnThreadLintener() {

			@Override
			public void start() {
				sb.append(FindDetailService.getphone(
						context.getApplicationContext(), phone, linkMobile));
			}

			@Override
			public void setData() {
				try {
					new Thread();
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				dismissDialog();
				// An empty lookup result dials linkMobile itself; otherwise the looked-up number
				// is dialed.
				if (sb == null || "".equalsIgnoreCase(sb.toString())) {
					IntentUtil.callMobile((JEREHBaseActivity) context, linkMobile);
				} else {
					IntentUtil.callMobile((JEREHBaseActivity) context, sb.toString());
				}
			}
		});
		taskThread.newThreadToData();
	}

}
