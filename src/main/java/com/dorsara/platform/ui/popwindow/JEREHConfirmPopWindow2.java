/*
 * Shows a full-screen confirmation popup at the bottom centre with an HTML message and one or two
 * buttons. On a press it dismisses itself and calls a named public no-argument method on a
 * callback object by reflection. init stores the object and names, builds the view and PopupWindow
 * only on the first call, and shows the popup. Later calls reuse them, so the message and button
 * visibility keep their first values. show and dismiss need init to have run first.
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

public class JEREHConfirmPopWindow2 {
	private PopupWindow window;

	private View view;

	private Object obj;

	private String confirmMethod;// 确定按钮的回调方法
	private String cancelMethod;// 取消按钮的回调方法

	public void init(Context mContext, String message, final Object obj,
			final String confirmMethod, final String cancelMethod,boolean isTwo) {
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
				// isTwo takes effect only when the view is first built: false hides the cancel
				// button and true shows it.
				if(!isTwo){
					cancelBtn.setVisibility(View.GONE);
				}else{
					cancelBtn.setVisibility(View.VISIBLE);
				}
				saveBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// The popup is dismissed before the callback runs. The name comes from the
						// getter, so the latest init's value is used.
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
		// Empty names are skipped, and methodName must not be null. The lookup asks for a method
		// with no parameters, so flag is not passed on. The two buttons are told apart only by
		// which method name runs.
		if (!methodName.equalsIgnoreCase("")) {
			Method cMethod;
			try {
				cMethod = obj.getClass().getMethod(methodName);
				cMethod.invoke(this.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	public boolean isShow(){
		// False until init has created the window.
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
