/*
 * Shows a full-screen, centre-anchored result popup for a DataControlResult with a single confirm
 * button. On a press it dismisses itself and calls a named public method on a callback object by
 * reflection. The flag tells success from failure: 1 when the result code matches the success
 * code, 5 otherwise. The view and PopupWindow are built once and reused, while the object, method
 * names and result are replaced on every call, so the shown message keeps its first value.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class JEREHSubmitCallBackPopWindow4 {
	private PopupWindow window;

	private View view;

	private Object obj;

	private String confirmMethod;// 确定按钮的回调方法
	private String cancelMethod;// 取消按钮的回调方法

	private DataControlResult result;

	public void createConfirmPanelPop(Context context,
			DataControlResult controlResult, final Object obj,
			final String confirmMethod, final String cancelMethod,
			final String confirmFailureMsg) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			this.result = controlResult;
			// A null result becomes a failure-code result with a fixed network-error message, so
			// the listeners always have a result to read.
			if (controlResult == null) {
				this.result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE, "网络连接异常,请稍后再试...");
			}
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.submit_confirm_pop_menu, null);
				TextView message = (TextView) this.view
						.findViewById(R.id.confirmMsg);
				// A null message shows as empty text, and square brackets are stripped, so
				// "[Saved, 2 items]" displays as "Saved, 2 items".
				String msg = this.result.getResultMessage() != null ? this.result.getResultMessage() : "";
				message.setText(msg.replace("[", "").replace("]", ""));
				Button confirmBtn = (Button) this.view
						.findViewById(R.id.confirmBtn);
				Button cancelBtn = (Button) this.view
						.findViewById(R.id.cancelBtn);
					// The cancel button is hidden for every result, leaving the fixed-label
					// confirm button as the only choice.
					cancelBtn.setVisibility(View.GONE);
				confirmBtn.setText("确定");
				confirmBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// Sends 1 for a success code and 5 for anything else, compared
						// case-insensitively, using the result field from the latest call.
						execMethod(
								getConfirmMethod(),
								result.getResultCode().equalsIgnoreCase(
										PlatformConstans.CodeFactroy.CODE_SUCCESS) ? 1
										: 5);
					}
				});

				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						execMethod(
								getCancelMethod(),
								result.getResultCode().equalsIgnoreCase(
										PlatformConstans.CodeFactroy.CODE_SUCCESS) ? 1
										: 0);
					}
				});
			}

			if (this.window == null) {
				this.window = new PopupWindow(this.view,
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			}
			this.window.setAnimationStyle(R.style.JEREHPopWindow);
			this.window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(this.getClass(), "createConfirmPanelPop",
					Log.ERROR, ex);
		}
	}

	/**
	 * flag =1 确定
	 * 
	 * flag =0 取消
	 * 
	 * @param methodName
	 */
	public void execMethod(String methodName, Integer flag) {
		// The target must be a public method taking an Integer. An empty or unknown name fails the
		// lookup and, like invocation errors, is only printed.
		try {
			Method cMethod;
			cMethod = obj.getClass().getMethod(methodName,
					Class.forName("java.lang.Integer"));
			cMethod.invoke(this.obj, flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public boolean isShow(){
		// False until the first call creates the window.
		return window == null ? false :this.window.isShowing();
	}
	public void dismiss() {
		this.window.dismiss();
	}

	public PopupWindow getWindow() {
		return window;
	}

	public void setWindow(PopupWindow window) {
		this.window = window;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getConfirmMethod() {
		return confirmMethod;
	}

	public void setConfirmMethod(String confirmMethod) {
		this.confirmMethod = confirmMethod;
	}

	public String getCancelMethod() {
		return cancelMethod;
	}

	public void setCancelMethod(String cancelMethod) {
		this.cancelMethod = cancelMethod;
	}
}
