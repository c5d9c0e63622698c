/*
 * Receives WeChat SDK callbacks for authorization and share requests and completes the work they
 * start. For an authorization response, it checks the returned state against PayUtil.authState,
 * keeps the code, and runs the form submit flow. In that flow, executeSubmitFormData calls the
 * bind or login service chosen by WEIXINREGINS, and submitFormDataCallBack applies the result to
 * the member. For a share, it reports the share on a background thread using SHARELOG and SHAREID,
 * then leaves through jumpToActivity on the main thread. Failed or unrecognized responses end in
 * jumpToActivity.
 */
package com.valdafen.farmer_mobile.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.expert.FindDetailExpertService;
import com.dorsara.system.activity.service.FindDetailService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Member;
import com.valdafen.farmer_mobile.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends JEREHBaseFormActivity implements
        IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    // 返回的消息 类型
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

    /**
     * Authorization code from the last accepted response; executeSubmitFormData passes it to the
     * service.
     */
    private String code;
    private Member member;
    /**
     * Copy of the WEIXINREGINS flag taken in executeSubmitFormData, so that submitFormDataCallBack
     * branches the same way.
     */
    private int idx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wx_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The response arrives in the launching intent, and handleIntent dispatches it to onReq or
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, replacing the stored intent keeps getIntent consistent with
        // the response being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // This cast relies on response type 1 being a SendAuth response.
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        String expectedState = PayUtil.authState;
                        // The state is cleared before the comparison, so each issued state is
                        // accepted at most once. A missing or different state drops the response
                        // and leaves the screen.
                        PayUtil.authState = null;
                        if (expectedState == null || !expectedState.equals(authResp.state)) {
                            jumpToActivity();
                            return;
                        }
                        // 拿到了微信返回的code
                        code = authResp.code;
                        //执行绑定或登录
                        onSubmitFormDataListener(3);
                        // Every inner case returns, so an OK response never falls through to the
                        // outer default.
                        return;
                    case RETURN_MSG_TYPE_SHARE:
                        newThreadToData();
                        commonLongToastDefined("分享成功", true);
                        return;
                    default:
                        jumpToActivity();
                        return;
                }
            default:
                jumpToActivity();
                break;
        }
    }

    public void newThreadToData() {
        try {
            // Created on the calling thread, so callBack runs there once the background work is
            // finished.
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {

                public void run() {
                    try {
                        jumpToActivity();
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            };
            Thread thread = new Thread() {
                public void run() {
                    try {
                        // SHARELOG 1 reports a daily share and 2 reports a question share, both
                        // using SHAREID. A missing or non-numeric entry throws inside this try,
                        // and the report is skipped.
                        if (Integer.parseInt(String.valueOf(PlatformConstans.OBJECT_MAP.get("SHARELOG"))) == 1) {
                            FindDetailExpertService.shareDailyAction(WXEntryActivity.this, Integer.parseInt(String.valueOf(PlatformConstans.OBJECT_MAP.get("SHAREID"))));
                        } else if (Integer.parseInt(String.valueOf(PlatformConstans.OBJECT_MAP.get("SHARELOG"))) == 2) {
                            FindDetailExpertService.shareQuestionAction(WXEntryActivity.this, Integer.parseInt(String.valueOf(PlatformConstans.OBJECT_MAP.get("SHAREID"))));
                        }
                    } catch (Exception e) {
                    }
                    // This post sits outside the try, so the activity still leaves when reporting
                    // fails.
                    handler.post(callBack);
                }
            };
            thread.start();
        } catch (Exception e) {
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
        // Unboxing throws if no flag is stored. Values other than 1 or 2 leave result as it was.
        idx = (Integer) PlatformConstans.OBJECT_MAP.get("WEIXINREGINS");
        switch (idx) {
            case 1:
                result = FindDetailService.bindWx(this, code);
                break;
            case 2:
                result = FindDetailService.wxLogin(this, code);
                break;
        }

    }

    @Override
    public void submitFormDataCallBack() {
        // Success requires a non-null result whose code equals CODE_SUCCESS, ignoring case;
        // anything else takes the failure branch.
        if (result != null && result.getResultCode() != null && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            switch (idx) {
                case 1:
                    Member m = CustomApplication.getInstance().getMember();
                    // The bind service's result object becomes the WeChat number of the member
                    // already held by the application.
                    m.setWeixinNo((String) result.getResultObject());
                    commonLongToastDefined(result.getResultMessage(), result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS));
                    jumpToActivity();
                    break;
                case 2:
                    Member member = (Member) result.getResultObject();
                    // The returned password is also copied into pwdJm before the member is stored.
                    String jm = member.getPassword();
                    member.setPwdJm(jm);
                    member.setPassword(jm);
                    // 把Member 放到application里面去
                    CustomApplication.getInstance().setMember(member);
                    // 把用户信息保存到本地缓存
                    JEREHDBService.deleteAll(this, Member.class);
                    JEREHDBService.saveOrUpdate(this, member);
                    //切换输入法
                    ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    try {
                        // Moves on to the recorded post-login screen if there is one, otherwise
                        // closes. Exceptions from the transition are ignored.
                        if (PlatformConstans.CommParams.loginToClass != null) {
                            ActivityAnimationUtils.commonTransitionFinish(this, PlatformConstans.CommParams.loginToClass, Constans.Animation.FADE);
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                    }
                    break;
            }


        } else {
            if (progressDoalog != null) {
                progressDoalog.dismiss();
            }
            if (result != null && result.getResultCode() != null) {
                // A result that has a code keeps its message, or an empty one when the message is
                // null. Without a code, the message starts with a connection-failure text.
                result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage() != null ? result.getResultMessage() : "");
            } else {
                result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败" + (result != null && result.getResultMessage() != null ? result.getResultMessage().toString() : ""));
            }
            // Square brackets are removed from the message before it is shown.
            commonLongToastDefined(result.getResultMessage().replace("[", "").replace("]", ""), false);
            jumpToActivity();
        }
    }

    @Override
    public void saveFormDataAsDraft(Integer bsType) {
    }

    @Override
    public boolean checkFormData() {
        // Always passes, because this form has nothing to validate.
        return true;
    }
}
