/*
 * Shows a full-screen popup that dims the screen around a sign-in panel. Pressing signBtn closes
 * the popup and calls the public no-argument method gotoSign on the supplied object through
 * reflection. Lifting a finger above or below the allHeight view closes the popup without any
 * callback.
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
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class PopWindowSign extends PopupWindow {

	private View mMenuView;
	private Context ctx;
	public Object object;
	private TextView signBtn;
	
    public PopWindowSign(Context context, Object object) {
        super(context);
        
        this.ctx = context;
        this.object = object;
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_sign, null);
        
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
        // The alpha byte 0xb0, which is 176 of 255, gives a semi-transparent black that dims the
        // screen behind.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
    	this.setBackgroundDrawable(dw);
    	
    	// The listener consumes every touch and closes the popup only on ACTION_UP outside the
    	// vertical band of allHeight; the x position is ignored. For example, with a top of 400
    	// and bottom of 900, a release at y 950 dismisses the popup.
    	mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.allHeight)
						.getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height||y>mMenuView.findViewById(R.id.allHeight).getBottom()){
						dismiss();
					}
				}				
				return true;
			}
		});
    }
	
    private void initView () {
    	// Unlike the coupon popup, the button stays enabled, so repeated taps can each trigger the
    	// callback.
    	mMenuView.findViewById(R.id.signBtn).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				chioceCustomer();
			}
		});
    }
    
	/**
	 * Dismisses first, then invokes gotoSign. Lookup or invocation errors are printed and
	 * swallowed.
	 */
	public void chioceCustomer(){
		   try {
		    this.dismiss();
			Method cMethod = object.getClass().getMethod("gotoSign");
			cMethod.invoke(object);
		   } catch (Exception e) {
			   e.printStackTrace();
		   }
		}
}
