/*
 * Shows one completed service order. onCreate fills the header views from the Rows object stored
 * under "XUQIUDAN_ITEM" in PlatformConstans.OBJECT_MAP and keeps its id in workId.
 * newThreadToInitView then fetches the matching Driver through WodeControlService on a worker
 * thread and hands control back to the UI thread, where init fills the remaining text views and
 * the head image. workId must be set before that thread starts, because loadData reads it there.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 已完成详情界面
 * 
 */
public class YiwanchengxiangqingViewActivity extends Activity {

	// 作物及农机类型
	TextView workTypeName;

	// 单号
	TextView no;

	// 状态
	TextView statusname;

	// 面积
	TextView acreage;

	// 亩
	TextView chuck;

	// 农机服务单id
	int workId;

	// 距离
	TextView t0;

	// 联系人
	TextView t1;

	// 联系手机
	TextView t2;

	// 作业区域
	TextView t3;

	TextView t4;

	TextView t5;

	// 作业时间
	TextView t6;

	TextView t7;

	TextView t8;

	TextView t9;

	// 车主头像
	CircularImage headImg;

	// 发布地址
	TextView address;

	/**
	 * Order picked before this screen opened; when none was stored it becomes an empty Rows and
	 * workId keeps its default of 0, so the driver lookup uses id 0.
	 */
	Rows row;
	/**
	 * Written by loadData on the worker thread and read by init on the UI thread; stays null if
	 * the fetch throws.
	 */
	Driver driver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yiwanchengxiangqing_view);
		workTypeName = (TextView) findViewById(R.id.workTypeName);
		statusname = (TextView) findViewById(R.id.statusname);
		acreage = (TextView) findViewById(R.id.acreage);
		chuck = (TextView) findViewById(R.id.chuck);
		no = (TextView) findViewById(R.id.no);
		address=(TextView) findViewById(R.id.address);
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
		headImg = (CircularImage) findViewById(R.id.headImg);
		if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") != null) {
			row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			if(row.getWorkTypeName()!=null){
				// Text is set only when the work type is non-null; a null crop name becomes an
				// empty prefix, so only the work type shows.
				workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());	
			}
			
			if(row.getStatusname()!=null){
			statusname.setText(row.getStatusname());
			}
			// Negative acreage is shown as "0" instead of its value.
			if(row.getAcreage()>=0){
				acreage.setText(row.getAcreage()+"");
			}else{
				acreage.setText("0");
			}
			// The plot count goes into the unit label, so a chunk of 3 gives "亩(3块地)"; a negative
			// count shows as 0.
			if(row.getChunk()>=0){
				String chunkTemp=row.getChunk()+"";
			chuck.setText("亩"+"("+chunkTemp+"块地"+")");
			}else{
				chuck.setText("亩"+"("+"0"+"块地"+")");
			}
			if(row.getNo()!=null){
				no.setText(row.getNo());
			}
			// The address is set only when province, city and area are all present, and the parts
			// are joined with no separator.
			if(row.getProvinceName()!=null && row.getCityName()!=null && row.getAreaName()!=null){
			address.setText(row.getProvinceName()+row.getCityName()+row.getAreaName());
			}

			workId = row.getId();
		} else {
			row = new Rows();
		}
		initData();
		newThreadToInitView();
	}

	private void initData() {
		// 查看评价
		findViewById(R.id.pingjiaChakan).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ActivityAnimationUtils.commonTransitionFinish(YiwanchengxiangqingViewActivity.this,
						PingjiachakanViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});

	}
	
	
	/**
	 * Loads driver on a worker thread, then posts init back through the Handler. init runs even if
	 * loading failed, and any exception it throws is logged and reported to the user with a toast.
	 */
	private void newThreadToInitView() {
		// Created on the UI thread during onCreate, so a runnable posted to it runs init on that
		// thread, where views may be changed.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					init();
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(YiwanchengxiangqingViewActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// A failed load is only logged, and the post still happens, so init runs with
					// driver possibly null and its catch shows the toast.
					loadData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// 把要执行的内容放入队列并最快地被执行
				handler.post(callBack);
			}
		};
		thread.start();

	}

	// 加载数据
	protected void loadData() {
		WodeControlService wo = new WodeControlService(this);
		driver = wo.farmWorkMachineryInfoAction(this, workId);
		
	}

	// 初始化界面
	protected void init() {
        
		//距离
		t0.setText( driver.getDistance() + "公里");
		//联系人
		t1.setText(driver.getLinkMan());
		//联系手机
		t2.setText(driver.getLinkMobile());
		//作业区域
		t3.setText((driver.getProvincename() + driver.getCityname() + driver.getAreaname()));
		t4.setText(driver.getAmount() + "");
		t5.setText(driver.getMu() + "");
		//作业时间
		if (driver.getArrivalDate() != null && driver.getArrivalDate().length() >= 10) {
			// Keeps the first ten characters; a null or shorter date leaves t6 as it was.
			t6.setText(driver.getArrivalDate().substring(0, 10));
		}
		// t7 to t9 are cleared rather than filled from driver.
		t7.setText("");
		t8.setText("");
		t9.setText("");
		String url = StringUtil.formatString(driver.getHeadImg());
		// Universal Image Loader fetches and sets the head image asynchronously, using the
		// application's shared display options.
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(headImg), CustomApplication.getInstance().getOptions(), null, null
				);
	}
}
