/*
 * Shows a full-screen two-button popup at the bottom centre whose message and both button labels
 * are HTML-formatted. On a press it dismisses itself and calls a named public method on a callback
 * object by reflection, with 1 for confirm or 0 for cancel. init stores the object and method
 * names on every call but builds the view and PopupWindow only once, so later calls keep the first
 * message and labels. show re-applies the animation style before showing.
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

import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class JEREHPopWindow {
	private PopupWindow window;
	private View view;
	private Object obj;

	private String confirmMethod;// 确定按钮的回调方法
	private String cancelMethod;// 取消按钮的回调方法

	public void init(Context mContext, String message, final Object obj,
			final String confirmMethod, final String cancelMethod,final String confirmText,final String cancelText) {
		// Any exception is logged, so a failure during init leaves nothing shown, and a
		// partly built view is discarded.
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
				Button cancelBtn = (Button) this.view.findViewById(R.id.cancelBtn);
				confirmBtn.setText(Html.fromHtml(confirmText));
				confirmBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// The name is read through the getter, so a reused popup calls whatever
						// the latest init or setter stored.
						execMethod(getConfirmMethod(), 1);
					}
				});
				cancelBtn.setText(Html.fromHtml(cancelText));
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
			Log.e("JEREHPopWindow", "init failed", ex);
			// Checking the window rather than the view keeps a view that a PopupWindow already
			// wraps. When there is no window yet, the next init inflates a fresh view.
			if (this.window == null) {
				this.view = null;
			}
		}
	}

	public void execMethod(String methodName, Integer flag) {
		// methodName must not be null, and an empty name skips the call. The target must be public
		// with one Integer parameter. Lookup or invocation failures are printed, not thrown.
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

	public boolean isShow() {
		// Needs init to have created the window first.
		return this.window.isShowing();
	}

	public void dismiss() {
		this.window.dismiss();
	}
	public void show(){
		this.window.setAnimationStyle(R.style.JEREHPopWindow);
		this.window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
