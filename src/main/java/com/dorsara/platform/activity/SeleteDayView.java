/*
 * Text view that opens a date picker seeded from its current text and writes the picked date back
 * as text; nothing here opens it on a click, so callers invoke onOpenPopWindow.
 */
package com.dorsara.platform.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 点击后弹出日期选择，所选日期以 yyyy-MM-dd 显示
 */
public class SeleteDayView extends TextView {

	public SeleteDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onOpenPopWindow() {
		Calendar c = Calendar.getInstance();
		String[] day = getText().toString().trim().split("-");
		if (day.length == 3) {
			try {
				// Calendar months start at 0, so the parsed month is lowered by one; text that is
				// not three numeric parts leaves today's date.
				c.set(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
			} catch (NumberFormatException e) {
			}
		}
		new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
