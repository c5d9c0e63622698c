/*
 * Loads a drawable resource and shows it on one side of a TextView at the drawable's minimum size.
 */
package com.dorsara.platform.activity.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Drawable工具类
 */
public class DrawableUtil {
	
	public void setTextIcon(Context pContext,int pIconRID,int pIconPos,TextView pTextView) {
		Drawable drawable = pContext.getResources().getDrawable(pIconRID);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Values 1 to 4 mean left, top, right and bottom, and the other three sides are set to
		// null. Any other value leaves the TextView untouched.
		switch (pIconPos) {
		case 1:
			pTextView.setCompoundDrawables(drawable, null, null, null);
			break;
		case 2:
			pTextView.setCompoundDrawables(null, drawable, null, null);
			break;
		case 3:
			pTextView.setCompoundDrawables(null, null, drawable, null);
			break;
		case 4:
			pTextView.setCompoundDrawables(null, null, null, drawable);
			break;			
		default:
			break;
		}
	}
	
}
