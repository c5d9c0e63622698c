/*
 * Shows the detail of a demand order: onCreate reads the order row put into
 * PlatformConstans.OBJECT_MAP under "XUQIUDAN_ITEM" and fills the order fields on the main thread.
 * It then loads the driver for that order's id on a background thread and fills the driver fields
 * once the result is posted back to the main thread. The order id must be copied into workId
 * before that thread starts, because loadData reads it. The loaded driver is also put into the
 * shared map under "DRIVER_INFO", and buttons open the job detail or service fee screens or place
 * a call to the driver.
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
import com.dorsara.system.activity.wode.ZuoyexiangqingViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.dorsara.system.utils.DataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class Daiwanchengxiangqing5ViewActivity extends JEREHBaseFormActivity implements View.OnClickListener {
	
	/**
	 * t0 to t6 are filled only by init: distance, contact name, contact mobile, region, quote
	 * amount, mu and arrival date.
	 */
	TextView workTypeName, statusname, acreage, chuck, no, address, t0, t1, t2, t3, t4, t5, t6;
	ImageView renzheng;
	CircularImage headImg;
	Rows row;
	Driver driver;
	/**
	 * Stays 0 when the map holds no order row, and loadData then asks for id 0.
	 */
	int workId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_daiwanchengxiangqing5_view);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,"需求单详情");
		
		workTypeName = ((TextView) findViewById(R.id.workTypeName));
		statusname = ((TextView) findViewById(R.id.statusname));
		acreage = ((TextView) findViewById(R.id.acreage));
		chuck = ((TextView) findViewById(R.id.chuck));
		no = ((TextView) findViewById(R.id.no));
		address = ((TextView) findViewById(R.id.address));
		t0 = ((TextView) findViewById(R.id.t0));
		t1 = ((TextView) findViewById(R.id.t1));
		t2 = ((TextView) findViewById(R.id.t2));
		t3 = ((TextView) findViewById(R.id.t3));
		t4 = ((TextView) findViewById(R.id.t4));
		t5 = ((TextView) findViewById(R.id.t5));
		t6 = ((TextView) findViewById(R.id.t6));
		renzheng = ((ImageView) findViewById(R.id.renzheng));
		headImg = (CircularImage) findViewById(R.id.headImg);
		// If the map holds no order row, an empty Rows is used, so row is never null once onCreate
		// has run.
		if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM")!=null) {
			row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			
			if (row.getWorkTypeName() != null) {
				// The work type name is required. A null crop name is left out.
				workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());
			}
			if (row.getStatusname() != null) {
				statusname.setText(row.getStatusname());
			}
			// A negative acreage is shown as "0"; for example, 3 is shown as "3".
			if (row.getAcreage() >= 0) {
				acreage.setText(row.getAcreage() + "");
			} else {
				acreage.setText("0");
			}
			// With a chunk count of 4 the text is "亩(4块地)"; a negative count shows 0 plots.
			if (row.getChunk() >= 0) {
				String chunkTemp = row.getChunk() + "";
				chuck.setText("亩(" + chunkTemp + "块地)");
			} else {
				chuck.setText("亩(" + 0 + "块地)");
			}
			
			if (row.getNo() != null) {
				no.setText(row.getNo());
			}
			// The address is set only when all three region parts are present; otherwise the
			// layout text is kept.
			if (row.getProvinceName() != null && row.getCityName() != null
					&& row.getAreaName() != null) {
				address.setText(row.getProvinceName() + row.getCityName()
						+ row.getAreaName());
			}
			// Copied here, before newThreadToInitView starts, because loadData reads it.
			workId = row.getId();
		}else{
			row = new Rows();
		}
		
		 this.findViewById(R.id.tousu).setOnClickListener(this);
		 this.findViewById(R.id.zhifufuwufei).setOnClickListener(this);  
		 this.findViewById(R.id.zuoyexiangqing).setOnClickListener(this);  
		 // driver is assigned by loadData on the worker thread. A tap before loading finishes
		 // finds it null and does nothing.
		 findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (driver == null) {
						return;
					}
					showSearchLoad("正在拨打电话...");
					try {
						String tel = CustomApplication.getInstance().getMember().getMobile();
						callOtherSmallPhone(Daiwanchengxiangqing5ViewActivity.this, tel==null?"":tel,driver.getLinkMobile()==null?"":driver.getLinkMobile());
					} catch (Exception e) {
						e.getMessage();
					}
				}
			});
		 // Started only after every view is bound, because init writes into those views.
		 newThreadToInitView();
	}
	
	private void newThreadToInitView() {
		// Created on the calling thread, which is the main thread from onCreate, so the posted
		// init runs where it may touch views.
		final Handler handler = new Handler();
		Runnable callBack=new Runnable() {
			@Override
			public void run() {
				try {
					init();
				} catch (Exception e) {
				}
			}
		};
		Thread thread=new Thread(){
			@Override
			public void run() {
				try {
					loadData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The callback is posted whether or not loadData threw, and any exception from
				// init is caught and dropped.
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	/**
	 * 
	 *加载数据
	 */
	protected void loadData() {
		// The service returns the driver for workId, and the driver is kept both in this field and
		// in the shared map for other screens.
		WodeControlService wo = new WodeControlService(this);
		driver = wo.farmWorkMachineryInfoAction(Daiwanchengxiangqing5ViewActivity.this,workId);
		PlatformConstans.OBJECT_MAP.put("DRIVER_INFO", driver);
	}
	
	protected void init(){
		// A distance of 1 or more is shown in kilometres; a smaller one is multiplied by 1000, so
		// "0.35" becomes 350.0, which goes through DataUtil.StringToInt and is shown with "米".
		if (driver.getDistance()!= null && !"".equalsIgnoreCase(driver.getDistance())) {
			double juli = Double.parseDouble(StringUtil.formatString(driver.getDistance()));
			if (juli>=1) {
				t0.setText(DataUtil.StringToDouble(driver.getDistance())  + "公里");
			}else {
				t0.setText(DataUtil.StringToInt((juli*1000)+"")  + "米");
			}
		}
		// The status is compared as a string with "267". Both branches make the badge visible and
		// differ only in the drawable.
		if("267".equalsIgnoreCase(StringUtil.formatString(driver.getStatus()+""))){
			renzheng.setVisibility(View.VISIBLE);
			renzheng.setBackground(this.getResources().getDrawable(
					R.drawable.renzheng));
		}else{
			renzheng.setVisibility(View.VISIBLE);
			renzheng.setBackground(this.getResources().getDrawable(
					R.drawable.no_apply));
		}
		t1.setText(driver.getLinkMan());
		t2.setText(driver.getLinkMobile());
		t3.setText(driver.getProvincename()+driver.getCityname()+driver.getAreaname());
		t4.setText(DataUtil.StringToDouble(driver.getQuoteAmount()));
		t5.setText(driver.getMu()+"");
		// Keeps the first 10 characters of the arrival date. A shorter or null date is shown as
		// it is.
		String arrivalDate = driver.getArrivalDate();
		t6.setText(arrivalDate != null && arrivalDate.length() >= 10 ? arrivalDate.substring(0,10) : arrivalDate);
		// The head image URL is loaded asynchronously by Universal Image Loader using the
		// application's display options.
		String url = StringUtil.formatString(driver.getHeadImg());
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(headImg), CustomApplication.getInstance().getOptions(),null, null);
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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zuoyexiangqing:
			if (row != null) {
				ActivityAnimationUtils.commonTransition(
						Daiwanchengxiangqing5ViewActivity.this,
						ZuoyexiangqingViewActivity.class,
						Constans.Animation.SLIDE_RIGHT);
			}
			break;
		case R.id.tousu:
			if (row != null) {
			}
			break;
		case R.id.zhifufuwufei:
			if (row != null) {
				ActivityAnimationUtils.commonTransitionFinish(
						Daiwanchengxiangqing5ViewActivity.this,
						FuwufeiPayActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
			break;

		default:
			break;
		}
	}
	public void submitToGetServAppeal() {
		/**
		 * 弹出确认框
		 */
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// The confirm window receives this activity and the name "submitData", which matches the
		// public submitData(Integer) method below.
		confirmWindow.init(this, "确认投诉吗？", this,"submitData", "");
	}

	/**
	 * 提交数据
	 */
	public void submitData(Integer idx) {
		newThreadToTousu();
	}

	private void newThreadToTousu() {
		final Handler handler = new Handler();
		/**
		 * 线程更新UI的具体操作
		 */
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				handler.post(callBack);
			}
		};
		thread.start();
	}
}
