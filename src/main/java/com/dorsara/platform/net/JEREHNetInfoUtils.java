/*
 * Checks connectivity and, when none is found, shows a popup offering to open the wireless
 * settings screen. checkNetInfoStatus stores the caller's context, and startGotoNetSettingActivity
 * later uses it, so the settings call depends on a check having run first.
 */
package com.dorsara.platform.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.ui.popwindow.JEREHPopWindow;
import com.fenlarix.im.timchat.R;

public class JEREHNetInfoUtils {
	
	private Context context;
	
	private JEREHPopWindow popWindow;
	
	private String message;
	
	/**
	 * 检查网络状态，无网络时弹出提示，可进入网络设置
	 */
	public boolean checkNetInfoStatus(Context ctx){
		// Any exception, including one from building the popup, is swallowed and the method
		// returns false.
		try {
			this.context = ctx;
			if(SystemInfoUtils.checkNetWork(context)){
				return true;
			} else {
				message = "";
				if(!SystemInfoUtils.checkWIFIStatues(context)){
					message = context.getString(R.string.tip_no_net);
				} else {
					message = context.getString(R.string.tip_no_net);
				}
				// The popup receives this object, the method name startGotoNetSettingActivity, and
				// the confirm and cancel labels.
				popWindow = new JEREHPopWindow();
				popWindow.init(context, message, this, "startGotoNetSettingActivity", "", context.getString(R.string.tip_setting_net), 
						context.getString(com.valdafen.farmer_mobile.R.string.general_cancel));
				// A Handler built without a looper binds to the calling thread's Looper, so show
				// runs later on that thread. A thread with no Looper throws here, and the method
				// returns false.
				Handler handler = new Handler();
		        Runnable callBack = new Runnable(){
		            public void run() {
		                 try {
		                	 popWindow.show();
		                 } catch (Exception e) {
		                 }
		            }
		        };
		        handler.post(callBack);
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	public void startGotoNetSettingActivity(Integer tg){
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(intent);
	}

}
