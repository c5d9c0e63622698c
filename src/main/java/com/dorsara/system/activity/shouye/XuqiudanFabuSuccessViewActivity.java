/*
 * Displays a work record taken from the shared object map under "FABUXUQIUDAN", the machine count
 * for it and a list of drivers, and routes the user on to other screens. onStart starts a
 * background load of a count item by the record's number. When that item arrives on the main
 * thread, two more background loads start from its work id: the work detail row and the driver
 * list. Each load posts its result back through a Handler created on the main thread. Data moves
 * through the fields item, row and driverList and through PlatformConstans.OBJECT_MAP, which gets
 * "WORK_ID", "XUQIUDAN_ITEM" and "DRIVER_INFO". The "chakan" button picks its target screen from
 * the status of the loaded row.
 */
package com.dorsara.system.activity.shouye;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.DaiwanchengxiangqingViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.MyDriverAdapter;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.FabuSuccessItem;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing2ViewActivity;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing3ViewActivity;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing4ViewActivity;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing5ViewActivity;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.Yiwanchengxiangqing2ViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XuqiudanFabuSuccessViewActivity extends Activity{

	TextView num1;
	TextView num2;
	
	String workId;
	FabuSuccessItem item;
	int num;
	
	/**
	 * Starts as an empty Rows so the "chakan" click has an object to test before the detail load
	 * replaces it.
	 */
	Rows row = new Rows();	
	protected LinearLayout tempImgPanel; // 图片面板
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fabuchenggong_view);	
		num1 = (TextView) this.findViewById(R.id.num1);
		num2 = (TextView) this.findViewById(R.id.num2);
		tempImgPanel=(LinearLayout)findViewById(R.id.tempImgPanel);
		// When no record is in the map, no stays null and an empty NewWork is used, so the count
		// lookup in loadTuisongNum is made with a null number.
		if(PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN") != null) {
			nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
			no = nw.getNo();
		}else{
			nw = new NewWork();
		} 
		initData();
        
		// Finishes every activity in the application's list except the one at index 0, going from
		// the end down. For example, with four entries it finishes indices 3, 2 and 1. Index 0 is
		// never touched.
		List<Activity> temp = CustomApplication.getInstance().getActivitys();
		if(temp != null && temp.size() > 1) {
			for(int i = temp.size()-1;i >= 1;i--) {
		 		 temp.get(i).finish();
			}
		}
	}
	
	//获取详情得到后的处理对象
	private void newThreadToInitView() {
		// The Handler is created on the thread that calls this method. Here that is the main
		// thread, reached through initTuisongNum, so the callback runs on the UI thread.
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					// Publishes the loaded detail row under "XUQIUDAN_ITEM". This runs even when
					// loadData threw, in which case the previous row is published.
					PlatformConstans.OBJECT_MAP.put("XUQIUDAN_ITEM", row);
				} catch (Exception e) {
					
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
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
	
	protected void loadData() {
		WodeControlService wo = new WodeControlService(this);
		// Needs item, so it may only run after loadTuisongNum has filled it. The chain started in
		// onStart guarantees this order.
		String id = item.getWorkId();
		//获取作业详情
		row = wo.getFarmWorkInfoAction(this, id);
	}
	
	List<Driver> driverList;
	
	private void newTheadToInitDriverList() {
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				// Keeps the list the rows were built from, so a click at position n reads the same
				// driver even if driverList is reassigned by a later load.
				final List<Driver> shownDrivers = driverList;
				try {
					// The image panel is shown only when there are no drivers to list.
					if(driverList != null && driverList.size() > 0) {
						tempImgPanel.setVisibility(View.GONE);
					}else{
						tempImgPanel.setVisibility(View.VISIBLE);
					}
					ListView listV = (ListView) findViewById(R.id.list);	
					
					List<Map<String, Object>> list =  new ArrayList<Map<String, Object>>();
					// Each driver becomes one map. The map's keys are the names MyDriverAdapter
					// reads, and rows keep the order of driverList, so list positions match driver
					// indices. If driverList is null, this line throws and the exception is
					// dropped, leaving the list without an adapter.
					for(int i = 0; i < driverList.size(); i++) {
						
						Map<String, Object> map = new HashMap<String, Object>();
		 		 		map.put("tv0",StringUtil.formatString(driverList.get(i).getDistance()));
		 		 		map.put("tv1",StringUtil.formatString(driverList.get(i).getWorkTypeName()));
		 		 		map.put("tv2",StringUtil.formatString(driverList.get(i).getAmount()+""));
		 		 		map.put("tv3",StringUtil.formatString(driverList.get(i).getStar()));
		 		 		map.put("tv4",StringUtil.formatString(driverList.get(i).getArea()));
		 		 		map.put("tv5",StringUtil.formatString(driverList.get(i).getDescription()));
		 		 		map.put("cropName",StringUtil.formatString(driverList.get(i).getCropName()));
		 		 		map.put("renzheng",StringUtil.formatString(driverList.get(i).getStatus()));
		 		 		list.add(map);
					}
					
					MyDriverAdapter adapter = new MyDriverAdapter(XuqiudanFabuSuccessViewActivity.this, list );  
					listV.setAdapter(adapter);  
					listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							// Uses the list this adapter was built from.
							Driver driver = shownDrivers.get(position);
							PlatformConstans.OBJECT_MAP.put("DRIVER_INFO", driver);
							// The chosen driver is handed over through the shared map under
							// "DRIVER_INFO" before the transition.
							ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, JishouViewActivity.class,Constans.Animation.SLIDE_RIGHT);
						}
		            });
				}catch (Exception e) {
					
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					// Set to an empty list first, so that if the lookup throws, the callback still
					// sees an empty list and shows the image panel.
					driverList = new ArrayList<Driver>();
					driverList = ShouyeControlService.findMachineListAfterFarmWork(XuqiudanFabuSuccessViewActivity.this, item.getWorkId());
				}catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	//点击事件
	private void initData() {
		this.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XuqiudanFabuSuccessViewActivity.this.finish();
			}
		});
		
		//返回到主页
		this.findViewById(R.id.fanhuishouye).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, MainActivity.class,Constans.Animation.SLIDE_RIGHT);
			}
		});
		
		//返回到对应的待完成详情
		this.findViewById(R.id.chakan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// A click does nothing until a row with a positive status exists. Each status maps
				// to one detail screen: 540 or 541, 542, 543, 544, 545 or 546, and 547. Any other
				// value is ignored, so for example 548 leaves the user on this screen.
				if(row != null && row.getStatus() > 0) {
					status = row.getStatus();
					//待确认作业
					if(status == 540 || status == 541) {
						ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, DaiwanchengxiangqingViewActivity.class,Constans.Animation.SLIDE_RIGHT);
					//	待司机确认
					}else if(status == 542) {
						ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, Daiwanchengxiangqing3ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
					//	待签收	
					}else if(status == 543) {
						ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, Daiwanchengxiangqing4ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
					//	待评价	
					}else if(status == 544) {
						ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, Daiwanchengxiangqing5ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
					//	已完成	
					}else if(status == 545 || status == 546) {
						ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, Yiwanchengxiangqing2ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
					//	已取消	
					}else if(status == 547) {
						ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, Daiwanchengxiangqing2ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
					}
				}
			}
		});
		
		//跳转到作业列表
		this.findViewById(R.id.zhaojishou).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransitionFinish(XuqiudanFabuSuccessViewActivity.this, DriverWorkListActivity.class,Constans.Animation.SLIDE_RIGHT);
			}
		});	
	}
	
	NewWork nw;
	int status = 0;
	private void newThreadToInitTuisongNum() {
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					// Any exception here is dropped, including the one raised when item came back
					// null. In that case the detail and driver loads never start.
					initTuisongNum();
				}catch (Exception e) {
					
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					loadTuisongNum();
				}catch (Exception e) {
					e.printStackTrace();
				}
				// Posted whether or not the load succeeded, so the UI step always runs, with
				// whatever item holds.
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	String no;
	
	private void initTuisongNum() {
		// The work id is shared under "WORK_ID" before the two dependent loads are started.
		PlatformConstans.OBJECT_MAP.put("WORK_ID", item.getWorkId());
		
		num2.setText(item.getMachineNum() + "");
		// The detail load and the driver load run in parallel, and each posts its own result back
		// independently.
		newThreadToInitView();
		newTheadToInitDriverList();
	}
	
	private void loadTuisongNum() {
		ShouyeControlService sy = new ShouyeControlService(this);
		// Runs on the background thread and uses no, which was read in onCreate.
		item = sy.getTuisongNum(no);
	}
	
	@Override
	protected void onStart() {
		// onStart runs each time the activity becomes visible, so the whole load chain repeats
		// whenever the user returns to this screen.
		newThreadToInitTuisongNum();
		super.onStart();
	}
	
	//自定义列表适配器
	public class Item extends BaseAdapter {
		
		
		private LayoutInflater layoutInflater;
		private List<Map<String, Object>> data;
		private Context context;
		
		public Item(Context context, List<Map<String, Object>> data) {
			this.context = context;	
			this.data = data;
			this.layoutInflater = LayoutInflater.from(context);
		}
		@Override
		public  int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Zujian zujian;
			// Rows are inflated once and then reused. The Zujian holder stored as the view's tag
			// keeps the looked-up TextViews, so findViewById runs only on inflation.
			if(convertView == null){  
				zujian = new Zujian();  
				convertView = layoutInflater.inflate(R.layout.item_report, null);
				zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);	
				zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);	
				zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);	
				zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);	
				zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);	
				convertView.setTag(zujian);
			}else { 
				zujian = (Zujian) convertView.getTag();
			}  		
			zujian.tv0.setText((String) data.get(position).get("tv0"));
			zujian.tv1.setText((String) data.get(position).get("tv1"));
			zujian.tv2.setText((String) data.get(position).get("tv2"));
			zujian.tv3.setText((String) data.get(position).get("tv3"));
			zujian.tv4.setText((String) data.get(position).get("tv4"));
			// The circle image repeats every three rows. For example, position 4 gives 4 % 3 = 1,
			// which selects yuan2, and positions 0, 3 and 6 get yuan4.
			int temp = position % 3;
			if(temp == 0) {
				convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan4);
			}else if(temp == 1) {
				convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan2);
			}else{
				convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan3);
			}			
			return convertView;
		}
		public final class Zujian{
			public TextView tv0;
			public TextView tv1;
			public TextView tv2;
			public TextView tv3;
			public TextView tv4;
		} 
	}
}
