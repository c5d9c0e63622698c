/*
 * A BridgeWebView whose chrome client is set to a JEREHWebExpertChromeClient, built from the
 * context and the inherited progressbar field.
 */
package com.dorsara.system.activity.expert;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsara.platform.jsbridge.BridgeWebView;

/**
 * 专家/社区页面的 WebView：页面的 alert（分享、看大图、提问、回答、聊天等）交给 JEREHWebExpertChromeClient
 */
public class BridgeExpertWebView extends BridgeWebView {

	public BridgeExpertWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebChromeClient(new JEREHWebExpertChromeClient(context, progressbar));
	}
}
