/*
 * Collects the first step of a work request. Once checkFormData passes, it builds a NewWork
 * object, stores it under FABUXUQIUDAN and opens Fabuxuqiudan2ViewActivity. Crop and work type are
 * picked on separate list screens that pass their choice back through the OBJECT_MAP keys
 * CROPS_INFO and WORKTYPE_INFO. onCreate clears these keys and onResume reads them back. Area and
 * dates come from popup selector views, and the counts come from edit texts.
 */
package com.dorsara.system.activity.shouye;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.SeleteAreaView;
import com.dorsara.platform.activity.SeleteDayView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Crops;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.WorkType;
import com.valdafen.farmer_mobile.R;

/**
 * 发布需求第一步：作物、作业类型、作业地点、亩数、地块数、农机数、期望价格、作业时间和联系人。
 * 校验通过后把需求单放入OBJECT_MAP的FABUXUQIUDAN，进入第二步
 */
public class Fabuxuqiudan1ViewActivity extends JEREHBaseFormActivity implements OnClickListener {
	/**
	 * Current picks: null until chosen on their list screens, and workType is cleared again
	 * whenever the crop changes.
	 */
	Crops crop;
	WorkType workType;
	TextView framType, workTypeText;
	SeleteAreaView cityChoose;
	SeleteDayView startTime, endTime;
	/**
	 * Acreage, plot count and machine count must hold numbers when submitted; the expected price
	 * may be left empty.
	 */
	EditText mu, chunkSum, machineSum, expectPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fabuxuqiudan1_view);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "发布需求");
		// 上次选择的作物和作业类型不带入新的需求单
		PlatformConstans.OBJECT_MAP.put("CROPS_INFO", null);
		PlatformConstans.OBJECT_MAP.put("WORKTYPE_INFO", null);
		framType = (TextView) findViewById(R.id.framType);
		workTypeText = (TextView) findViewById(R.id.workType);
		cityChoose = (SeleteAreaView) findViewById(R.id.cityChoose);
		startTime = (SeleteDayView) findViewById(R.id.startTime);
		endTime = (SeleteDayView) findViewById(R.id.endTime);
		mu = (EditText) findViewById(R.id.mu);
		chunkSum = (EditText) findViewById(R.id.chunkSum);
		machineSum = (EditText) findViewById(R.id.machineSum);
		expectPrice = (EditText) findViewById(R.id.expectPrice);
		framType.setOnClickListener(this);
		workTypeText.setOnClickListener(this);
		cityChoose.setOnClickListener(this);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		findViewById(R.id.btnNext).setOnClickListener(this);
		// 联系人为当前会员
		TextView linkMan = (TextView) findViewById(R.id.link_man);
		// The number is passed through StringUtil.formatString before it is shown.
		linkMan.setText(StringUtil.formatString(CustomApplication.getInstance().getMember().getMobile()));
		linkMan.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从作物、作业类型列表返回时取回所选项；换了作物则作业类型需重选
		Crops c = (Crops) PlatformConstans.OBJECT_MAP.get("CROPS_INFO");
		// A crop with the same id as the current one is ignored. CROPS_INFO still holds that crop
		// after the user returns from the work type screen, and reapplying it would wipe the type
		// just chosen.
		if (c != null && (crop == null || crop.getId() != c.getId())) {
			crop = c;
			framType.setText(crop.getName());
			workType = null;
			workTypeText.setText("");
			// Clearing the key as well stops the block below from restoring a work type picked for
			// the old crop.
			PlatformConstans.OBJECT_MAP.put("WORKTYPE_INFO", null);
		}
		// Runs on every resume, so the last picked work type is shown again until a crop change or
		// onCreate clears the key.
		if (PlatformConstans.OBJECT_MAP.get("WORKTYPE_INFO") != null) {
			workType = (WorkType) PlatformConstans.OBJECT_MAP.get("WORKTYPE_INFO");
			workTypeText.setText(workType.getName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.framType:
			ActivityAnimationUtils.commonTransition(this, FarmTypeListActivity.class, Constans.Animation.SLIDE_RIGHT);
			break;
		case R.id.workType:
			// The work type screen opens only after a crop is chosen.
			if (crop == null) {
				commonToastDefined("请先选择作物", 14f);
			} else {
				ActivityAnimationUtils.commonTransition(this, WorkTypeListActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			break;
		case R.id.cityChoose:
			cityChoose.onOpenPopWindow();
			break;
		case R.id.startTime:
			startTime.onOpenPopWindow();
			break;
		case R.id.endTime:
			endTime.onOpenPopWindow();
			break;
		case R.id.link_man:
			ActivityAnimationUtils.commonTransition(this, LianxirenxinxiViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			break;
		case R.id.btnNext:
			if (checkFormData()) {
				executeSubmitFormData();
			}
			break;
		}
	}

	/**
	 * SeleteDayView is passed here too, so it is a TextView and its shown text is the picked date.
	 */
	private String text(TextView v) {
		return v.getText().toString().trim();
	}

	@Override
	public boolean checkFormData() {
		// Checks run in form order, and only the first failure is shown as a toast.
		String msg = null;
		if (crop == null) {
			msg = "请选择作物";
		} else if (workType == null) {
			msg = "请选择作业类型";
		} else if ("".equals(cityChoose.getAddress())) {
			msg = "请选择作业地点";
		} else if ("".equals(text(mu))) {
			msg = "亩数不能为空";
		} else if ("".equals(text(chunkSum))) {
			msg = "地块数不能为空";
		} else if ("".equals(text(machineSum))) {
			msg = "农机数不能为空";
		} else if ("".equals(text(startTime))) {
			msg = "开始时间不能为空";
		} else if ("".equals(text(endTime))) {
			msg = "结束时间不能为空";
		} else if (text(endTime).compareTo(text(startTime)) < 0) {
			msg = "结束时间不能早于开始时间";
		}
		if (msg != null) {
			commonToastDefined(msg, 14f);
			return false;
		}
		return true;
	}

	/**
	 * 填好需求单后进入第二步；第二步提交成功时关闭本页
	 */
	@Override
	public void executeSubmitFormData() {
		NewWork nw = new NewWork();
		nw.setFramType(crop.getId());
		nw.setWorkType(workType.getId());
		nw.setProvince_id(cityChoose.getmCurrentProviceId());
		nw.setCity_id(cityChoose.getmCurrentCityId());
		nw.setArea_id(cityChoose.getmCurrentDistrictId());
		nw.setProvinceName(cityChoose.getmCurrentProviceName());
		nw.setCityName(cityChoose.getmCurrentCityName());
		nw.setAreaName(cityChoose.getmCurrentDistrictName());
		// The district name is set both as the area name and as the area names.
		nw.setAreaNames(cityChoose.getmCurrentDistrictName());
		// The number fields must parse: acreage accepts a decimal such as 12.5, while the plot and
		// machine counts must be whole numbers or parseInt throws.
		nw.setAcreageSum(Double.parseDouble(text(mu)));
		nw.setChunkSum(Integer.parseInt(text(chunkSum)));
		nw.setMachineSum(Integer.parseInt(text(machineSum)));
		// An empty expected price is sent as "0".
		nw.setExpectPrice("".equals(text(expectPrice)) ? "0" : text(expectPrice));
		nw.setStartTime(text(startTime));
		nw.setEndTime(text(endTime));
		PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", nw);
		ActivityAnimationUtils.commonTransitionAdd(this, Fabuxuqiudan2ViewActivity.class, Constans.Animation.FADE);
	}

	/**
	 * Left empty; this screen sets up its views in onCreate.
	 */
	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}
}
