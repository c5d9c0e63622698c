/*
 * Activity that lets a signed-in member complete their profile with a region and a set of crops
 * with acreage. onCreate builds the views, creates the presenter and fills the area picker from
 * the application's member. A background task then loads crops, and the list shows at most three
 * of them until the "more" view is tapped. On submit, checkFormData updates the member's region
 * and gathers the selected crops into temp. executeSubmitFormData sends the member's region ids
 * and temp, and a success result shows a toast and jumps onward.
 */
package com.dorsara.system.register;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.SeleteAreaView;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.ListViewForScroll;
import com.dorsara.system.activity.adapter.CropListTypeAndMathAdapter;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.service.SubDetailService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Crops;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.register.tasks.CompleteMemberInfoOperationView;
import com.dorsara.system.register.tasks.CompleteMemberInfoTaskPresenter;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善会员信息
 */
public class CompleteMemberInfoActivity extends JEREHBaseFormActivity implements CompleteMemberInfoOperationView {
    private SeleteAreaView ssq;
    /**
     * Area text shown when the screen opened; checkFormData compares against it to decide whether
     * the member's region fields need replacing.
     */
    private String oldArea;
    /**
     * 整组数据添加容器
     */
    private ListViewForScroll listview;
    /**
     * 内置适配器
     */
    private CropListTypeAndMathAdapter machineAdapter;
    /**
     * 添加更多操作机器TextView
     */
    private TextView moreMachine;
    /**
     * Starts empty so the adapter has a list before loading finishes; the background load later
     * reassigns this field rather than filling it.
     */
    private List<Crops> crops = new ArrayList<Crops>();
    private Member member;

    private CompleteMemberInfoTaskPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_complete_member_info);
        presenter = new CompleteMemberInfoPresenter(this);
        this.initView();
        // Must follow initView, because ssq is only assigned there and would otherwise be null.
        this.initArea();
    }

    private void initArea() {
        // The member comes from the application object; a null member would throw on the next
        // line.
        member = CustomApplication.getInstance().getMember();
        // Joins the three names with single spaces, so names A, B and C give "A B C" before
        // StringUtil.formatString is applied.
        oldArea = StringUtil.formatString(member.getProvinceName() + " " + member.getCityName() + " " + member.getAreaName());
        ssq.setText(oldArea);
    }
    private void initView() {
        TextView titleTextView = (TextView) this.findViewById(R.id.top_title);
        titleTextView.setText("完善信息");
        ((TextView) this.findViewById(R.id.tvBtnSubmit)).setText("跳过");
        this.findViewById(R.id.tvBtnSubmit).setVisibility(View.VISIBLE);
        moreMachine = (TextView) this.findViewById(R.id.tvAddcolorimeter);
        this.findViewById(R.id.layoutBottomNegative).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes tag 3 into the base class's submit path.
                onSubmitFormDataListener(3);
            }
        });
        ssq = (SeleteAreaView) findViewById(R.id.ssq);
        ssq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ssq.onOpenPopWindow();
            }
        });
        listview = (ListViewForScroll) findViewById(R.id.lvCrops);
        machineAdapter = new CropListTypeAndMathAdapter(this, crops, this);
        // 设置适配器
        listview.setAdapter(machineAdapter);
        // 更多按钮点击事件添加数据
        moreMachine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding this view before setListData makes that method take its full-list branch,
                // since it chooses by this view's visibility.
                moreMachine.setVisibility(View.GONE);
                findViewById(R.id.tvModify).setVisibility(View.GONE);
                setListData();
            }
        });
        // start() runs the crop load off the UI thread, then setData refreshes the list; the
        // adapter sees the new crops only when setListData hands them over.
        new TaskThread(new TaskThread.OnThreadLintener() {
            @Override
            public void start() {
                crops = RegisterControlService.getCrops(CompleteMemberInfoActivity.this);
            }

            @Override
            public void setData() {
                setListData();
            }
        }).newThreadToData();
    }

    /**
     * Leaves the screen without running any validation or submission.
     */
    public void execRightBtnListener(Integer tg) {
        this.jumpToActivity();
    }

    /**
     * 数据设置 更改
     */
    private void setListData() {
        // The local temp here is separate from the temp field used for submission. Example: with 5
        // crops and the "more" view visible, the list gets subList(0, 3); with 2 crops it gets
        // subList(0, 2).
        int visibleCount = 3;
        // A null result from the load leaves the adapter's current list untouched.
        if (crops != null) {
            if (moreMachine.getVisibility() == View.VISIBLE) {
                List<Crops> temp = crops.subList(0, crops.size() < 3 ? crops.size() : visibleCount);
                machineAdapter.setList(temp);
                machineAdapter.notifyDataSetChanged();
            } else {
                machineAdapter.setList(crops);
                machineAdapter.notifyDataSetChanged();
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
        // Relies on checkFormData having run first, because temp is only assigned there, along
        // with any region change copied onto member.
        result = SubDetailService.completeWorkInfoAction(this, member.getProvinceId(), member.getCityId(), member.getAreaId(),
                temp);
    }

    @Override
    public void submitFormDataCallBack() {
        if (result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS) {
            this.commonLongToastDefined("操作成功", true);
            jumpToActivity();
        } else {
            super.submitFormDataCallBack();
        }
    }

    /**
     * Selected crops collected by checkFormData and sent by executeSubmitFormData; null until the
     * first check runs.
     */
    List<Crops> temp;

    @Override
    public boolean checkFormData() {
        boolean valid = false;
        // The area counts as filled when either the view's text or its address is non-empty.
        if (!ssq.getText().toString().equals("") || !ssq.getAddress().equals("")) {
            // Unchanged text keeps the member's existing region; any change copies the picker's
            // current ids and names onto the member.
            if (ssq.getText().toString().equals(oldArea)) {
            } else {
                member.setProvinceId(ssq.getmCurrentProviceId());
                member.setCityId(ssq.getmCurrentCityId());
                member.setAreaId(ssq.getmCurrentDistrictId());
                member.setProvinceName(ssq.getmCurrentProviceName());
                member.setCityName(ssq.getmCurrentCityName());
                member.setAreaName(ssq.getmCurrentDistrictName());
            }
        } else {
            // When both are empty, the region is cleared to 0 ids and empty names.
            member.setProvinceId(0);
            member.setCityId(0);
            member.setAreaId(0);
            member.setProvinceName("");
            member.setCityName("");
            member.setAreaName("");
        }
        // Rebuilt on every check, so crops deselected since an earlier attempt drop out.
        temp = new ArrayList<>();
        // Iterates the adapter's current list, so while collapsed only the first three crops at
        // most can be selected and sent.
        for (Crops arc : (List<Crops>) (List) machineAdapter.getList()) {
            if (arc.isSelete()) {
                temp.add(arc);
                // Only a null value or the exact trimmed text "0" is rejected here.
                if (arc.getMath() == null || arc.getMath().trim().equals("0")) {
                    this.commonLongToastDefined("亩数应该大于0", false);
                    // Returns false with temp holding only the selected crops gathered so far.
                    return valid;
                }
            }
        }
        valid = true;
        return valid;
    }

    @Override
    public void saveFormDataAsDraft(Integer tg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
