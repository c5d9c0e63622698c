/*
 * Sends the stored ShareText to WeChat as a web page link, choosing chat or timeline by its type,
 * and shows a toast if the request cannot be sent.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.widget.Toast;

import com.dorsara.platform.constans.PlatformConstans;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 把 OBJECT_MAP 中 "SHARETEXT" 的内容以网页形式分享到微信；分享结果由 WXEntryActivity 收到
 */
public class ShareWeinXinActivity {
	private Context ctx;

	public ShareWeinXinActivity(Context ctx) {
		this.ctx = ctx;
	}

	public void share() {
		// A ShareText must be stored under this key before share runs.
		ShareText shareText = (ShareText) PlatformConstans.OBJECT_MAP.get("SHARETEXT");
		String appid = "YOUR_WX_APP_ID";
		IWXAPI api = WXAPIFactory.createWXAPI(ctx, appid);
		// The same id string both creates and registers the API object.
		api.registerApp(appid);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareText.getUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareText.getTitle();
		msg.description = shareText.getContent();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp keeps each request's transaction tag distinct.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// Any type other than 1 goes to the timeline.
		req.scene = shareText.getType() == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		if (!api.sendReq(req)) {
			Toast.makeText(ctx, "微信分享失败", Toast.LENGTH_SHORT).show();
		}
	}
}
