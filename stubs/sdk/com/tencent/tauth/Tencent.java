// Stand-in for the QQ connect SDK's Tencent entry point (not served by any registry): a sign-in/share service that is
// not there, so a share never goes out and is reported back as cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (listener != null)
			listener.onCancel();
	}
}
