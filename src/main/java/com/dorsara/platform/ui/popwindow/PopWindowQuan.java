/*
 * Shows a full-screen popup that dims the screen and displays a coupon view. Tapping the coupon
 * disables it, closes the popup, and calls the public no-argument method gotoQuan on the supplied
 * object through reflection. Lifting a finger above or below the coupon closes the popup without
 * any callback.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class PopWindowQuan extends PopupWindow {

	private View mMenuView;
	private Context ctx;
	public Object object;
	
    public PopWindowQuan(Context context, Object object) {
        super(context);
        
        this.ctx = context;
        this.object = object;
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_quan, null);
        
        initView();
        
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽和高
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置弹出窗体的动画和背景
        this.setAnimationStyle(R.style.PopupAnimation1);
        // The ARGB value has alpha 0xb0, which is 176 of 255, so the screen behind shows through a
        // dark, semi-transparent black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
    	this.setBackgroundDrawable(dw);
    	
    	// The listener consumes every touch by returning true and checks only ACTION_UP, and only
    	// by its y position. For example, with the coupon's top at 300 and bottom at 700, a
    	// release at y 200 dismisses the popup and a release at 500 does not.
    	mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.coupon)
						.getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height||y>mMenuView.findViewById(R.id.coupon).getBottom()){
						dismiss();
					}
				}				
				return true;
			}
		});
    }
	
    private void initView () {
    	mMenuView.findViewById(R.id.coupon).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Disabling the coupon stops a second tap from firing the callback again; nothing
				// in this class re-enables it.
				mMenuView.findViewById(R.id.coupon).setEnabled(false);
				chioceCustomer();
			}
		});
    }
    
	/**
	 * Dismisses before the reflective call. Any failure, such as a missing gotoQuan method, is
	 * printed and swallowed.
	 */
	public void chioceCustomer(){
		   try {
		    this.dismiss();
			Method cMethod = object.getClass().getMethod("gotoQuan");
			cMethod.invoke(object);
		   } catch (Exception e) {
			   e.printStackTrace();
		   }
		}
}
