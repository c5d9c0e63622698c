// Stand-in for the WeChat SDK's WXAPIFactory and the IWXAPI behind it (not served by any registry): a billing and
// sign-in service that is not there. sendReq records the request in lastRequest and opens the app's
// <package>.wxapi.WXPayEntryActivity (pay) or .wxapi.WXEntryActivity (sign-in), as WeChat does when it hands back;
// handleIntent then answers that request: a pay or a share with nextPayErrCode (default ERR_USER_CANCEL, i.e. unpaid
// or not shared), a sign-in
// with nextAuthErrCode (default ERR_AUTH_DENIED) and nextAuthCode. Only a test's own call sets them otherwise; each
// answer puts its own back to the defaults. A paid answer is also reported to the merchant's server, as WeChat's
// server does: prepayId is posted to pay/wx/notify.action under the app's sys.url.root.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsara.platform.config.SystemConfig;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WXAPIFactory {

	private static final String EXTRA_TYPE = "stub.wx.type";

	public static volatile BaseReq lastRequest;
	public static volatile int nextPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
	public static volatile int nextAuthErrCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
	public static volatile String nextAuthCode;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				boolean pay = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX;
				Intent intent = new Intent().setClassName(context, context.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
						.putExtra(EXTRA_TYPE, req.getType());
				if (!(context instanceof Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				final BaseReq req = lastRequest;
				if (intent == null || req == null || intent.getIntExtra(EXTRA_TYPE, 0) != req.getType())
					return false;
				BaseResp resp;
				if (req instanceof SendAuth.Req) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.errCode = nextAuthErrCode;
					auth.state = ((SendAuth.Req) req).state;
					if (auth.errCode == BaseResp.ErrCode.ERR_OK)
						auth.code = nextAuthCode;
					nextAuthErrCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
					nextAuthCode = null;
					resp = auth;
				} else {
					resp = new BaseResp() {
						public int getType() {
							return req.getType();
						}
					};
					resp.errCode = nextPayErrCode;
					nextPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
					if (resp.errCode == BaseResp.ErrCode.ERR_OK && req instanceof PayReq)
						notifyPaid(((PayReq) req).prepayId);
				}
				handler.onResp(resp);
				return true;
			}
		};
	}

	private static void notifyPaid(String prepayId) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(SystemConfig.get("sys.url.root") + "pay/wx/notify.action?prepayId="
					+ URLEncoder.encode(String.valueOf(prepayId), "UTF-8")).openConnection();
			c.setRequestMethod("POST");
			c.getResponseCode();
			c.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
