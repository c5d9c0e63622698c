/*
 * Shows a full-screen confirmation popup at the bottom centre with an HTML-formatted message. On a
 * button press it dismisses itself and calls a named public method on a callback object by
 * reflection, passing 1 for confirm and 0 for cancel. Both init overloads store the callback
 * object and method names, build the view and PopupWindow only on the first call, and show the
 * popup. Later calls reuse both, so only the stored names and object change. show and dismiss work
 * on this shared state and need an earlier init to have created the window.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class JEREHConfirmPopWindow {
	private PopupWindow window;

	private View view;

	private Object obj;

	private String confirmMethod;// 确定按钮的回调方法
	private String cancelMethod;// 取消按钮的回调方法

	/**
	 * This variant takes a custom confirm label and hides the cancel button. The view is built
	 * only once, so if this overload runs first, the cancel button stays hidden and the first
	 * message stays even when the five-argument init is called later.
	 */
	public void init(Context mContext, String message, final Object obj,
			final String confirmMethod, final String cancelMethod,
			String confirmText) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.submit_confirm_pop_menu, null);
				TextView message_text = (TextView) this.view
						.findViewById(R.id.confirmMsg);
				message_text.setText(Html.fromHtml(message));
				Button confirmBtn = (Button) this.view
						.findViewById(R.id.confirmBtn);
				confirmBtn.setText(StringUtil.formatString(confirmText));
				Button cancelBtn = (Button) this.view
						.findViewById(R.id.cancelBtn);
				cancelBtn.setVisibility(View.GONE);
				confirmBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener reads the method name through the getter, not the
						// parameter, so a reused popup calls the name stored by the most recent
						// init.
						dismiss();
						execMethod(getConfirmMethod(), 1);
					}
				});

				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						execMethod(getCancelMethod(), 0);
					}
				});
			}

			if (this.window == null) {
				this.window = new PopupWindow(this.view,
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			}
			this.window.setAnimationStyle(R.style.JEREHPopWindow);
			this.window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		} catch (Exception ex) {
			// Any failure while building or showing is only logged and is not rethrown to the
			// caller.
			ex.getStackTrace();
			Log.e("Systemout", ex.toString());
		}
	}

	public void init(Context mContext, String message, final Object obj,
			final String confirmMethod, final String cancelMethod) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.submit_confirm_pop_menu, null);
				TextView message_text = (TextView) this.view
						.findViewById(R.id.confirmMsg);
				message_text.setText(Html.fromHtml(message));
				Button saveBtn = (Button) this.view
						.findViewById(R.id.confirmBtn);
				Button cancelBtn = (Button) this.view
						.findViewById(R.id.cancelBtn);
				saveBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						execMethod(getConfirmMethod(), 1);
					}
				});

				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						execMethod(getCancelMethod(), 0);
					}
				});
			}

			if (this.window == null) {
				this.window = new PopupWindow(this.view,
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			}
			this.window.setAnimationStyle(R.style.JEREHPopWindow);
			this.window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		} catch (Exception ex) {
			ex.getStackTrace();
			Log.e("Systemout", ex.toString());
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
		// An empty name skips the call, and methodName must not be null. The target must be public
		// and take an Integer, for example confirm(Integer flag). Failures are printed rather than
		// thrown.
		if (!methodName.equalsIgnoreCase("")) {
			Method cMethod;
			try {
				cMethod = obj.getClass().getMethod(methodName,
						Class.forName("java.lang.Integer"));
				cMethod.invoke(this.obj, flag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	public boolean isShow(){
		// Reports false until the first init creates the window.
		return window == null ? false :this.window.isShowing();
	}
	public void show(){
		this.window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
