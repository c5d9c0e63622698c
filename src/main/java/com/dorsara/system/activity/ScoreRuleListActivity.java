/*
 * Shows the score-task list screen on top of the pull-to-refresh list base class. onCreate
 * inflates the layout, sets the top title with a back button, then wraps the layout and a
 * ScoreRuleListView in a BaseListActivityView, whose root becomes the content. The remaining
 * lifecycle and callback methods only forward to the superclass or do nothing.
 */
package com.dorsara.system.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.system.activity.view.ScoreRuleListView;
import com.valdafen.farmer_mobile.R;

/**
 * 积分任务
 *
 */
public class ScoreRuleListActivity extends JEREHBasePullListActivity implements View.OnClickListener{
    /*  *********************  Android 参数定义  **********************  */
    private View view;
    private ScoreRuleListView listView;
    @SuppressWarnings("unused")
    private BaseListActivityView contentView;
    public LocationClient mLocationClient = null;

    /*  *********************  Android 基本方法  **********************  */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, which is why this
        // precedes setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any exception during setup is only printed, and the activity is then left without its
        // list content.
        try {
            view = LayoutInflater.from(this).inflate(R.layout.activity_score_rule_list, null);
            initView();
            super.setTopTitle(view, "积分任务", true);
            listView = new ScoreRuleListView(this);
            contentView = new BaseListActivityView(this,view,listView);
            setContentView(contentView.getView());
        } catch (Exception  e) {
            System.out.println(e.getMessage());
        }
    }

    private void initView() {

    }

    // 执行右按钮监听
    public void execRightBtnListener(Integer tg) {
    }

    /*  *********************  自定义方法  **********************  */
    // 返回事件
    public void jumpToActivity() {
        super.jumpToActivity();
    }

    /*  *********************  Callback 回调方法  **********************  */
    // 回调方法串
    protected void onResume() {
        super.onResume();
    }

    // 销毁方法
    public void onDestroy() {
        super.onDestroy();
    }

    // 监听事件
    @Override
    public void onClick(View v) {
        // No ids are handled yet, so every click reaches the default branch and does nothing.
        switch (v.getId()) {

            default:
                break;
        }
    }

}
