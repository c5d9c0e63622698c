/*
 * TableLayout that holds a field name. The name is not read from the XML attributes here; it is
 * set only through setName.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

/**
 * 表单控件组的基类，以 name 标识所提交的字段
 */
public class JEREHForm extends TableLayout {
	private String name;

	public JEREHForm(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
