// Stand-in for the WeChat SDK's WXMediaMessage (not served by any registry): the shared content.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public String title, description;
	public WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
