/*
 * Sends WeChat payment and WeChat authorization requests through the WeChat SDK. For binding and
 * login, it stores a flag under WEIXINREGINS in PlatformConstans.OBJECT_MAP and a fresh random
 * state in authState. WXEntryActivity reads both when the authorization response returns: the flag
 * picks bind or login, and the state is compared with the response. Payment takes its signed
 * fields from a PayWxEntity, and WXPayEntryActivity receives the outcome.
 */
package com.valdafen.farmer_mobile.wxapi;

import android.content.Context;
import android.util.Log;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.dorsara.platform.constans.PlatformConstans;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    // 最近一次微信授权请求的 state
    static volatile String authState;

	public PayUtil(Context context) {
	}

    /**
     * Builds 128 random bits as a lowercase hex string of up to 32 digits, since leading zeros are
     * dropped. It overwrites authState, so only the most recent request's state can match.
     */
    private static String newAuthState() {
        String state = new BigInteger(128, RANDOM).toString(16);
        authState = state;
        return state;
    }

    //微信支付
    public static void payWx(Context context,PayWxEntity payWxEntity){
        String appid = "YOUR_WX_APP_ID";
        String partnerId = "YOUR_WX_PARTNER_ID";

        IWXAPI api = WXAPIFactory.createWXAPI(context,appid);
        api.registerApp(appid);

        PayReq req =new PayReq();
        req.appId = appid;
        req.partnerId = partnerId;
        req.prepayId = payWxEntity.getPrepayId();
        req.nonceStr = payWxEntity.getNoncestr();
        req.timeStamp = payWxEntity.getTimeStamp();
        // The package value is a constant. The prepay id, nonce, timestamp and signature are
        // copied unchanged from the entity.
        req.packageValue = "Sign=WXPay";
        req.sign = payWxEntity.getSign();
        Log.d("jrdebug", "appid:"+appid);
        Log.d("jrdebug", "partnerId:"+partnerId);
        api.sendReq(req);
    }
    //微信绑定
    public static void bindWx(Context context){
        // Flag 1 makes WXEntryActivity call the bind service with the returned code.
        PlatformConstans.OBJECT_MAP.put("WEIXINREGINS",1);
        String appid = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context,appid);
        api.registerApp(appid);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = newAuthState();
        api.sendReq(req);
    }
    //微信登录
    public static void loginWx(Context context){
        // Flag 2 selects the login service; apart from that, this is the same as bindWx.
        PlatformConstans.OBJECT_MAP.put("WEIXINREGINS",2);
        String appid = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context,appid);
        api.registerApp(appid);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = newAuthState();
        api.sendReq(req);
    }

}
