/*
 * Base for reading a form's input views into a form object. recursionView walks the direct
 * children of one container and passes each to execGetter. Here execGetter returns 0 without
 * reading anything, so the walk only collects values in a subclass that overrides it. showWarming
 * and setFieldValue write to the formObject given to the constructor; the no-argument constructor
 * leaves formObject and activity null.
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

import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Field;

public class GetterFormUtils {
	
	public Object formObject;
	public Activity activity;
	
	public GetterFormUtils() {}
	
	/**
	 * Clears the form's errorMsg field to an empty string, so messages from showWarming start from
	 * nothing for this form.
	 */
	public GetterFormUtils(Object pForm,Activity pMainActivity) {
		DBUtils.setFieldValue(pForm, "errorMsg", "");
		this.formObject = pForm; 
		this.activity = pMainActivity;
	}
	
	public void recursionView(View item, int pViewExecIdx, boolean pCheckState) {
		try {
			// pViewExecIdx names item's container type: 1 RelativeLayout, 2 LinearLayout, 3
			// ScrollView, 4 TableLayout, 5 TableRow, 6 ViewFlipper. Only direct children are
			// visited. 0 does nothing, and any other value passes item itself to execGetter. A
			// wrong index makes the cast fail; that, or any exception from execGetter, is
			// swallowed and ends the walk early.
			switch (pViewExecIdx) {
			case 0:
				break;
			case 1:
				RelativeLayout rootItem_RelativeLayout = (RelativeLayout)item;
				for(int i = 0;i < rootItem_RelativeLayout.getChildCount();i ++) {
					View itemView = rootItem_RelativeLayout.getChildAt(i);
					execGetter(itemView,pCheckState);
				}
				break;	
			case 2:
				LinearLayout rootItem_LinearLayout = (LinearLayout)item;
				for(int i = 0;i < rootItem_LinearLayout.getChildCount();i ++) {
					View itemView = rootItem_LinearLayout.getChildAt(i);
					execGetter(itemView,pCheckState);
				}
				break;
			case 3:
				ScrollView rootItem_ScrollView = (ScrollView)item;
				for(int i = 0;i < rootItem_ScrollView.getChildCount();i ++) {
					View itemView = rootItem_ScrollView.getChildAt(i);
					execGetter(itemView,pCheckState);
				}
				break;
			case 4:
				TableLayout rootItem_TableLayout = (TableLayout)item;
				for(int i = 0;i < rootItem_TableLayout.getChildCount();i ++) {
					View itemView = rootItem_TableLayout.getChildAt(i);
					execGetter(itemView,pCheckState);
				}
				break;
			case 5:
				TableRow rootItem_TableRow = (TableRow)item;
				for(int i = 0;i < rootItem_TableRow.getChildCount();i ++) {
					View itemView = rootItem_TableRow.getChildAt(i);
					execGetter(itemView,pCheckState);
				}
				break;
			case 6:
				ViewFlipper rootItem_ViewFlipper = (ViewFlipper)item;
				for(int i = 0;i < rootItem_ViewFlipper.getChildCount();i ++) {
					View itemView = rootItem_ViewFlipper.getChildAt(i);
					execGetter(itemView,pCheckState);
				}
				break;								
			default:
				execGetter(item,pCheckState);
				break;
			}
		} catch (Exception e) {
		}
	}
	
	public int execGetter(View itemView,boolean pCheckState) {
		return 0;
	}
	
	/**
	 * The error background is applied only when pCheckState is true, but the message is always
	 * appended with a newline. Two calls therefore leave errorMsg as "first\nsecond\n".
	 */
	public void showWarming(View pItemView,boolean pCheckState,String pStrErrorMSG) {
		if(pCheckState) {
			pItemView.setBackgroundResource(R.drawable.ui_edittext_selector_3);
		}	
		DBUtils.setFieldValueAppned(formObject, "errorMsg", pStrErrorMSG + "\n");
	}
	
	/**
	 * The value is written to this.formObject, converted by the field's simple type name matched
	 * case-insensitively, so int and Integer both go through getFormatInt. Other types receive
	 * pValue as it is. Any failure, such as a type mismatch, is swallowed and leaves the field
	 * unchanged.
	 */
	public void setFieldValue(Object pEntity,Field pFields,Object pValue) {
		try {
			pFields.setAccessible(true);
			if(pFields.getType().getSimpleName().equalsIgnoreCase("Integer")
					|| pFields.getType().getSimpleName().equalsIgnoreCase("int"))  {
				pFields.set(this.formObject, JEREHCommNumTools.getFormatInt(pValue));
			} else if(pFields.getType().getSimpleName().equalsIgnoreCase("Double")
					|| pFields.getType().getSimpleName().equalsIgnoreCase("double")) {
				pFields.set(this.formObject, JEREHCommNumTools.getFormatDouble(pValue));
			} else if(pFields.getType().getSimpleName().equalsIgnoreCase("Float") 
					|| pFields.getType().getSimpleName().equalsIgnoreCase("float")) {
				pFields.set(this.formObject, JEREHCommNumTools.getFormatFloat(pValue));
			} else if(pFields.getType().getSimpleName().equalsIgnoreCase("Long")
					|| pFields.getType().getSimpleName().equalsIgnoreCase("long")) {
				pFields.set(this.formObject, JEREHCommNumTools.getFormatLong(pValue));
			} else if(pFields.getType().getSimpleName().equalsIgnoreCase("Boolean")
					|| pFields.getType().getSimpleName().equalsIgnoreCase("boolean")) {
				pFields.set(this.formObject, JEREHCommonStrTools.getFormatBoolean(pValue));
			} else {
				pFields.set(this.formObject, pValue);
			}		
		} catch (Exception e) {
		}
	}
	
}
