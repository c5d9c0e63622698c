/*
 * Shows a full-screen confirmation popup with confirm, save-draft and cancel buttons, and reports
 * the choice by calling a method by name on a caller-supplied object through reflection. Each init
 * call stores the target object and the two method names, inflates and wires the layout only on
 * the first call, creates the PopupWindow once, and then shows it. The button listeners read the
 * method names through the getters when clicked, so a later init call changes which methods run
 * even though the view is reused. show and dismiss rely on init having created the window first.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class JEREHSubmitOrSaveDraftPopWindow {
	private PopupWindow window;
	private View view;
	private Object obj;
	private String confirmMethod;
	private String saveDraftMethod;
	public void init(Context context,String msg, Object obj,String confirmMethod,String saveDraftMethod) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.saveDraftMethod = saveDraftMethod;
			// The view is built only once, so on later init calls msg and showDraft have no
			// effect; only obj and the two method names are replaced.
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.jereh_pop_draft_window_layout,
						null);
				RelativeLayout popWindow=(RelativeLayout) view.findViewById(R.id.popWindow);
				// setAlpha takes 0 to 255, so 70 leaves the background about 27% opaque.
				popWindow.getBackground().setAlpha(70);
				TextView textView=(TextView) view.findViewById(R.id.confirmMsg);
				// msg is parsed as HTML, so inline markup in it is rendered rather than shown as
				// text.
				textView.setText(Html.fromHtml(msg));
				Button darftBtn=(Button) view.findViewById(R.id.draftBtn);
				darftBtn.setBackgroundResource(R.drawable.ui_button_blue2);
				Button confirmBtn=(Button) view.findViewById(R.id.confirmBtn);
				confirmBtn.setBackgroundResource(R.drawable.ui_button_blue1);
				Button cancelBtn=(Button) view.findViewById(R.id.cancelBtn);
				confirmBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dismiss();
						// Confirm passes 1 as the Integer argument, while the draft button passes
						// 0.
						execMethod(getConfirmMethod(), new Integer(1));
					}
				});
				darftBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dismiss();
						execMethod(getSaveDraftMethod(), new Integer(0));
					}
				});
				cancelBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			// The window wraps the shared view at full screen size and is reused by every later
			// init and show call.
			if (window == null) {
				window = new PopupWindow(view, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
			}
			window.setAnimationStyle(R.style.JEREHPopWindow);
			window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Works like the five-argument init, but the first call also decides how the draft option and
	 * message are shown.
	 */
	public void init(Context context,String msg, Object obj,String confirmMethod,String saveDraftMethod,boolean showDraft) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.saveDraftMethod = saveDraftMethod;
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.jereh_pop_draft_window_layout,
						null);
				RelativeLayout popWindow=(RelativeLayout) view.findViewById(R.id.popWindow);
				popWindow.getBackground().setAlpha(70);
				TextView textView=(TextView) view.findViewById(R.id.confirmMsg);
				textView.setText(Html.fromHtml(msg));
				// True forces the draft button visible. False leaves its visibility as the layout
				// defines it, sets the container height to 150 pixels (not dp), and replaces msg
				// with a fixed text, so msg is ignored.
				if(showDraft)
				{
					UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.draftBtn),true);
				}
				else
				{
					RelativeLayout lv=(RelativeLayout) view.findViewById(R.id.real);
					LayoutParams lp = lv.getLayoutParams(); 
					lp.height=150;
					textView.setText(Html.fromHtml("提交数据"));
				}
				
				Button darftBtn=(Button) view.findViewById(R.id.draftBtn);
				darftBtn.setBackgroundResource(R.drawable.ui_button_blue2);
				Button confirmBtn=(Button) view.findViewById(R.id.confirmBtn);
				confirmBtn.setBackgroundResource(R.drawable.ui_button_blue1);
				Button cancelBtn=(Button) view.findViewById(R.id.cancelBtn);
				confirmBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dismiss();
						execMethod(getConfirmMethod(), new Integer(1));
					}
				});
				darftBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dismiss();
						execMethod(getSaveDraftMethod(), new Integer(0));
					}
				});
				cancelBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			if (window == null) {
				window = new PopupWindow(view, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
			}
			window.setAnimationStyle(R.style.JEREHPopWindow);
			window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
		} catch (Exception e) {

		}
	}

	/**
	 * An empty name does nothing, and a null name throws NullPointerException because the check
	 * runs outside the try. The target must have a public method, found by getMethod and possibly
	 * inherited, with exactly one java.lang.Integer parameter; a primitive int parameter does not
	 * match. Lookup failures and exceptions thrown by the target are printed and swallowed.
	 */
	public void execMethod(String method, Integer extra) {
		if (!method.equalsIgnoreCase("")) {
			try {
				Method cMethod = obj
						.getClass().getMethod(method,
								Class.forName("java.lang.Integer"));
				cMethod.invoke(obj, extra);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns false before the first init, because no window exists yet.
	 */
	public boolean isShow() {
		if (window == null) {
			return false;
		}
		return window.isShowing();
	}

	/**
	 * Shows the window again with the same placement as init; calling it before init throws
	 * because window is still null.
	 */
	public void show() {
		window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				0, 0);
	}

	public void dismiss() {
		window.dismiss();
	}

	public PopupWindow getWindow() {
			return window;
	}

		/**
		 * A window or view set here is used as-is, since init builds new ones only when the field
		 * is null.
		 */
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

	public String getSaveDraftMethod() {
		return saveDraftMethod;
	}

	public void setSaveDraftMethod(String saveDraftMethod) {
		this.saveDraftMethod = saveDraftMethod;
	}

}
