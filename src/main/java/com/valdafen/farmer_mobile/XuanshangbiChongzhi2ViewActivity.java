/*
 * Pays for the coin amount chosen on the previous screen by one of four methods held in idx.
 * onCreate reads the amount from PlatformConstans.OBJECT_MAP under "XUANSHANGBI", and each onStart
 * loads the account balance on a background thread into balanceAmount and the balance radio label.
 * For idx 1 and 3, saveBtn builds a URL with SystemConstant.drawMoneyZFB or drawMoneyYL and opens
 * it in WebviewOnlyActivityNoTitle. For idx 2 and 4 it calls the inherited
 * onSubmitFormDataListener, and this class's checkFormData, executeSubmitFormData and
 * submitFormDataCallBack supply the balance check, the recharge call and the handling of its
 * result.
 */
package com.valdafen.farmer_mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.fragment.WebviewOnlyActivityNoTitle;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.wxapi.PayUtil;
import com.valdafen.farmer_mobile.wxapi.PayWxEntity;

import java.util.List;

public class XuanshangbiChongzhi2ViewActivity extends JEREHBaseFormActivity {
    TextView tv1;
    TextView tv2;
    TextView tv3;
    private RadioGroup method;
    private RadioButton balance;
    /**
     * Payment method: 1 to 4 match the zfb, wx, yl and balance radio ids; it starts at 1, so
     * saveBtn takes the first branch until the group reports a change.
     */
    private int idx = 1;
    public LinearLayout saveBtn;
    String subMoney="";
    private Double money=0.00;
    private  Double balanceAmount=0.0;
    /**
     * Amount text from the previous screen; it stays "0" when OBJECT_MAP has no entry for the key.
     */
    String xuanshangbi="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉Activity的标题栏
        setContentView(R.layout.activity_xuanshangbi_chongzhi2_view);
        // initView must run first, because it assigns tv1, tv2 and tv3, which the lines below
        // write.
        initView();

        /**在2级页面拿到1级页面传过来的金币数*/
        if (PlatformConstans.OBJECT_MAP.get("XUANSHANGBI")!=null){
            xuanshangbi=(String)PlatformConstans.OBJECT_MAP.get("XUANSHANGBI");
            tv2.setText(xuanshangbi+"金币");
            // tv3 shows the same amount passed through DataUtil.StringToDouble, followed by 元.
            tv3.setText(DataUtil.StringToDouble(xuanshangbi)+"元");
        }
        if (CustomApplication.getInstance().getMember() != null && CustomApplication.getInstance().getMember().getAccount() != null) {
            this.tv1.setText(CustomApplication.getInstance().getMember().getNickName());
        }

    }

    private void initView(){
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "订单支付");

        method = (RadioGroup) findViewById(R.id.method);
        method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside these four leave idx unchanged.
                switch (checkedId) {
                    case R.id.zfb:
                        idx = 1;
                        break;
                    case R.id.wx:
                        idx = 2;
                        break;
                    case R.id.yl:
                        idx = 3;
                        break;
                    case R.id.balance:
                        idx = 4;
                        break;
                }
            }
        });

        saveBtn = (LinearLayout) findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (idx) {
                    case 1:
                        String url = SystemConstant.drawMoneyZFB(5, xuanshangbi==""?"0":xuanshangbi);
                        Intent intent = new Intent(XuanshangbiChongzhi2ViewActivity.this,
                                WebviewOnlyActivityNoTitle.class);
                        Bundle data = new Bundle();
                        data.putString("url", url);
                        data.putString("title", "充值");
                        intent.putExtras(data);
                        XuanshangbiChongzhi2ViewActivity.this.startActivityForResult(intent, 0);
                        // This activity finishes right after launching the page, and the loop,
                        // whose condition lets its body run once, finishes the last activity in
                        // CustomApplication's list.
                        finish();
                        List<Activity> temp = CustomApplication.getInstance().getActivitys();
                        for (int i = temp.size() - 1; i >= temp.size() - 1; i--) {
                            temp.get(i).finish();
                        }

                        break;
                    case 2:
                        // idx 2 and 4 go through the inherited submission with the same argument,
                        // and executeSubmitFormData picks the service call by idx.
                        onSubmitFormDataListener(3);
                        break;
                    case 3:
                        String url2 = SystemConstant.drawMoneyYL(4,xuanshangbi==""?"0":xuanshangbi);
                        Intent intent2 = new Intent(XuanshangbiChongzhi2ViewActivity.this,
                                WebviewOnlyActivityNoTitle.class);
                        Bundle data2 = new Bundle();
                        data2.putString("url", url2);
                        data2.putString("title", "充值");
                        intent2.putExtras(data2);
                        XuanshangbiChongzhi2ViewActivity.this.startActivityForResult(intent2, 0);
                        // Same one-pass teardown as the first branch: this activity and the last
                        // one in the application's list are finished.
                        finish();
                        List<Activity> temp2 = CustomApplication.getInstance().getActivitys();
                        for (int i = temp2.size() - 1; i >= temp2.size() - 1; i--) {
                            temp2.get(i).finish();
                        }

                        break;
                    case 4:
                        onSubmitFormDataListener(3);
                        break;
                }
            }
        });

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        balance = (RadioButton) findViewById(R.id.balance);


    }


    @Override
    public void initLayoutData() {

    }

    @Override
    public void initFormObject() {

    }

    @Override
    public void executeSubmitFormData() {
        // Only idx 2 and 4 set result here; saveBtn reaches this submission path for no other
        // value.
        switch (idx) {
            case 2:
                result = MyInfoService.rechargeByWxpay(XuanshangbiChongzhi2ViewActivity.this, Double.parseDouble(xuanshangbi==""?"0":xuanshangbi));
                break;
            case 4:
                result = MyInfoService.rechargeByBalance(XuanshangbiChongzhi2ViewActivity.this, Double.parseDouble(xuanshangbi==""?"0":xuanshangbi));
                break;
        }

    }

    @Override
    public boolean checkFormData() {
        // The balance limit applies only when idx is 4. balanceAmount is the balance loaded in
        // newThreadToData and is 0.0 until that load returns. Example: an amount of "50" against a
        // balance of 30.0 is refused.
        money = Double.parseDouble(DataUtil.StringToDouble(xuanshangbi));
        if (idx == 4 && money > balanceAmount) {
            commonToast("余额不足，请及时充值");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void saveFormDataAsDraft(Integer tg) {

    }


    @Override
    public void submitFormDataCallBack() {
        // On success, idx 2 passes the returned object, cast to PayWxEntity, to PayUtil.payWx and
        // then jumps, while idx 4 uses the base callback; in both cases the last activity in
        // CustomApplication's list is then finished.
        if (result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            if (idx == 2) {
                PayUtil.payWx(this, (PayWxEntity) result.getResultObject());
                jumpToActivity();
            } else {
                super.submitFormDataCallBack();
            }
            List<Activity> temp = CustomApplication.getInstance().getActivitys();
            for (int i = temp.size() - 1; i >= temp.size() - 1; i--) {
                temp.get(i).finish();
            }
        } else {
            // On failure, a new JEREHSubmitCallBackPopWindow4 replaces any earlier window, with
            // callBackConfirm and callBackCancel as the handler names and 重新提交 as its label.
            this.callBackWindow = null;
            this.callBackWindow = new JEREHSubmitCallBackPopWindow4();
            this.callBackWindow.createConfirmPanelPop(this, this.result, this, "callBackConfirm", "callBackCancel", "重新提交");
            // This branch runs only when the code is not success, so isBackPressed ends up true.
            if (result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                this.isBackPressed = false;
            } else {
                this.isBackPressed = true;
            }
        }

    }

    @Override
    protected void onStart() {
         /********************装载账户余额数据********************/
        newThreadToData();
        // The balance is reloaded on every onStart, so balanceAmount holds a current value for the balance
        // check in checkFormData.
        super.onStart();
    }

    public void newThreadToData(){
        try {
            /**
             * 创建完Handler实例后,就可以使用它的post()方法将一个Runnable对象发送到消息队列中
             * 	该Runnable参数中的run()方法就会在UI线程中执行
             */
            final Handler handler=new Handler();
            // A one-element array lets the worker thread hand a value to the callback, since
            // locals captured by anonymous classes must be final.
            final Object[] balanceObject = new Object[1];
            final Runnable callBack= new Runnable() {
                public void run() {
                    try {
                        // If the fetch failed, balanceObject[0] is null, toString throws, and the
                        // catch leaves both balanceAmount and the label as they were.
                        String s = balanceObject[0].toString() == null ? "0.0" : balanceObject[0].toString();
                        // If the value cannot be parsed, the exception is caught and balanceAmount keeps
                        // its previous value, 0.0 at first.
                        balanceAmount= Double.valueOf(s);
                        // The balance radio label shows the amount formatted by
                        // DataUtil.getDoubleMoney.
                        balance.setText("余额支付\n￥" + DataUtil.getDoubleMoney(balanceAmount));
                    }catch (final Exception ex) {
                        ex.getStackTrace();
                    }

                }};
            final Thread thread=new Thread(){
                @Override
                public void run() {
                    try {
                        // A failing call leaves balanceObject[0] null; the callback is posted
                        // either way.
                        balanceObject[0] = MyInfoService.accountBalance(XuanshangbiChongzhi2ViewActivity.this).getResultObject();
                    }catch (final Exception ex) {}
                    // 执行post()方法后，callBack被压入消息队列尾部，并在UI线程中执行其run方法。
                    handler.post(callBack);
                }};
            thread.start();

        }catch (Exception ex) {

        }

    }
}
