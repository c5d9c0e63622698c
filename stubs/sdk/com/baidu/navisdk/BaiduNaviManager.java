// Stand-in for the Baidu navigation SDK's BaiduNaviManager (not served by any registry): there is no navigation
// engine and no key here, so every start reports the key check and the engine start as failed.
package com.baidu.navisdk;

import android.app.Activity;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

public class BaiduNaviManager {

	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Activity activity, String sdcardDir, BNaviEngineManager.NaviEngineInitListener engineListener, LBSAuthManagerListener authListener) {
		authListener.onAuthResult(-1, "no navigation key on this device");
		engineListener.engineInitStart();
		engineListener.engineInitFail();
	}
}
