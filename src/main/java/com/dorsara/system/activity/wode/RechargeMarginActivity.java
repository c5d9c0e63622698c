/*
 * Pays a deposit amount for one work order, using the amount string under BAOZHENGJIN and the
 * NewWork under FABUXUQIUDAN in PlatformConstans.OBJECT_MAP. A radio group sets idx to the payment
 * method. For methods 1 and 3 the save button opens a web view with a URL built by SystemConstant
 * and closes this screen; for methods 2 and 4 it goes through the form submit path. The account
 * balance is fetched on a background thread at start and feeds the balance check in checkFormData.
 * On success, method 4 moves to the publish-success screen and method 2 starts payment with the
 * returned entity.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.fragment.WebviewOnlyActivityNoTitle;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.shouye.XuqiudanFabuSuccessViewActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.wxapi.PayUtil;
import com.valdafen.farmer_mobile.wxapi.PayWxEntity;

import java.util.List;

/**
 * 充值保证金
 */
public class RechargeMarginActivity extends JEREHBaseFormActivity {
    private ImageView add;
    private ImageView decrease;
    private RadioButton balance;
    private TextView mMoney;
    private RadioGroup method;
    private Double money;
    /**
     * Payment method, matching the radio ids: 1 zfb, 2 wx, 3 yl, 4 balance. It starts at 1 until
     * the group reports a change.
     */
    private int idx = 1;
    private Double PRICE =200.00;
    /**
     * Stays 0 until the balance fetch succeeds.
     */
    private double balanceAmount=0;
    NewWork nw;
    /**
     * The amount as a string, "0.00" when BAOZHENGJIN is absent. It is parsed with Double.valueOf
     * wherever it is checked or submitted.
     */
    String subMoney;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_margin_draw);
        if(PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN") != null){
            nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
        } else {
            // A blank NewWork keeps nw non-null for the later getNo calls.
            nw = new NewWork();
        }
        if(PlatformConstans.OBJECT_MAP.get("BAOZHENGJIN") != null){
            subMoney = (String) PlatformConstans.OBJECT_MAP.get("BAOZHENGJIN");
        }else {
            subMoney = "0.00";
        }
        initView();
        // The amount line is written only when BAOZHENGJIN was supplied. initView must run first
        // so that mMoney is bound.
        if(PlatformConstans.OBJECT_MAP.get("BAOZHENGJIN") != null){
            mMoney.setText(Html.fromHtml("充值保证金："+"<big><font   color='#FF9200'>"+subMoney+" </font></big>"+"元"));

        }
        newThreadToData();
    }

    @Override
    public void initLayoutData() {

    }

    private void initView() {
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "充值");
        UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
        balance = (RadioButton) findViewById(R.id.balance);
        add = (ImageView) findViewById(R.id.add);
        decrease = (ImageView) findViewById(R.id.decrease);
        // saveBtn is an inherited field. Its click listener reads idx at click time, not when the
        // listener is attached.
        saveBtn = (LinearLayout) findViewById(R.id.drawBtn);
        method =(RadioGroup) findViewById(R.id.method);
        mMoney =(TextView) findViewById(R.id.money);

        method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.zfb:
                        idx=1;
                        break;
                    case R.id.wx:
                        idx=2;
                        break;
                    case R.id.yl:
                        idx=3;
                        break;
                    case R.id.balance:
                        idx=4;
                        break;
                }
            }
        });
        saveBtn.setEnabled(false);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (idx){
                    case 1:
                        // Methods 1 and 3 differ only in the SystemConstant builder used. The web
                        // view gets the URL and a title, and this screen finishes right after
                        // starting it.
                        String url = SystemConstant.drawMoneyZFB(2, subMoney,nw.getNo());
                        Intent intent = new Intent(RechargeMarginActivity.this, WebviewOnlyActivityNoTitle.class);
                        Bundle data = new Bundle();
                        data.putString("url",url);
                        data.putString("title","充值");
                        intent.putExtras(data);
                        startActivityForResult(intent, 0);
                        finish();
                        break;
                    case 2:
                        // Methods 2 and 4 share the submit path, and executeSubmitFormData
                        // branches on idx.
                        onSubmitFormDataListener(3);
                        break;
                    case 3:
                        String url1 = SystemConstant.drawMoneyYL(2,subMoney,nw.getNo());
                        Intent intent1 = new Intent(RechargeMarginActivity.this, WebviewOnlyActivityNoTitle.class);
                        Bundle data1 = new Bundle();
                        data1.putString("url",url1);
                        data1.putString("title","充值");
                        intent1.putExtras(data1);
                        startActivityForResult(intent1, 0);
                        finish();
                        break;
                    case 4:
                        onSubmitFormDataListener(3);
                        break;
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The button is disabled while listeners are attached, then enabled with its green
        // background at the end.
        saveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_cancel_selector_green));
        saveBtn.setEnabled(true);

    }

    public void newThreadToData() {
        try {
            // The Handler binds to the thread that calls this method, which is onCreate's UI
            // thread, so the balance text is set there.
            final Handler handler = new Handler();
            // A one-slot array lets the worker thread hand its result to the final callback.
            final DataControlResult[] balanceResult = new DataControlResult[1];
            final Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parses the balance into balanceAmount and shows it on the balance option. A
                        // failed fetch or parse is swallowed and leaves balanceAmount unchanged.
                        String tem = balanceResult[0].getResultObject().toString()==null ? "0.0" : balanceResult[0].getResultObject().toString();
                        balanceAmount =  Double.valueOf(tem);
                        balance.setText("余额支付\n"+DataUtil.getDoubleMoney(balanceAmount)+"元");
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        balanceResult[0] = MyInfoService.accountBalance(RechargeMarginActivity.this);
                    } catch (Exception e) {
                    }
                    // Posted whether or not the fetch threw, so the callback always runs once.
                    handler.post(callBack);
                }
            };
            thread.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void initFormObject() {

    }

    @Override
    public void executeSubmitFormData() {
        switch (idx){
            case 2:
                // Marks the wx request in OBJECT_MAP, then sends the parsed amount with type 2 and
                // the order number.
                PlatformConstans.OBJECT_MAP.put("ISBAOZHENGJIN", "1");
                result = MyInfoService.gotoDrawWithWX(this, Double.valueOf(subMoney).doubleValue(),2,nw.getNo());
                break;

            case 4:
                // Sends only when BAOZHENGJIN is present and non-empty, so the "0.00" default is
                // never submitted; otherwise result is left unchanged.
                if(PlatformConstans.OBJECT_MAP.get("BAOZHENGJIN") != null && !"".equalsIgnoreCase((String)PlatformConstans.OBJECT_MAP.get("BAOZHENGJIN"))){
                    result = MyInfoService.rechargeMarginAction(this, idx, Double.valueOf(subMoney), 1,nw.getNo());
                }
                break;
        }

    }

    @Override
    public boolean checkFormData() {
        // Only balance payment is checked: an amount of "200.00" against a balance of 150 fails
        // because 200 > 150. Before the fetch finishes, balanceAmount is 0, so any positive amount
        // fails.
        if(idx ==4&&Double.valueOf(subMoney)>balanceAmount){
            commonToast("余额不足，请及时充值");
            return false;
        }else {
            return true;
        }

    }

    @Override
    public void saveFormDataAsDraft(Integer isSubmitBtn) {

    }

    @Override
    public void submitFormDataCallBack() {
        if (result != null && result.getResultCode() != null && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            // Method 4 goes straight to the success screen; method 2 casts the result object to
            // PayWxEntity to start payment.
            if(idx ==4){
                ActivityAnimationUtils.commonTransitionFinish(RechargeMarginActivity.this,XuqiudanFabuSuccessViewActivity.class,Constans.Animation.FADE);
            }else if(idx ==2){
                PayUtil.payWx(RechargeMarginActivity.this,(PayWxEntity)result.getResultObject());
            }

            List<Activity> temp = CustomApplication.getInstance().getActivitys();
            // Finishes the top two entries of the app's activity list, for example indices 4 and 3
            // when it holds five.
            for (int i = temp.size() - 1; i >= temp.size() - 2; i--) {
                Activity activity = temp.get(i);
                activity.finish();
            }
        } else {
            // Dismisses the inherited progress dialog, if one exists, before the error popup
            // appears.
            if (progressDoalog != null) {
                progressDoalog.dismiss();
            }
            // On failure the server message is kept when a code came back; otherwise a
            // connection-failure message is used, always under CODE_FAILURE.
            if (result != null && result.getResultCode() != null) {
                result = new DataControlResult(
                        PlatformConstans.CodeFactroy.CODE_FAILURE,
                        result.getResultMessage());
            } else {
                result = new DataControlResult(
                        PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
            }
            new JEREHSubmitCallBackPopWindow().createConfirmPanelPop(RechargeMarginActivity.this, result, RechargeMarginActivity.this, "callBackConfirm", "callBackCancel", "重新提交");
        }
    }

}
