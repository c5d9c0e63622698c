/*
 * Shows one row per crop with a checkbox, the crop name and an editable amount field, and writes
 * edits straight back into the Crops objects in the shared list. getCount records whether the list
 * is empty, and getView reads that flag before touching any item. Checking a row marks its crop
 * selected, focuses its field and raises the soft keyboard; unchecking clears the mark and hides
 * the keyboard. Each text change stores the trimmed field text as the crop's math value, so the
 * list itself carries the user's input.
 */
package com.dorsara.system.activity.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorsara.system.model.Crops;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 参加调查问卷的作物和保险面积
 */
public class CropListTypeAndMathAdapter extends BaseAdapter {

	/**
	 * Refreshed on every getCount call; getView reads the last value, so rows are filled only if
	 * the list was non-empty when it was last counted.
	 */
	private boolean isEmpty = false;
	private List<?> list;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Host object whose public onShortcutMenuClickListener(Integer, Integer) reflectMethod calls.
	 */
	private Object obj;
	
	public CropListTypeAndMathAdapter(Context context, List<?> list, Object obj) {
		this.list = list;
		
		this.mInflater = LayoutInflater.from(context);
		
		// 重新设置上下文
		this.setContext(context);
		this.obj = obj;
		this.context = context;
	}

	@Override
	public int getCount() {
		int count = 0;
		
		if (list != null && !list.isEmpty()) {
			isEmpty = false;
			count = list.size();
		} else {
			isEmpty = true;
		}
		
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private View view ;
	@Override
	public View getView(final int loc, View convertView, ViewGroup arg2) {
		try {
			ViewHolder viewHolder=new ViewHolder();
			// A fresh row is inflated on every call instead of reusing convertView, so the
			// listeners below go onto a new view each time and never stack up on a recycled one.
			convertView = mInflater.inflate(R.layout.item_crop_list_type_math, null);
			viewHolder.cb1 = (CheckBox) convertView.findViewById(R.id.cb1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.et3 = (ClearEditText) convertView.findViewById(R.id.et3);
			
			convertView.setTag(viewHolder);
			if (!isEmpty) {
				if (list.get(loc) != null) {
					Crops crop = (Crops) list.get(loc);
					viewHolder.tv2.setText(crop.getName());
					viewHolder.cb1.setChecked(crop.isSelete());
					// The value is set before the TextWatcher is added, so filling the field here
					// does not write back into the crop.
					viewHolder.et3.setText(crop.getMath());
					final ClearEditText view = viewHolder.et3;
					final CheckBox view2 = viewHolder.cb1;
					viewHolder.cb1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							view.clearFocus();
							if (view2.isChecked()) {
								view.requestFocus();  
								view.setFocusable(true);  
								view.setFocusableInTouchMode(true);
								
								((Crops) list.get(loc)).setSelete(true);
								InputMethodManager imm = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);  
                        	    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
							} else {
								((Crops) list.get(loc)).setSelete(false);
								InputMethodManager imm = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);  
								imm.hideSoftInputFromWindow(view.getWindowToken(),0);  
							}
							
						}
					}); 
					
					// Both callbacks store the trimmed text, so typing " 12 " leaves math as "12";
					// the crop is looked up by loc on each change, so the list must still hold a
					// Crops at that index.
					viewHolder.et3.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							((Crops) list.get(loc)).setMath(view.getText().toString().trim());
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
							
						}
						
						@Override
						public void afterTextChanged(Editable s) {
							((Crops) list.get(loc)).setMath(view.getText().toString().trim());
						}
					});
					
					
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Any failure above is logged and still returns the inflated row, possibly only partly filled.
		return convertView;
	}

	public final class ViewHolder {
		public CheckBox cb1;
		public TextView tv2;
		public ClearEditText et3;
	}
	
	/**
	 * Looks up the public method onShortcutMenuClickListener(Integer, Integer) on obj and calls it
	 * with tag and idx; a missing method, a null obj or an exception inside the call is printed
	 * and otherwise ignored.
	 */
	public void reflectMethod(Integer tag,Integer idx) {
        try {
            // 反射调用的方法名
            // 反射调用的活动对象
            // 反射调用的参数数
            Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener", Class.forName("java.lang.Integer"),Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, tag,idx);
        } catch (Exception e) {
            e.printStackTrace();   
        }
    }

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
