/*
 * Lists the user's coupons and provides a code field with a button. onCreate builds the views and
 * an adapter over an empty list. newThreadToData then loads the coupons on a worker thread and
 * posts initLoadData to the UI thread. initLoadData hands the list to the adapter and shows the
 * placeholder panel when there is nothing to list. The button calls the inherited
 * onSubmitFormDataListener(3), and checkFormData rejects a blank code.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.entity.Coupon;
import com.dorsara.system.adapter.CouponListAdapter;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends JEREHBaseFormActivity {

    protected LinearLayout tempImgPanel;
    /**
     * Starts empty so the adapter can be built before the data arrives; loadData replaces this
     * reference from the worker thread.
     */
    private List<Coupon> list = new ArrayList<Coupon>();
    private CouponListAdapter adapter;
    private EditText key;
    private TextView keyBtn;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_coupon_base);
        initView();
        newThreadToData();
    }

    public void onShortcutMenuClickListener(Integer id, Integer shortcutId) {
        switch (id) {
        }
    }

    private void initView() {
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
                2, "优惠券");
        UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);

        try {
            keyBtn = (TextView) findViewById(R.id.key_);
            key = (EditText) findViewById(R.id.key);
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        listView = (ListView) findViewById(R.id.listView);
        tempImgPanel = (LinearLayout) findViewById(R.id.tempImgPanel);

        // The adapter is given the initial empty list; initLoadData later swaps in the loaded one
        // through setList.
        adapter = new CouponListAdapter(this, list, this, 1);
        listView.setAdapter(adapter);

        keyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitFormDataListener(3);
            }
        });

    }

    public void newThreadToData() {
        try {
            // The Handler is created on the main thread during onCreate, so initLoadData runs on
            // the UI thread.
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        initLoadData();
                    } catch (Exception ex) {
                        ex.getStackTrace();
                    }
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        loadData();

                    } catch (Exception ex) {
                    }
                    // The callback is posted even if loadData threw. In that case list keeps its
                    // previous value, and the placeholder reflects that value.
                    handler.post(callBack);
                }
            };

            // 启动线程
            thread.start();

        } catch (Exception ex2) {
        }
    }

    private void loadData(){
        list = MyInfoService.couponList(this,1);
    }

    /**
     * A null list and an empty list both count as nothing to show, so either makes the placeholder
     * visible.
     */
    public void tempImgPanelVisible() {
        if (list != null && list.size() > 0) {
            tempImgPanel.setVisibility(View.GONE);
        } else {
            tempImgPanel.setVisibility(View.VISIBLE);
        }
    }

    private void initLoadData(){
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        tempImgPanelVisible();
    }

    @Override
    public void initLayoutData() {
    }

    @Override
    public void initFormObject() {
    }

    @Override
    public void executeSubmitFormData() {
        onSubmitFormDataListener(3);
    }

    @Override
    public void saveFormDataAsDraft(Integer type) {
    }

    @Override
    public boolean checkFormData() {
        boolean result = true;
        // The code is trimmed before the check, so a code made only of spaces is rejected with a
        // toast.
        if (key.getText().toString().trim().equals("")) {
            commonToast("请输入优惠券码");
            return false;
        }

        return result;
    }
}
