/*
 * Dialog themed with R.style.CustomDialog; the Builder only holds a context and creates one.
 */
package com.fenlarix.im.timchat.utils;

import android.app.Dialog;
import android.content.Context;

import com.fenlarix.im.timchat.R;

/**
 * 自定义对话框：无标题、透明背景，内容由调用方设置
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomDialog create() {
			// Each call returns a new dialog; the caller sets its content and shows it.
			return new CustomDialog(context, R.style.CustomDialog);
		}
	}
}
