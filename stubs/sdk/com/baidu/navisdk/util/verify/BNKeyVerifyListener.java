// Stand-in for the Baidu navigation SDK's BNKeyVerifyListener (not served by any registry).
package com.baidu.navisdk.util.verify;

public interface BNKeyVerifyListener {
	void onVerifySucc();

	void onVerifyFailed(int errCode, String msg);
}
