// Stand-in for the QQ connect SDK's IUiListener (not served by any registry): the stand-in only ever reports a cancel.
package com.tencent.tauth;

public interface IUiListener {
	void onCancel();
}
