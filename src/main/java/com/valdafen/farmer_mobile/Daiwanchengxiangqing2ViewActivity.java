/*
 * Shows one work order taken from "XUQIUDAN_ITEM" in PlatformConstans.OBJECT_MAP, together with
 * the driver attached to it. onCreate fills the order fields straight from the stored Rows. Each
 * onStart launches two worker threads whose results are posted back through a Handler: one loads
 * the driver, which init renders, and one loads the isExpire flag, which initTousu uses to show or
 * hide the complaint button. Confirming a complaint runs a third thread. That thread puts
 * CANCEL_STATUS and QUOTE_ID into the map and opens QuxiaofuwudanXuquerenViewActivity. quoteId is
 * assigned only in init, so a complaint sent before the driver loads carries 0.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.system.activity.wode.QuxiaofuwudanXuquerenViewActivity;
import com.dorsara.system.activity.wode.ZuoyexiangqingViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.dorsara.system.utils.DataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class Daiwanchengxiangqing2ViewActivity extends JEREHBaseFormActivity implements View.OnClickListener {
	
	int workId;
	
	TextView workTypeName;
	TextView statusname;
	TextView acreage;
	TextView chuck;
	TextView no;
	TextView address;
	TextView t0,t1,t2,t3,t4,t5,t6,t7,t8,t9;
	ImageView renzheng;
	CircularImage headImg;
	Driver driver;
	/**
	 * Set to true when the driver callback runs on the UI thread.
	 */
	Boolean isEnd = false;
	
	Rows row;
	
	int quoteId;
	
	/**
	 * Starts as an empty string, so the complaint button stays hidden until the check returns "1".
	 */
	String isExpire="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_daiwanchengxiangqing2_view);
		
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "需求单详情");
		
		workTypeName = (TextView) this.findViewById(R.id.workTypeName);
		statusname = (TextView) this.findViewById(R.id.statusname);
		acreage = (TextView) this.findViewById(R.id.acreage);
		chuck = (TextView) this.findViewById(R.id.chuck);
		no = (TextView) this.findViewById(R.id.no);
		address = (TextView) this.findViewById(R.id.address);
		
		t0 = (TextView) this.findViewById(R.id.t0);
		t1 = (TextView) this.findViewById(R.id.t1);
		t2 = (TextView) this.findViewById(R.id.t2);
		t3 = (TextView) this.findViewById(R.id.t3);
		t4 = (TextView) this.findViewById(R.id.t4);
		t5 = (TextView) this.findViewById(R.id.t5);
		t6 = (TextView) this.findViewById(R.id.t6);
		t7 = (TextView) this.findViewById(R.id.t7);
		t8 = (TextView) this.findViewById(R.id.t8);
		t9 = (TextView) this.findViewById(R.id.t9);
		
		renzheng = (ImageView) this.findViewById(R.id.renzheng);
		headImg = (CircularImage) this.findViewById(R.id.headImg);
		
		if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM")!=null) {
			row = (Rows)PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			
			if (row.getWorkTypeName()!=null) {
				// The crop name is prefixed when present. A null crop gives just the work type
				// name, and a null work type leaves the text unset.
				workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());
			}
			if (row.getStatusname()!=null) {
				statusname.setText(row.getStatusname());
			}
			// Negative acreage is shown as "0" instead of the raw value.
			if (row.getAcreage()>=0) {
				acreage.setText(""+row.getAcreage());
			}else{
				acreage.setText("0");
			}
			if (row.getChunk()>=0) {
				String chunkTemp = ""+row.getChunk();
				// A chunk of 3 renders as "亩(3块地)".
				chuck.setText("亩("+chunkTemp+"块地)");
			}else{
				chuck.setText("亩(0块地)");
			}
			if (row.getNo()!=null) {
				no.setText(row.getNo());
			}
			// The address is shown only when province, city and area are all non-null, so a
			// partial address leaves the field blank.
			if (row.getProvinceName()!=null&&row.getCityName()!=null&&row.getAreaName()!=null) {
				address.setText(row.getProvinceName()+row.getCityName()+row.getAreaName());
			}
			this.workId = row.getId();
		}else{
			// A blank Rows keeps row non-null when nothing was stored; workId then stays 0 for
			// both loads.
			row = new Rows();
		}
		
		this.findViewById(R.id.tousu).setOnClickListener(this);
		this.findViewById(R.id.pingjia).setOnClickListener(this);
		this.findViewById(R.id.zuoyexiangqing).setOnClickListener(this);
		this.findViewById(R.id.tousu).setOnClickListener(this);
		this.findViewById(R.id.chakan).setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
		// Runs on every onStart, so returning from a child screen reloads the driver and the
		// complaint flag.
		newThreadToInitView();
		newThreadToInitTouTousu();
		super.onStart();
	}
	
	private void newThreadToInitView() {
		// Created on the main thread inside onStart, so callBack runs on the UI thread.
		Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				try {
					isEnd = true;
					init();
				} catch (Exception ex) {
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					loadData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Posted even when loadData failed. init then sees the previous driver, and on a
				// first run a null driver hides driverInfo.
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	private void newThreadToInitTouTousu() {
		Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				try {
					initTousu();
				} catch (Exception ex) {
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					loadTousuData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	protected void initTousu() {
		if(isExpire!=null && "1".equalsIgnoreCase(isExpire)){
			findViewById(R.id.tousu).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.tousu).setVisibility(View.GONE);
		}
	}
	
	protected void loadTousuData() {
		WodeControlService wo = new WodeControlService(this);
		// Runs on the worker thread; the posted initTousu reads the result on the UI thread.
		isExpire = wo.isCancelFarmAction(this,this.workId);
	}
	
	protected void loadData() {
		WodeControlService wo = new WodeControlService(this);
		driver = wo.farmWorkMachineryInfoAction(this,workId);
	}
	
	protected void init() {
		// The driver panel appears only for a non-null driver with a positive id.
		if (driver!=null && driver.getId()>0) {
			findViewById(R.id.driverInfo).setVisibility(View.VISIBLE);
			if (driver.getDistance()!=null && !"".equalsIgnoreCase(driver.getDistance())) {
				// A distance of 1 or more is shown in kilometres. Below 1 it is scaled to metres:
				// "0.5" gives 500.0, and "500.0" goes to DataUtil.StringToInt before "米" is
				// appended.
				double dis = Double.parseDouble(driver.getDistance());
				if (dis>=1) {
					t0.setText(DataUtil.StringToDouble(driver.getDistance())+"公里");
				} else {
					t0.setText(DataUtil.StringToInt(""+(dis*1000))+"米");
				}
			}
			// The badge is made visible in both branches; only its drawable depends on whether the
			// status formats to "267".
			if ("267".equalsIgnoreCase(StringUtil.formatString(""+driver.getStatus()))) {
				renzheng.setVisibility(View.VISIBLE);
				renzheng.setBackground(getResources().getDrawable(R.drawable.renzheng));
			}else{
				renzheng.setVisibility(View.VISIBLE);
				renzheng.setBackground(getResources().getDrawable(R.drawable.no_apply));
			}
			t1.setText(driver.getLinkMan());
			t2.setText(driver.getLinkMobile());
			t3.setText(driver.getProvincename()+driver.getCityname()+driver.getAreaname());
			
			// If any line here throws, the message is printed and the rest is skipped, including
			// the quoteId assignment.
			try {
				t4.setText(DataUtil.StringToDouble(driver.getQuoteAmount()));
				t5.setText(""+driver.getMu());
				// Keeps the first 10 characters; a shorter or missing date is not shown.
				if (driver.getArrivalDate() != null && driver.getArrivalDate().length() >= 10) {
					// Keeps the first 10 characters of the arrival date.
					t6.setText(driver.getArrivalDate().substring(0, 10));
				}
				
				// This driver id is later sent as QUOTE_ID when a complaint is confirmed.
				quoteId = driver.getId();
				
			} catch (Exception x) {
				System.out.println(x.getMessage());
			}
			
			String url = StringUtil.formatString(driver.getHeadImg());
			ImageLoader.getInstance().displayImage(url,
					new ImageViewAware(headImg), CustomApplication.getInstance()
								.getOptions(), null, null);
			
			// These three fields are cleared on every render.
			t7.setText("");
			t8.setText("");
			t9.setText("");
		}else{
			findViewById(R.id.driverInfo).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.zuoyexiangqing:
			if (row!=null) {
				ActivityAnimationUtils.commonTransition(this, ZuoyexiangqingViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			break;
		case R.id.tousu:
			if (row!=null) {
				submitToGetServAppeal1();
			}
			break;
		case R.id.chakan:
			if (row!=null) {
				ActivityAnimationUtils.commonTransition(this, QuxiaofuwudanKefujieruViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			break;
		}
	}

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void executeSubmitFormData() {
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}
	
	public void submitToGetServAppeal1(){
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// submitData1 is named here only as a string; nothing else in this class calls it.
		confirmWindow.init(this, "是否投诉?",this, "submitData1","");
	}
	
	public void submitData1(Integer x){
		this.newThreadToInitChangeStatusQuxiaofuwudan();
	}
	
	/**
	 * The posted callback is empty. All the work, including the screen transition, happens in
	 * submitDataQuxiaofuwudan on the worker thread.
	 */
	private void newThreadToInitChangeStatusQuxiaofuwudan() {
		Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					submitDataQuxiaofuwudan();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	protected void submitDataQuxiaofuwudan(){
		// Both map entries are written before the transition, so they are in place when the next
		// screen starts.
		PlatformConstans.OBJECT_MAP.put("CANCEL_STATUS",3);
		PlatformConstans.OBJECT_MAP.put("QUOTE_ID",quoteId);
		ActivityAnimationUtils.commonTransitionAdd(this, QuxiaofuwudanXuquerenViewActivity.class, Constans.Animation.SLIDE_RIGHT);
	}
}
