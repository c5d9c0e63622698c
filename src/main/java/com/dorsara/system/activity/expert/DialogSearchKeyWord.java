/*
 * Shows a full-width search dialog with a transparent window background, built from the
 * search_popwindow layout. When the user presses Enter with a non-blank keyword, the trimmed text
 * is passed by reflection to a public onSearchRefresh(String) method on the object given to the
 * constructor, and the dialog is then dismissed. The cancel button hides the dialog instead.
 */
package com.dorsara.system.activity.expert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.BaseDialog;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class DialogSearchKeyWord extends BaseDialog implements DialogInterface{

	/**搜索对话框**/
	private View view;
	/** 透明度 **/
	public float alpha = PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA_PICTURE;
	private  Context ctx;
	/**编辑框控件**/
	private ClearEditText editText ;
	
	/** 对象 **/
	private Object activity;
	
	/**对象参数**/
	private int idx;
	
	/**
	 * The ctx given to the constructor must be an Activity, or the cast throws ClassCastException.
	 * Window changes come after show() so that the view from createView replaces the dialog's
	 * content and the full-width attributes apply to the shown window.
	 */
	public void showDialog() {
		LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();
		setView(inflater.inflate(R.layout.search_popwindow, null));
		show();
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setContentView(createView());
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * The activity argument can be any object with a public onSearchRefresh(String) method; it is
	 * only used as the reflection target.
	 */
	public DialogSearchKeyWord(Context ctx, Object activity){
		super(ctx);
		this.ctx = ctx;
		this.activity = activity;
		initWindowAlpha();
	}
	
	/**
	 * Each call inflates a new view and rebinds the editText field, so startSearch reads the box
	 * from the most recently created view.
	 */
	public View createView(){
		view = LayoutInflater.from(ctx).inflate(R.layout.search_popwindow,null);
		view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		editText = (ClearEditText)view.findViewById(R.id.keyword);
		// Returning false leaves every key for the edit text to handle. Any key event with
		// non-blank trimmed text starts a search when the Enter key goes down.
		editText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
						&& !editText.getText().toString().trim().equals("")){
					startSearch();
				}
				return false;
			}
		});
		return view;
	}
	
	/**开始搜索**/
	private void startSearch(){
		String keyword = editText.getText().toString().trim();
		reflectMethod(keyword);
		
	}
	/**回调**/
	public void reflectMethod(String keyword){
		try {
		Method cMethod;
			cMethod = activity.getClass().getMethod(
					"onSearchRefresh",Class.forName("java.lang.String"));
			
		
		 cMethod.invoke(activity,keyword);    
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// Runs whether or not the callback succeeded, so a failed search still closes the dialog.
		dismiss();
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}
	
}
