/*
 * Holds a form object and an Activity, and walks the direct children of a view group chosen by an
 * integer type code, passing each child to execSetter. A subclass supplies the per-view work by
 * overriding execSetter.
 */
package com.dorsara.platform.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ViewFlipper;

public class SetterFormUtils {
	/**
	 * Both fields are assigned only by the two-argument constructor; the no-argument constructor
	 * leaves them null.
	 */
	public Object formObject;
	public Activity activity;
	
	/**
	 * Visits only direct children, because execSetter does not recurse. Tags 1 to 6 cast ui to the
	 * named container, tag 0 does nothing, and any other tag hands ui itself to execSetter. A tag
	 * that does not match ui's real type throws ClassCastException, which the empty catch
	 * swallows, so nothing is visited.
	 */
	public void recursionView(View ui, int viewTag) {
		try {
			switch (viewTag) {
			case 0:
				break;
			case 1: // RelativeLayout group
				final RelativeLayout relativeLayout = (RelativeLayout) ui;
				for (int i = 0; i < relativeLayout.getChildCount(); i++) {
					execSetter(relativeLayout.getChildAt(i));
				}
				break;
			case 2: // LinearLayout group
				final LinearLayout linearLayout = (LinearLayout) ui;
				for (int i = 0; i < linearLayout.getChildCount(); i++) {
					execSetter(linearLayout.getChildAt(i));
				}
				break;
			case 3: // ScrollView group
				final ScrollView scrollView = (ScrollView) ui;
				for (int i = 0; i < scrollView.getChildCount(); i++) {
					execSetter(scrollView.getChildAt(i));
				}
				break;
			case 4: // TableLayout group
				final TableLayout tableLayout = (TableLayout) ui;
				for (int i = 0; i < tableLayout.getChildCount(); i++) {
					execSetter(tableLayout.getChildAt(i));
				}
				break;
			case 5: // TableRow group
				final TableRow tableRow = (TableRow) ui;
				for (int i = 0; i < tableRow.getChildCount(); i++) {
					execSetter(tableRow.getChildAt(i));
				}
				break;
			case 6: // ViewFlipper group
				final ViewFlipper viewFlipper = (ViewFlipper) ui;
				for (int i = 0; i < viewFlipper.getChildCount(); i++) {
					execSetter(viewFlipper.getChildAt(i));
				}
				break;
			default:
				execSetter(ui);
				break;
			}
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Per-view hook for recursionView. Its body does nothing, so the walk has no effect unless a
	 * subclass overrides it.
	 */
	public void execSetter(View view) {
	}
	public SetterFormUtils() {
		
	}
	
	public SetterFormUtils(Object formObject, Activity activity) {
		this.formObject = formObject;
		this.activity = activity;
	}
}
