// Stand-in for the Tencent IM SDK's TIMOfflinePushSettings (not served by any registry): a plain holder.
package com.tencent;

import android.net.Uri;

public class TIMOfflinePushSettings {

	boolean enabled;
	Uri c2cMsgRemindSound;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setC2cMsgRemindSound(Uri sound) {
		c2cMsgRemindSound = sound;
	}

	public Uri getC2cMsgRemindSound() {
		return c2cMsgRemindSound;
	}
}
