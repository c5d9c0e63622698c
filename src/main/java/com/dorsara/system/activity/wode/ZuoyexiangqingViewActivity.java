/*
 * Shows one work order's details by taking the Rows object stored under "XUQIUDAN_ITEM" in the
 * shared PlatformConstans.OBJECT_MAP and writing formatted text into the screen's TextViews.
 * onCreate clears "BUJIAOSUCCESS" in that map, fills the views, and shows the buMargin button only
 * for rows that pass its pay and status test. Tapping the button stores a NewWork carrying the
 * row's number under "FABUXUQIUDAN" and opens BuRechargeMarginActivity. onResume hides the button
 * again once "BUJIAOSUCCESS" holds "1".
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.Rows;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

public class ZuoyexiangqingViewActivity  extends JEREHBaseFormActivity {
	TextView workTypeName;
	TextView statusname;
	TextView acreageAndChuck;
	TextView expectPrice;
	TextView workbegintime;
	TextView workBegintimeAndWorkEndTime;
	TextView no;
	TextView link_man;
	TextView address;
	TextView remark;
	LinearLayout btn;
	Rows row;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zuoyexiangqing_view);
		
		// Reset here so a value left from an earlier visit does not hide the button in onResume.
		PlatformConstans.OBJECT_MAP.put("BUJIAOSUCCESS", null);
		workTypeName = (TextView) findViewById(R.id.workTypeName);
		statusname = (TextView) findViewById(R.id.statusname);
		workBegintimeAndWorkEndTime = (TextView) findViewById(R.id.workBegintimeAndWorkEndTime);
		acreageAndChuck = (TextView) findViewById(R.id.acreageAndChuck);
		expectPrice = (TextView) findViewById(R.id.expectPrice);
		workbegintime = (TextView) findViewById(R.id.workbegintime);
		no = (TextView) findViewById(R.id.no);
		link_man = (TextView) findViewById(R.id.link_man);
		address = (TextView) findViewById(R.id.address);
		remark = (TextView) findViewById(R.id.remark);
		btn=(LinearLayout)findViewById(R.id.buMargin);
		if(PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM")!=null){
			row=(Rows)PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			// The button shows only when isPay is the string "0" and the status is 540 or 541; a
			// null isPay hides it.
			if(row.getIsPay()!=null&&(row.getIsPay().equals("0")&&(row.getStatus()==540||row.getStatus()==541))){
				btn.setVisibility(View.VISIBLE);
			}
			else {
				btn.setVisibility(View.GONE);
			}
			
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NewWork temp=new NewWork();
					// Without a number nothing is stored and only a toast is shown.
					if(row.getNo()!=null){
						temp.setNo(row.getNo());
						PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", temp);
						ActivityAnimationUtils.commonTransition(ZuoyexiangqingViewActivity.this, BuRechargeMarginActivity.class, Constans.Animation.FADE);
					}
					else {
						commonToastDefined("网络错误", 14);
					}
					
				}
			});
			
			if(row.getWorkTypeName()!=null){
				// A null crop name becomes an empty string so the work type still shows on its
				// own.
				workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());
			}
			if(row.getStatusname()!=null){
				// For either of these two status names the quote status name is shown instead; the
				// comparison ignores case.
				if("已评价".equalsIgnoreCase(row.getStatusname())||"未评价".equalsIgnoreCase(row.getStatusname())){
					statusname.setText(row.getQuoteStatusName());
				}
				else {
					statusname.setText(row.getStatusname());
				}
			}
			
			
			// The numbers become text by plain string conversion; if either one is negative, both
			// show as 0.
			if(row.getAcreage()>=0&&row.getChunk()>=0){
				String acreageTemp=row.getAcreage()+"";
				String chunkTemp=row.getChunk()+"";
				acreageAndChuck.setText("作业面积:  "+acreageTemp+"亩  "+chunkTemp+"块地");
			}
			else {
				acreageAndChuck.setText("作业面积:  0亩  0块地");
			}
			
			if(row.getExpectPrice()==null||"".equalsIgnoreCase(row.getExpectPrice())){
				expectPrice.setText("作业单价:  0"+"元/亩 ");
			}else {
				String	expectPriceTemp=row.getExpectPrice()+"";
				expectPrice.setText("作业单价:  "+DataUtil.StringToDouble(expectPriceTemp)+"元/亩 ");
			}
			if(row.getWorkBeginTime()!=null){
				// The date text must have at least ten characters, with the year at 0-3, the month
				// at 5-6 and the day at 8-9, as in YYYY-MM-DD; a shorter string throws
				// StringIndexOutOfBoundsException.
				String year=row.getWorkBeginTime().substring(0, 4);
				String morth=row.getWorkBeginTime().substring(5, 7);
				String day=row.getWorkBeginTime().substring(8, 10);
				workbegintime.setText("到达时间:  "+year+"年"+morth+"月"+day+"日");
			}else {
				workbegintime.setText("到达时间:");
			}

			// The range shows only month and day and needs both ends; if either is null, the label
			// has no values.
			if(row.getWorkBeginTime()!=null&&row.getWorkEndTime()!=null){
				String morth=row.getWorkBeginTime().substring(5, 7);
				String day=row.getWorkBeginTime().substring(8, 10);
				String morth_end=row.getWorkEndTime().substring(5, 7);
				String day_end=row.getWorkEndTime().substring(8, 10);
				workBegintimeAndWorkEndTime.setText("作业时间:  "+morth+"月"+day+"日~"
			+morth_end+"月"+day_end+"日");
			}else {
				workBegintimeAndWorkEndTime.setText("作业时间:  ");
			}
			
			if(row.getNo()!=null){
				no.setText(row.getNo());
			}
			if(row.getProvinceName()!=null&&row.getCityName()!=null&&row.getAreaName()!=null){
				address.setText(row.getProvinceName()+row.getCityName()+row.getAreaName());
			}
			if(CustomApplication.getInstance().getMember()!=null){
				// The contact shows the logged-in member's nickname from CustomApplication, not a
				// field of the row.
				link_man.setText(CustomApplication.getInstance().getMember().getNickName());
			}
			StringBuffer sb=new StringBuffer();
			// Tags and remark are joined with no separator, then trimmed; if both are null or
			// empty, the placeholder text is shown.
			if(row.getRemarkTags()!=null&&!"".equalsIgnoreCase(row.getRemarkTags())){
				sb.append(row.getRemarkTags());
			}
			
			if(row.getRemark()!=null&&!"".equalsIgnoreCase(row.getRemark())){
				sb.append(row.getRemark());
			}
			if(sb!=null&&sb.length()>0){
				remark.setText(sb.toString().trim());
			}
			else {
				remark.setText("无备注");
			}
		}
		else {
			// Without a stored row the views keep their layout text and the button gets no click
			// listener.
			row=new Rows();
		}
		initData();
	}
	private void initData() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the button hides once any code stores "1" under this key; a
		// value that is not a String would throw ClassCastException.
		if(PlatformConstans.OBJECT_MAP.get("BUJIAOSUCCESS")!=null&&((String)PlatformConstans.OBJECT_MAP.get("BUJIAOSUCCESS")).equals("1")){
			btn.setVisibility(View.GONE);
		}
	}
	/**
	 * 开启子线程，并向主线程投递回调
	 */
	private void newThreadToInitView() {
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				
			}
    	};
		Thread newWorkThread = new Thread(){
			public void run() {
				handler.post(callBack);
			};
		};
		newWorkThread.start();
	}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void executeSubmitFormData() {
		
	}

	@Override
	public void initFormObject() {
		
	}
	@Override
	public void initLayoutData() {
	}
	
	@Override
	public void saveFormDataAsDraft(Integer saveDraftType) {
		
	}
}
