/*
 * Starts activities with a chosen enter/exit animation and fades single views in or out. Every
 * transition overload builds an explicit Intent for the target class, may add extras, and hands it
 * to execTransitionAFR, which starts it for a result and applies the animation pair. One overload
 * also keeps the shared PlatformConstans.CommParams.PAGEFLOW list and TabNum in step with
 * navigation. The fade helpers keep the last show and hide animation in static fields, so a new
 * fade cancels the one before it.
 */
package com.dorsara.platform.activity.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.JEREHProperty;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.base.PageFlowEntity;

import java.io.Serializable;

/**
 * 页面动画切换类
 */
public class ActivityAnimationUtils {
	
	/**
	 * Last fade-in started by setShowAnimation. It is shared by all views, so starting a fade on
	 * one view cancels a running fade on another.
	 */
	public static AlphaAnimation mShowAnimation = null;
	
	public static AlphaAnimation mHideAnimation = null;
	
	public static void commonTransition(final Activity act, Class<?> cls, final int pStyleCode) {
		Intent intent = new Intent();
		intent.setClass(act.getApplicationContext(), cls);
		execTransitionAFR(act, intent, pStyleCode);
	}

	/**
	 * Same as the simple transition, but first passes act to CustomApplication.addActivity.
	 */
	public static void commonTransitionAdd(final Activity act, Class<?> cls, final int pStyleCode) {
		CustomApplication.getInstance().addActivity(act);
		Intent intent = new Intent();
		intent.setClass(act.getApplicationContext(), cls);
		execTransitionAFR(act, intent, pStyleCode);
	}
	
	/**
	 * finish runs after the new activity is started and its animation set, so act closes only once
	 * the switch is under way.
	 */
	public static void commonTransitionFinish(final Activity act, Class<?> cls, final int pStyleCode) {
		Intent intent = new Intent();
		intent.setClass(act.getApplicationContext(), cls);
		execTransitionAFR(act, intent, pStyleCode);
		act.finish();
	}	
	
	/**
	 * pOptType 0 pushes the target onto PAGEFLOW. Any other value first pops up to pReservePageNum
	 * entries from its end, or seeds an empty list with MainActivity, and then pushes the target.
	 * Example: PAGEFLOW [A, B, C] with pOptType 1 and pReservePageNum 2 gives [A, cls], and an
	 * empty PAGEFLOW gives [MainActivity, cls]. TabNum is set to pListTabNum in both branches.
	 */
	public static void commonTransition(final Activity act, Class<?> cls, final int pStyleCode,int pOptType,int pListTabNum,int pReservePageNum,JEREHProperty... property) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(act.getApplicationContext(), cls);
		if(property != null) {
			for(int i = 0; property != null && i < property.length; i ++) {
				// Each property becomes a string-keyed extra whose value is first passed through
				// JEREHCommonStrTools.getFormatStr.
				intent.putExtra(property[i].getKey(), JEREHCommonStrTools.getFormatStr(property[i].getValue()));
			}
		}
		if(pOptType == 0) {
			PlatformConstans.CommParams.PAGEFLOW.add(new PageFlowEntity(cls, pListTabNum));
			PlatformConstans.CommParams.TabNum = pListTabNum;
		} else {
			if(PlatformConstans.CommParams.PAGEFLOW.size() > 0) {
				for(int i = 0; i < pReservePageNum; i ++) {
					// Re-checked inside the loop so that a pReservePageNum larger than the list
					// stops popping at empty instead of throwing.
					if(PlatformConstans.CommParams.PAGEFLOW.size() > 0) {
						PlatformConstans.CommParams.PAGEFLOW.remove(PlatformConstans.CommParams.PAGEFLOW.size() - 1);
					}
				}
			} else {
				PlatformConstans.CommParams.PAGEFLOW.add(new PageFlowEntity(MainActivity.class, pListTabNum));
			}
			PlatformConstans.CommParams.PAGEFLOW.add(new PageFlowEntity(cls, pListTabNum));
			PlatformConstans.CommParams.TabNum = pListTabNum;
		}
		execTransitionAFR(act, intent, pStyleCode);
	}
	
	public static void commonTransition(final Activity act, Class<?> cls, final int pStyleCode,JEREHProperty property) {
		Intent intent = new Intent();
		intent.setClass(act.getApplicationContext(), cls);
		if(property != null) {
			intent.putExtra(property.getKey(), JEREHCommonStrTools.getFormatStr(property.getValue()));
		}
		execTransitionAFR(act, intent, pStyleCode);
	}
	
	/**
	 * Passes the whole Serializable under pPageEntitySeriableName; a null entity starts the
	 * activity with no extra.
	 */
	public static void commonTransition(final Activity act, Class<?> cls, final int pStyleCode,Serializable pPageEntity, String pPageEntitySeriableName) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(act.getApplicationContext(), cls);
		if(pPageEntity != null) {
			intent.putExtra(pPageEntitySeriableName, pPageEntity);
		}
		execTransitionAFR(act, intent, pStyleCode);
	}
	
	/**
	 * 执行动画切换页面
	 * @param intent
	 * @param pStyleCode
	 */
	private static void execTransitionAFR(Activity act, Intent intent, final int pStyleCode) {
		try {
			// Request code 0 is what the caller's onActivityResult will see.
			// overridePendingTransition must follow the start call to apply to this switch. Any
			// exception here is logged through JEREHDebugTools and not rethrown.
			act.startActivityForResult(intent, 0);
			
            // Each Constans.Animation code but ROTATION picks an enter/exit pair. ROTATION and any
            // other value keep the platform default.
            switch (pStyleCode) {
            case Constans.Animation.PUSH_DOWN:
                act.overridePendingTransition(R.anim.push_down_in_animation, com.valdafen.farmer_mobile.R.anim.push_down_out_animation);
                break; 
            case Constans.Animation.PUSH_UP:   
            	act.overridePendingTransition(com.valdafen.farmer_mobile.R.anim.push_up_in_animation,com.valdafen.farmer_mobile.R.anim.push_up_out_animation);
            	break;
            case Constans.Animation.FADE:   
            	act.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            	break;
            case Constans.Animation.SLIDE_IN:   
            	act.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            	break;
            case Constans.Animation.SLIDE_LEFT:   
            	act.overridePendingTransition(com.valdafen.farmer_mobile.R.anim.slide_left_in, com.valdafen.farmer_mobile.R.anim.slide_left_out);
            	break;
            case Constans.Animation.SLIDE_RIGHT:   
            	act.overridePendingTransition(com.valdafen.farmer_mobile.R.anim.slide_right_in, com.valdafen.farmer_mobile.R.anim.slide_right_out);
            	break;
            } 
		} catch (Exception ex) {
			ex.getStackTrace();
			JEREHDebugTools.Sysout(ActivityAnimationUtils.class, "execTransition", Log.ERROR, ex);
		}
	}
	
	/**
	 * Like the pOptType overload, but it does not touch PAGEFLOW or TabNum. Unlike the
	 * single-property overload, it adds FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void commonTransition(final Activity act, Class<?> cls, final int pStyleCode,JEREHProperty... property) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(act.getApplicationContext(), cls);
		if(property != null) {
			for(int i = 0; property != null && i < property.length; i ++) {
				intent.putExtra(property[i].getKey(), JEREHCommonStrTools.getFormatStr(property[i].getValue()));
			}
		}
		execTransitionAFR(act, intent, pStyleCode);
	}	
	
	/**
	 * A null view or a negative time does nothing, and time is the fade length in milliseconds.
	 * The view is set to GONE before the 1-to-0 alpha fade is started on it.
	 */
	public static void setHideAnimation(View view,int time) {
		if((view != null) && (time >= 0)) { 
			if(null != mHideAnimation){
				mHideAnimation.cancel();
			}
			mHideAnimation = new AlphaAnimation(1.0F, 0.0F);
			mHideAnimation.setDuration(time);
			view.setVisibility(View.GONE);
			view.startAnimation(mHideAnimation);
		}
	}	
	
	public static void setShowAnimation(View view,int time) {
		if((view != null) && (time >= 0)) { 
			if(null != mShowAnimation){
				mShowAnimation.cancel();
			}
			mShowAnimation = new AlphaAnimation(0.0F, 1.0F);
			mShowAnimation.setDuration(time);
			view.setVisibility(View.VISIBLE);
			view.startAnimation(mShowAnimation);
		}
	}	
	
	/**
	 * view must be a TextView. Point 1 shows "+1" and any other value shows "-1", then the text
	 * fades in through setShowAnimation.
	 */
	public static void setShowAnimation(View view,int time,int point) {
		if((view != null) && (time >= 0)) { 
			if(point == 1) {
				((TextView) view).setText("+1");
			} else {
				((TextView) view).setText("-1");
			}
			setShowAnimation(view,time);
		}
	}	
	
}
