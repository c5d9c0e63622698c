// Stand-in for the Baidu LBS auth SDK's LBSAuthManagerListener (not served by any registry).
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String msg);
}
