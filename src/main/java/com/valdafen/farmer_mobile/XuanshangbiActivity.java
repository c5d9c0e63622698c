/*
 * Displays the user's coin balance and opens three follow-on screens. On every onStart,
 * newThreadToData fetches the coin account with MyInfoService.myCoinAccount on a background thread
 * and stores it in the inherited result field. It then posts a Runnable through a Handler built on
 * the UI thread, which parses the amount into the balanceMoney label. The withDraw, getMoney and
 * auditing views open XuanshangbiChongzhi1ViewActivity, XuanshangbiDuihuanActivity and
 * XuanshangbiListActivity with a right slide, and the base form hooks are left empty.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.utils.DataUtil;

public class XuanshangbiActivity extends JEREHBaseFormActivity {
    /**
     * Written only by the posted callback in newThreadToData; initView finds it during onCreate,
     * which Android runs before onStart starts the fetch.
     */
    private TextView balanceMoney;
    private String sumMoney = "0";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉Activity的标题栏
        setContentView(R.layout.activity_xuanshangbi);
        initView();

    }

    private void initView(){
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "金币");
        UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
        balanceMoney=(TextView) findViewById(R.id.balanceMoney);

        findViewById(R.id.withDraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAnimationUtils.commonTransitionAdd(XuanshangbiActivity.this, XuanshangbiChongzhi1ViewActivity.class, Constans.Animation.SLIDE_RIGHT);
            }
        });

        findViewById(R.id.getMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAnimationUtils.commonTransitionAdd(XuanshangbiActivity.this, XuanshangbiDuihuanActivity.class, Constans.Animation.SLIDE_RIGHT);
            }
        });

        findViewById(R.id.auditing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAnimationUtils.commonTransitionAdd(XuanshangbiActivity.this, XuanshangbiListActivity.class, Constans.Animation.SLIDE_RIGHT);
            }
        });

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
    public boolean checkFormData() {
        return false;
    }

    @Override
    public void saveFormDataAsDraft(Integer tg) {

    }

    /**
     * The Handler is created on the thread that calls this method, the UI thread when called from
     * onStart, so the posted Runnable runs there and can update the label while the service call
     * runs on the new thread.
     */
    public void newThreadToData() {
        try {
            /**
             * 创建完Handler实例后,就可以使用它的post()方法将一个Runnable对象发送到消息队列中
             * 	该Runnable参数中的run()方法就会在UI线程中执行
             */
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                public void run() {
                    try {
                        // A null response object shows as "0"; any exception here, including one
                        // from a null result, is caught and leaves the label unchanged.
                        sumMoney = result.getResultObject() == null ? "0" : result.getResultObject().toString();
                        int sumMoneyTemp=Integer.parseInt(DataUtil.StringToInt(sumMoney));
                        // Zero or negative amounts display as "0": a parsed 12 shows "12", while
                        // -3 shows "0".
                        balanceMoney.setText(sumMoneyTemp > 0 ? sumMoneyTemp+"" : "0");
                    } catch (final Exception ex) {
                        ex.getStackTrace();
                    }

                }
            };
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // If the service call throws, result keeps its earlier value and the
                        // callback is still posted, so the label is refreshed from that earlier
                        // value.
                        result = MyInfoService.myCoinAccount(XuanshangbiActivity.this);
                    } catch (final Exception ex) {
                    }
                    // 执行post()方法后，callBack被压入消息队列尾部，并在UI线程中执行其run方法。
                    handler.post(callBack);
                }
            };
            thread.start();

        } catch (Exception ex) {

        }

    }

    @Override
    protected void onStart() {
        /********************装载金币账户数据********************/
        newThreadToData();
        // The fetch starts before super.onStart, so the balance is reloaded each time the screen
        // becomes visible again.
        super.onStart();
    }

    @Override
    public void jumpToActivity() {
        // Records a behavior entry for leaving this screen for the main page, then lets the base
        // class perform the jump.
        CustomApplication.getInstance().subBehavior(121, "MainActivity/WodeFragment", "XuanshangbiActivity", "我的金币返回主页");
        super.jumpToActivity();

    }
}
