/*
 * Runs the launch screen: it shows a splash image, then either a three-page guide or a move on to
 * MainActivity. onCreate reads the views and the stored first-launch flag, then initLogin loads a
 * saved Member from the local database. With an account, newThreadToData logs in again in the
 * background and stores the result; without one, it goes straight to isFirstCheck. isFirstCheck
 * keeps the splash up for at least two seconds from startTime, then startGo reveals the guide on
 * first launch (clearing the flag) or calls gotoSystemActivity. Separately, newThreadToChange
 * shows a loading dialog and polls a preference until it allows dismissal.
 */
package com.dorsara.system.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.SubDetailService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.login.datacontrol.UserControlService;
import com.dorsara.system.model.Member;
import com.valdafen.farmer_mobile.R;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/************************************************************************
 * 初始化Activity功能说明:
 * 1. 初始化功能显示，用户首次登录等
 ***********************************************************************/
public class SplashActivity extends JEREHBaseFormActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set at creation; both the two-second splash minimum and the one-second minimum before
     * leaving are measured from it.
     */
    private Long startTime;
    /**
     * Replaced in initFormObject by the stored flag, which defaults to true when the key is
     * absent.
     */
    private boolean isFirst = true;
    private ImageView splash;
    private TextView time;
    /**
     * Written from both the UI thread and worker threads, and read by callbacks posted back to the
     * UI thread.
     */
    private Member member;
    /**
     * 引导页图片
     */
    private List<ImageView> ivList;
    /**
     * 指示点容器
     */
    private LinearLayout llPoints;
    private ViewPager mViewPager;
    /**
     * 上一个指示器的位置
     */
    private int previousSelectPosition = 0;
    /**
     * Last selected page index; checked when scrolling settles to decide whether the finish button
     * returns.
     */
    private int idx;

    private RelativeLayout helpBtn;
    private LinearLayout saveBtn;
    private LinearLayout timeL;
    private LinearLayout ll_points;

    /*************** Android 公共函数 *****************/
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_content);
        // Taken before any other setup so every delay is measured from activity creation.
        startTime = System.currentTimeMillis();
        initFormObject();
        initLayoutData();
        initLogin();//如果有以注册数据，不需要每次显示第一次打开的图片
        initViewPager();
        //等待缓存程序线程加载
        newThreadToChange();
    }

    //这里需要新启一个线程去等待缓存线程进行操作，如果缓存没初始化好，这个对象取出来就是null。
    public void newThreadToChange() {
        try {
            // Created on the UI thread, so the posted dismissal runs there rather than on the
            // polling thread.
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                public void run() {
                    try {
                        dismissDialog();
                    } catch (Exception ex) {
                        ex.getStackTrace();
                    }
                }
            };
            Thread thread = new Thread() {
                public void run() {
                    try {
                        showSearchLoad("第一次加载，请稍后···");
                        boolean isOk = true;
                        do {
                            // Re-reads the preference on every pass, so a value written by another
                            // component is picked up. The 300 ms sleep follows the check even
                            // after success, so dismissal lags the flag by up to one sleep.
                            JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(SplashActivity.this, "SSQ", MODE_APPEND);
                            boolean isSuccess = propsHelper.getSharePreferences().getBoolean("isSuccess", false);
                            if(isSuccess){
                                isOk = false;
                            }
                            sleep(300);
                        }
                        while (isOk);
                    }
                    catch (Exception ex) {

                    }
                    // Outside the try, so an exception in the loop still ends polling and
                    // dismisses the dialog.
                    handler.post(callBack);
                }
            };
            thread.start();
        }
        catch (Exception ex) {

        }
    }

    public void initFormObject() {
        splash = (ImageView) findViewById(R.id.splash);
        time = (TextView) findViewById(R.id.time);
        helpBtn = (RelativeLayout) findViewById(R.id.helpBtn);
        saveBtn = (LinearLayout) findViewById(R.id.saveBtn);
        timeL = (LinearLayout) findViewById(R.id.timeL);
        ll_points = (LinearLayout) findViewById(R.id.ll_points);
        // A fresh install has no stored value, so it counts as a first launch.
        JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this, "ISFIRST", MODE_APPEND);
        isFirst = propsHelper.getSharePreferences().getBoolean("isFirst", true);

        // Both the time control and the finish button leave for the main screen.
        time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoSystemActivity();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoSystemActivity();
            }
        });

    }

    /**
     * 取得引导页图片资源
     */
    private int[] getImageResIDs() {
        // The three images set the page count and dot count; onPageSelected treats index 2 as the
        // last page, so changing the number of images also affects that check.
        int[] ids = new int[]
                {
                        R.drawable.splash0, R.drawable.splash1, R.drawable.splash2
                };
        return ids;
    }

    /**
     * 初始化图片数据
     */
    private void initViewPager() {
        ivList = new ArrayList<ImageView>();
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        llPoints = (LinearLayout) findViewById(R.id.ll_points);
        int[] ids = getImageResIDs();
        // Each image gets a matching 20 by 20 pixel dot with a 10 pixel left margin. Dots start
        // disabled, and the enabled one marks the current page.
        for (int i = 0; i < ids.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(ids[i]);
            ivList.add(iv);

            View view = new View(this);
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.point_background));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
            lp.leftMargin = 10;
            view.setLayoutParams(lp);
            view.setEnabled(false);
            llPoints.addView(view);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // Enables the dot for page 0 to match the initial page.
        llPoints.getChildAt(previousSelectPosition).setEnabled(true);
        mViewPager.setCurrentItem(0);
    }

    private void initLogin() {
        // Loads the first stored Member row; no row, or a row without an account, means there is
        // no saved login.
        member = (Member) JEREHDBService.singleLoadBySQL(this, Member.class, "SELECT * FROM Member");
        if(member == null || member.getAccount() == null){
            try {
                isFirstCheck();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else{
            newThreadToData();
        }
    }

    /**
     * Reloads the Member from the database in the background only when the application holds no
     * member with an account. On the UI thread it then takes the same branch as initLogin:
     * re-login with an account, otherwise the first-launch check.
     */
    public void newThreadToMember() {
        try {
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                public void run() {
                    try {
                        if(member != null && member.getAccount() != null){
                            newThreadToData();
                        }else{
                            try {
                                isFirstCheck();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    catch (Exception ex) {
                        ex.getStackTrace();
                    }
                }
            };
            Thread thread = new Thread() {
                public void run() {
                    try {
                        if(CustomApplication.getInstance().getMember() == null || CustomApplication.getInstance().getMember().getAccount() == null){
                            member = (Member) JEREHDBService.singleLoadBySQL(SplashActivity.this, Member.class, "SELECT * FROM Member");
                        }
                    }
                    catch (Exception ex) {
                    }
                    handler.post(callBack);
                }
            };
            thread.start();
        }
        catch (Exception ex) {
        }
    }

    /**
     * If less than 2000 ms have passed since startTime, a thread sleeps for the rest and posts
     * startGo to the UI thread; for example, 600 ms elapsed gives a 1400 ms sleep. Otherwise
     * startGo runs at once.
     */
    private void isFirstCheck() throws InterruptedException{
        //确定操作启动2秒时间
        if (((System.currentTimeMillis() - startTime) < 2000L) ) {
            //实例化Handler
            final Handler handler = new Handler();
            //实例化Runnable后执行回调
            final Runnable callBack = new Runnable() {
                public void run() {
                    startGo();
                }
            };

            //实例化线程
            Thread thread = new Thread() {
                public void run() {
                    try {
                        Thread.sleep(2000L - (System.currentTimeMillis() - startTime));
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(callBack);
                }
            };
            thread.start();
        }else{
            startGo();
        }
    }

    /**
     * On first launch, writes false so later launches skip the guide, hides the splash and shows
     * the guide container, leaving the exit to the user's button. Otherwise it goes straight to
     * the main screen.
     */
    private void startGo(){
        if (isFirst) {
            JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this, "ISFIRST", MODE_APPEND);
            SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("isFirst", false);
            editor.commit();
            splash.setVisibility(View.GONE);
            helpBtn.setVisibility(View.VISIBLE);
        }else{
            gotoSystemActivity();
        }
    }

    public void initLayoutData() {

    }

    public boolean checkFormData() {
        return true;
    }

    public void executeSubmitFormData() {

    }

    public void saveFormDataAsDraft(Integer tg) {

    }

    /**
     * The right button is routed to the base class submit handler.
     */
    public void execRightBtnListener(Integer tg) {
        onSubmitFormDataListener(tg);
    }

    public void execQuitSystem(Integer tg) {
        super.execQuitSystem(tg);
    }

    public void onBackPressed() {
        jumpToActivity();
    }

    public void jumpToActivity() {
        super.jumpToActivity();
    }

    public void submitThreadStart(Integer tag) {
        super.submitThreadStart(tag);
    }

    /**
     * Tag 0 retries the submission thread, tag 1 leaves the screen, and any other tag is ignored.
     */
    public void callBackConfirm(Integer tag) {
        switch (tag) {
            case 0:
                newThreadToSubmit();
                break;
            case 1:
                jumpToActivity();
                break;
            default:
                break;
        }
    }

    public void startGotoNetSettingActivity(Integer tg) {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /*************** 数据包通讯 *****************/

    private void gotoSystemActivity() {
        // Keeps at least one second from startTime before leaving by sleeping on the calling
        // thread; for example, a click at 300 ms waits 700 ms. finish runs even if the transition
        // throws.
        try {
            if (System.currentTimeMillis() - startTime < 1000L) {
                Thread.sleep(1000L - (System.currentTimeMillis() - startTime));
            }

            ActivityAnimationUtils.commonTransitionFinish(this, MainActivity.class, Constans.Animation.FADE);
        } catch (Exception e) {
        }
        finish();
    }

    /**
     * The background thread logs in again with the stored mobile number and the password, or the
     * formatted pwdJm value when the password is empty. The result replaces member, and any
     * exception leaves the previous member in place. On the UI thread, a member with an account is
     * either stored in OBJECT_MAP with the extra-info marker (town id 1) or set as the application
     * member and logged into IM. isFirstCheck runs after either path.
     */
    public void newThreadToData() {
        try {
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                public void run() {
                    try {
                        if(member != null && member.getAccount() != null){
                            if(member.getTownId() == 1) {
                                PlatformConstans.CommParams.loginToClass = null;
                                PlatformConstans.OBJECT_MAP.put("MEMBERINFO", member);
                                PlatformConstans.OBJECT_MAP.put("ISNEEDCOMINFO", "1");
                            }else{
                                member.setPwdJm(member.getPassword());
                                CustomApplication.getInstance().setMember(member);
                                IMHelper.newIMHelper(SplashActivity.this).manualLogin(member.getAccount(), member.getImSig(), member.getImgUrl(), member.getNickName(), member.getAreaName());
                            }
                        }
                        isFirstCheck();
                    }
                    catch (Exception ex) {
                        ex.getStackTrace();
                    }
                }
            };
            Thread thread = new Thread() {
                public void run() {
                    try {
                        UserControlService userControlService = new UserControlService(SplashActivity.this);
                        // member is non-null here because initLogin only calls this method when a
                        // member with an account was loaded.
                        if(member.getPassword() != null && !member.getPassword().equals("")){
                            member = (Member) userControlService.userLogin(member.getMobile(), member.getPassword()).getResultObject();
                        }else{
                            member = (Member) userControlService.userLogin(member.getMobile(), StringUtil.formatString(member.getPwdJm())).getResultObject();
                        }
                    }
                    catch (Exception ex) {
                    }
                    // Posted outside the try, so the splash flow continues even when the login
                    // call fails.
                    handler.post(callBack);
                }
            };
            thread.start();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Sends the coordinates on a background thread without waiting; any failure, including null
     * arguments, is swallowed inside the thread.
     */
    public void gotoLoc(final Double lontitude, final Double latitude){
        try {
            Thread thread = new Thread() {
                public void run() {
                    try {
                        SubDetailService.submitPosition(SplashActivity.this,lontitude.toString(),latitude.toString());
                    }
                    catch (Exception ex) {
                    }
                }
            };
            thread.start();
        }
        catch (Exception ex) {
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public static Tencent mTencent;

    /**
     * Serves the fixed ImageView list. getCount equals the list size, so each position already
     * lies inside the list and the modulo never wraps. isViewFromObject can compare identity
     * because instantiateItem returns the view itself.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ivList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = ivList.get(position % ivList.size());
            container.removeView(iv);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //实例化ImageView对象
            ImageView iv = ivList.get(position % ivList.size());
            //并且添加进ViewPager容器中
            container.addView(iv);
            return iv;
        }
    }


    /**
     * Scroll states are ViewPager's idle (0), dragging (1) and settling (2). While dragging, the
     * time bar, dots and finish button are hidden; settling restores the bar and dots, and idle
     * also restores the finish button when page 2 is current.
     */
    public void onPageScrollStateChanged(int arg0) {
        switch (arg0) {
            case 0:
                if (timeL.getVisibility() == View.GONE) {
                    timeL.setVisibility(View.VISIBLE);
                }
                if (ll_points.getVisibility() == View.GONE) {
                    ll_points.setVisibility(View.VISIBLE);
                }
                if(idx == 2){
                    saveBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (saveBtn.getVisibility() == View.VISIBLE) {
                    saveBtn.setVisibility(View.GONE);
                }
                if (timeL.getVisibility() == View.VISIBLE) {
                    timeL.setVisibility(View.GONE);
                }
                if (ll_points.getVisibility() == View.VISIBLE) {
                    ll_points.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (timeL.getVisibility() == View.GONE) {
                    timeL.setVisibility(View.VISIBLE);
                }
                if (ll_points.getVisibility() == View.GONE) {
                    ll_points.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Moves the enabled dot from the previous page to the new one; for example, going from page 1
     * to page 2 disables dot 1, enables dot 2, records 2 and shows the finish button.
     */
    public void onPageSelected(int position) {
        idx = (position % ivList.size());
        llPoints.getChildAt(previousSelectPosition).setEnabled(false);
        llPoints.getChildAt(position % ivList.size()).setEnabled(true);
        previousSelectPosition = (position % ivList.size());
        if((position % ivList.size()) == 2){
            saveBtn.setVisibility(View.VISIBLE);
        }
    }
}
