/*
 * Receives the WeChat payment result. After a successful payment, it waits until the work stored
 * under FABUXUQIUDAN is found on the server, then shows the success screen. onResp only records
 * the outcome in payResult, and the first window focus change acts on it. When ISBAOZHENGJIN in
 * OBJECT_MAP is "1", a background thread checks ChangeStatusService.isExitWork. Each result is
 * handled on the main thread, which starts another check until the work is found or 10 seconds
 * pass.
 */
package com.valdafen.farmer_mobile.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.ChangeStatusService;
import com.dorsara.system.activity.shouye.XuqiudanFabuSuccessViewActivity;
import com.dorsara.system.model.NewWork;
import com.valdafen.farmer_mobile.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends JEREHBaseFormActivity implements IWXAPIEventHandler{

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private NewWork nw;
    /**
     * Start time of polling in milliseconds, used for the 10-second limit.
     */
    private long currentTime;
    /**
     * Result of the last isExitWork call; written on the worker thread and read in initLoadData.
     */
    private boolean isHave;
    /**
     * Set on the first focus change so that the payment outcome is acted on only once.
     */
    private boolean isEnd;
    String payResult = "";
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_result);
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// This only records the outcome; navigation waits for onWindowFocusChanged. 0 is success,
		// -1 failure and -2 cancelled; other codes leave payResult empty and lead to jumpToActivity.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
	    	if(resp.errCode==BaseResp.ErrCode.ERR_OK){
	    		payResult="支付成功";
	    	}else if(resp.errCode==-1){
	    		payResult="支付失败";
	    	}else if(resp.errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
	    		payResult="支付取消";
	    	}
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(!isEnd){
			isEnd = true;
			if(payResult.equals("支付成功")){
				callBackPay();
			}else{
				jumpToActivity();
			}
		}
	}
	
	public void callBackPay(){
		String isBzj="";
        if(PlatformConstans.OBJECT_MAP.get("ISBAOZHENGJIN")!=null){
        	isBzj = (String) PlatformConstans.OBJECT_MAP.get("ISBAOZHENGJIN");
        }
		if (isBzj.equals("1")) {
			// Reset to "no" so that a later payment only polls if the flag is set to "1" again.
			PlatformConstans.OBJECT_MAP.put("ISBAOZHENGJIN", "no");
			nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
			currentTime = System.currentTimeMillis();
			showSearchLoad();
			newThreadToData();
		} else {
			jumpToActivity();
		}
	}
	
	public void newThreadToData() {
		try {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				public void run() {
					try {
						initLoadData();
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						loadData();
					} catch (Exception e) {
					}
					// Posted outside the try, so initLoadData runs even when the check threw.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}
	private void loadData(){
		try {
			Thread.sleep(100);
			// If this throws, isHave keeps its previous value, and polling continues until the
			// time limit.
			isHave= ChangeStatusService.isExitWork(this, nw.getNo());
		} catch (Exception e) {}
	}
	private void initLoadData(){
		if(isHave){
			dismissDialog();
			ActivityAnimationUtils.commonTransitionFinish(this, XuqiudanFabuSuccessViewActivity.class, Constans.Animation.FADE);
		}else{
			// Each round takes at least 100 ms plus the service call, so the 10000 ms limit allows
			// at most about 100 rounds before giving up.
			if(System.currentTimeMillis()-currentTime>10000){
				jumpToActivity();
			}else{
				newThreadToData();
			}
		}
	}
    
	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	@Override
	public void executeSubmitFormData() {
	}

	@Override
	public void saveFormDataAsDraft(Integer bsType) {
	}

	@Override
	public boolean checkFormData() {
		return true;
	}
}
