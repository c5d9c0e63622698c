/*
 * Shows details of a completed demand order and the driver who served it. onCreate reads the Rows
 * object stored under "XUQIUDAN_ITEM" in PlatformConstans.OBJECT_MAP, fills the order fields, and
 * copies its status, quote status and id into fields. initData picks the visible sections and the
 * rating label from those codes. newThreadToInitView loads the Driver for workId on a worker
 * thread, and init fills the driver panel on the main thread. onClick opens the work-detail,
 * rating and rating-view screens.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.activity.wode.AccessDatailViewActivity;
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.activity.wode.ZuoyexiangqingViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.dorsara.system.utils.DataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class Yiwanchengxiangqing2ViewActivity extends JEREHBaseFormActivity implements View.OnClickListener{
	// 作业类型
	TextView workTypeName;
	// 状态名称
	TextView statusname;
	// 面积
	TextView acreage;
	// 地块
	TextView chuck;
	// 订单号
	TextView no;
	// 地址
	TextView address;
	// 我的评价
	TextView pingjiaChakan;
	// 距离
	TextView t0;
	// 联系人
	TextView t1;
	// 手机号码
	TextView t2;
	// 地址
	TextView t3;
	// 报价金额
	TextView t4;
	// 作业面积
	TextView t5;
	// 作业时间
	TextView t6;
	// 服务费
	TextView t7;
	// 支付方式
	TextView t8;
	// 支付时间
	TextView t9;
	TextView pingjia_text;
	// 作业详情数据
	Rows row;
	
	/**
	 * Written by loadData on the worker thread and read by the posted callback. It stays null when
	 * the load throws or returns nothing, and the callback then shows the failure toast instead of
	 * calling init.
	 */
	Driver driver;
	
	// 工单id
	int workId;
	//  服务状态
	int status;
	// 报价状态
	int quoteStatus;
	
	CircularImage headImg;
	ImageView renzheng;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yiwanchengxiangqing2_view);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,"需求单详情");
		workTypeName=(TextView)findViewById(R.id.workTypeName); 
		statusname=(TextView)findViewById(R.id.statusname);
		acreage=(TextView)findViewById(R.id.acreage);
		chuck=(TextView)findViewById(R.id.chuck);
		no=(TextView)findViewById(R.id.no);
		address=(TextView)findViewById(R.id.address);
		
		pingjiaChakan=(TextView)findViewById(R.id.pingjiaChakan);
		pingjiaChakan.setOnClickListener(this);
		pingjia_text=(TextView)findViewById(R.id.pingjia_text);
		t0 = (TextView) findViewById(R.id.t0);
		t1 = (TextView) findViewById(R.id.t1);
		t2 = (TextView) findViewById(R.id.t2);
		t3 = (TextView) findViewById(R.id.t3);
		t4 = (TextView) findViewById(R.id.t4);
		t5 = (TextView) findViewById(R.id.t5);
		t6 = (TextView) findViewById(R.id.t6);
		t7 = (TextView) findViewById(R.id.t7);
		t8 = (TextView) findViewById(R.id.t8);
		t9 = (TextView) findViewById(R.id.t9);
		
		headImg =(CircularImage)findViewById(R.id.headImg);
		renzheng=(ImageView)findViewById(R.id.renzheng);
		
		findViewById(R.id.zuoyexiangqing).setOnClickListener(this);
		
		
		if(PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM")!=null){
			row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			if(row.getWorkTypeName()!=null){
				// A null crop name contributes nothing, so only the work type name is shown.
				workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());
			}
			if(row.getQuoteStatusName()!=null){
				statusname.setText(row.getQuoteStatusName());
			}
			// A negative acreage is displayed as "0".
			if(row.getAcreage()>=0){
				acreage.setText(""+row.getAcreage());
			}else{
				acreage.setText("0");
			}
			
			if(row.getChunk()>=0){
				String chunkTemp = row.getChunk()+"";
				// For example, a chunk count of 3 shows "亩(3块地)".
				chuck.setText("亩(" + chunkTemp+ "块地)");
			}else{
				chuck.setText("亩" + "(0块地)");
			}
			
			if(row.getNo()!=null){
				no.setText(row.getNo());
			}
			// The address is set only when province, city and area are all present; otherwise the
			// layout's default text remains.
			if(row.getProvinceName()!=null&&row.getCityName()!=null&&row.getAreaName()!=null){
				address.setText(row.getProvinceName()+row.getCityName()+row.getAreaName());
			}
			
			quoteStatus=row.getQuoteStatus();
			status=row.getStatus();
			workId=row.getId();
			
		}else{
			row = new Rows();
		}
		
		// This must run after the row fields are copied, because it branches on status and
		// quoteStatus.
		initData();
		
		newThreadToInitView();
	}
	
	private void initData() {
		findViewById(R.id.pingjia).setOnClickListener(this);
		// 服务状态为546时才显示查看区域
		if(status==546){
			findViewById(R.id.chakan).setVisibility(View.VISIBLE);
			findViewById(R.id.buChankan).setVisibility(View.GONE);
		}else{
			findViewById(R.id.chakan).setVisibility(View.GONE);
			findViewById(R.id.buChankan).setVisibility(View.VISIBLE);
		}
		// 评价按钮是否显示
		if(quoteStatus==537){
			findViewById(R.id.pingjia).setVisibility(View.VISIBLE);
			pingjia_text.setText("评价");
		}else{
			findViewById(R.id.pingjia).setVisibility(View.GONE);
			pingjia_text.setText("查看评价");
		}
	}

	/**
	 * The Handler is created during onCreate, on the main thread, so callBack can touch views.
	 * callBack is posted even if loadData throws, so the user always gets either the panel or the
	 * failure toast.
	 */
	private void newThreadToInitView() {

		@SuppressWarnings("static-access")
		final Handler handler = new Handler();// 接受子线程完成消息
		Runnable callBack = new Runnable() {// 回到主线程更新界面
			public void run() {
				try {
					if (driver == null) {
						Toast.makeText(Yiwanchengxiangqing2ViewActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
						return;
					}
					init();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		Thread thread = new Thread() {// 声明子线程
			public void run() {// 复写线程启动方法
				try {
					loadData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
		
	}
	protected void init() {
		if (driver.getDistance()!=null&&!"".equalsIgnoreCase(driver.getDistance())) {
			// Distances of 1 or more are shown in kilometres, and smaller ones are converted to
			// metres. For example, "0.5" gives 0.5*1000 = 500.0, which passes through
			// DataUtil.StringToInt as "500.0" before "米" is appended.
			Double distance = Double.parseDouble(StringUtil.formatString(driver.getDistance()));
			if (distance>= 1) {
				t0.setText(DataUtil.StringToDouble(driver.getDistance())+ "公里");
			}else{
				t0.setText(DataUtil.StringToInt(distance*1000+"")+ "米");
			}
		}
		// The status is compared as text against "267". Both branches show renzheng and differ
		// only in the drawable.
		if("267".equalsIgnoreCase(StringUtil.formatString(driver.getStatus()+""))){
			renzheng.setVisibility(View.VISIBLE);
			renzheng.setBackground(getResources().getDrawable(R.drawable.renzheng));
		}else{
			renzheng.setVisibility(View.VISIBLE);
			renzheng.setBackground(getResources().getDrawable(R.drawable.no_apply));
		}
		t1.setText(driver.getLinkMan());
		t2.setText(driver.getLinkMobile());
		t3.setText(driver.getProvincename()+driver.getCityname()+driver.getAreaname());
		t4.setText(DataUtil.StringToDouble(driver.getQuoteAmount()));
		t5.setText(driver.getMu()+"");
		// 到达作业时间
		if (driver.getArrivalDate() != null && driver.getArrivalDate().length() >= 10) {
			// Keeps the first ten characters, which is the date part of a "yyyy-MM-dd HH:mm:ss"
			// value. The length check above avoids an index exception on shorter strings.
			t6.setText(driver.getArrivalDate().substring(0, 10));
		}
		t7.setText("服务费:"+DataUtil.StringToDouble(driver.getAmount()+"") + "元");
		// 支付方式
		t8.setText("支付方式:" + driver.getPaymentName());
		// 支付时间
		if(driver.getPaymentDate()!=null&&!"".equalsIgnoreCase(driver.getPaymentDate())){
			t9.setText("支付时间:"+driver.getPaymentDate().substring(0, 10));
		}
		
		String url = StringUtil.formatString(driver.getHeadImg());
		// The avatar loads asynchronously into headImg using the application's shared display
		// options.
		ImageLoader.getInstance().displayImage(url,
				new ImageViewAware(headImg), CustomApplication.getInstance().getOptions(), null, null);

		// 联系司机
		findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the member's own mobile and the driver's mobile, each with an empty
				// string substituted for null.
				showSearchLoad("正在拨打电话...");
				try {
					String tel = CustomApplication.getInstance().getMember().getMobile();
					callOtherSmallPhone(Yiwanchengxiangqing2ViewActivity.this, tel==null?"":tel,
							(driver.getLinkMobile()==null?"":driver.getLinkMobile()));
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
	
	/**
	 * Runs on the worker thread from newThreadToInitView and uses the workId that onCreate copied
	 * from row.
	 */
	protected void loadData() {
		WodeControlService wo = new WodeControlService(Yiwanchengxiangqing2ViewActivity.this);		
		driver = wo.farmWorkMachineryInfoAction(Yiwanchengxiangqing2ViewActivity.this, workId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zuoyexiangqing:
				if(row!=null){
					ActivityAnimationUtils.commonTransition(
							Yiwanchengxiangqing2ViewActivity.this,
							ZuoyexiangqingViewActivity.class, Constans.Animation.SLIDE_RIGHT);
				}
				break;
			case R.id.pingjia:
				if(row!=null){
					// The rating screen opens only for quote status 537, the same condition under
					// which initData makes this button visible.
					if(quoteStatus==537){
						ActivityAnimationUtils.commonTransitionAdd(
								Yiwanchengxiangqing2ViewActivity.this,
								AccessStartViewActivity.class, Constans.Animation.SLIDE_RIGHT);
					}
				}					
				break;
			case R.id.pingjiaChakan:
				if(row!=null){
					// 查看服务评价
					ActivityAnimationUtils.commonTransition(
							Yiwanchengxiangqing2ViewActivity.this,
							AccessDatailViewActivity.class, Constans.Animation.SLIDE_RIGHT);
				}
				break;
		default:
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
	public void executeSubmitFormData() {
		
	}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}

}
