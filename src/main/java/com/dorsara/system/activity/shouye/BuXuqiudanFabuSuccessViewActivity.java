/*
 * Shows the result after a published work order, with the number of pushed machines and a list of
 * nearby drivers. onCreate reads the published NewWork from the shared
 * PlatformConstans.OBJECT_MAP, wires the buttons, and finishes every activity the application
 * tracks except the first. Each onStart runs a chain: a background thread fetches the push count
 * into item, and a Handler callback on the UI thread shows it and starts two more background loads
 * keyed by item's work id. One load stores the work order detail in OBJECT_MAP, and the other
 * fills the driver ListView. Clicking a driver passes it on through OBJECT_MAP.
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
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.MyDriverAdapter;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.FabuSuccessItem;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: BuXuqiudan Fabu Success View Activity
 * 
 */
public class BuXuqiudanFabuSuccessViewActivity extends Activity {
	FabuSuccessItem item;
	TextView num1;
	TextView num2;
	
	protected LinearLayout tempImgPanel;
	int num ;
	int status = 0;
	String workId;
	/**
	 * Starts as an empty Rows, so the detail callback has an object to store even if loading
	 * fails.
	 */
	Rows row = new Rows();
	List<Driver> driverList;
	NewWork nw;//发需求单
	String no;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fabuchenggong_view_bu);
		num1 = (TextView) findViewById(R.id.num1);
		num2 = (TextView) findViewById(R.id.num2);
		
		tempImgPanel = (LinearLayout) findViewById(R.id.tempImgPanel);
		
		// Puts the flag "1" under BUJIAOSUCCESS in the shared map before anything else reads that
		// map here.
		PlatformConstans.OBJECT_MAP.put("BUJIAOSUCCESS", "1");
		//初始化发布的需求单信息
		if(PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN") != null) {
			nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
			no = nw.getNo();
		} else {
			// When nothing is stored under FABUXUQIUDAN, no stays null and the push-count query is
			// made with a null number.
			nw = new NewWork();
		}
		
		
		initData();
		
		List<Activity> temp = CustomApplication.getInstance().getActivitys();
		if(temp != null && temp.size() > 1) {
			// Walks from the last tracked activity down to index 1, so index 0 survives; with four
			// tracked activities, indexes 3, 2 and 1 are finished.
			for(int i = temp.size() -1;i >= 1;i--) {
				Activity tempA = temp.get(i);
				tempA.finish();
			}
		}
	}
	
	//初始化数据
	private void newThreadToInitView() {
		// Created on the UI thread, because this method is only called from the UI-thread callback
		// in initTuisongNum.
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					//保存作业单详情
					PlatformConstans.OBJECT_MAP.put("XUQIUDAN_ITEM", row);
				} catch (Exception ex) {
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					loadData();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				// Posted even when loadData throws, so XUQIUDAN_ITEM then receives whatever row
				// holds, possibly the initial empty Rows.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * load the details of the current work order.
	 */
	protected void loadData() {
		// Needs item to be set already, which holds because this runs only after loadTuisongNum
		// has finished.
		WodeControlService wo = new WodeControlService(this);
		String id = item.getWorkId();
		row = wo.getFarmWorkInfoAction(this, id);//根据该作业单的ID号,查找该作业单的详细信息
	}
	
	//初始化司机列表
	private void newTheadToInitDriverList(){
		 Handler handler = new Handler();
		 Runnable callBack = new Runnable() {
		 		public void run() {
		 			try {
		 				// A null or empty driver list shows tempImgPanel; otherwise the panel is
		 				// hidden.
		 				if(driverList != null && driverList.size() > 0) {
							tempImgPanel.setVisibility(View.GONE);
		 				} else {
		 					tempImgPanel.setVisibility(View.VISIBLE);
		 				}
		 				
		 				ListView listV = (ListView) findViewById(R.id.list);
		 				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		 				for (int i=0; i<driverList.size(); i++) {
		 					Map<String, Object> map = new HashMap<String, Object>();
		 					// One map per driver, using the keys that MyDriverAdapter receives;
		 					// every value is passed through StringUtil.formatString.
		 					map.put("tv0", StringUtil.formatString(driverList.get(i).getDistance()));
		 					map.put("tv1", StringUtil.formatString(driverList.get(i).getWorkTypeName()));
		 					map.put("tv2", StringUtil.formatString("" + driverList.get(i).getAmount()));
		 					
		 					//满意度
		 					map.put("tv3", StringUtil.formatString(driverList.get(i).getStar()));
		 					map.put("tv4", StringUtil.formatString(driverList.get(i).getArea()));
		 					
		 					map.put("tv5", StringUtil.formatString(driverList.get(i).getDescription()));
		 					map.put("cropName", StringUtil.formatString(driverList.get(i).getCropName()));
		 					map.put("renzheng", StringUtil.formatString(driverList.get(i).getStatus()));
		 					
		 					list.add(map);
		 				}
		 				// Captures the list that built the rows, so a click position indexes the
		 				// same drivers even if the field is reassigned by a later onStart.
		 				final List<Driver> shownDrivers = driverList;
		 				listV.setAdapter(new MyDriverAdapter(BuXuqiudanFabuSuccessViewActivity.this, list));
		 				listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 					@Override
		 					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 						Driver driver = shownDrivers.get(position);
		 						// The chosen driver goes through the shared map under DRIVER_INFO
		 						// before JishouViewActivity is opened.
		 						PlatformConstans.OBJECT_MAP.put("DRIVER_INFO", driver);
		 						//显示驾手的信息
		 						ActivityAnimationUtils.commonTransitionFinish(BuXuqiudanFabuSuccessViewActivity.this, JishouViewActivity.class, Constans.Animation.SLIDE_RIGHT);
		 					}
		 				});
		 			} catch (Exception e) {
		 			}
		 		}
			};
		Thread thread = new Thread() {
			public void run() {
				try {
					driverList = new ArrayList<Driver>();
					driverList = ShouyeControlService.findMachineListAfterFarmWork(BuXuqiudanFabuSuccessViewActivity.this, item.getWorkId());
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				// Posted whether or not the fetch failed, so the list is rebuilt from whatever
				// driverList holds.
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	/**
	 * Back and chakan close this screen; fanhuishouye and zhaojishou switch to MainActivity or
	 * DriverWorkListActivity with a slide-right transition.
	 */
	private void initData() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		 findViewById(R.id.fanhuishouye).setOnClickListener(new View.OnClickListener() {
	  			public void onClick(View v) {
	  				ActivityAnimationUtils.commonTransitionFinish(BuXuqiudanFabuSuccessViewActivity.this, MainActivity.class, Constans.Animation.SLIDE_RIGHT);
	  			}
	  		});
		 
		 //返回的信息
		findViewById(R.id.chakan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 
	 	findViewById(R.id.zhaojishou).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//点击任务详情
            	ActivityAnimationUtils.commonTransitionFinish(BuXuqiudanFabuSuccessViewActivity.this, DriverWorkListActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
	
	 //初始化推送的数量
	private void newThreadToInitTuisongNum(){
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					initTuisongNum();
				} catch (Exception ex) {
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					loadTuisongNum();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	//查询数据
	private void loadTuisongNum() {
		ShouyeControlService sy = new ShouyeControlService(this);
		int statuds = 1;//1是根据发布的单id查询信息,2是根据作业单id查询信息
		item = sy.getTuisongNum(no, statuds);//1是根据发布的单id查询信息
	}
	
	private void initTuisongNum() {
		// If loading left item null, this line throws, the empty catch in the callback absorbs it,
		// and neither follow-up load starts.
		PlatformConstans.OBJECT_MAP.put("WORK_ID",item.getWorkId());
		num2.setText(""+item.getMachineNum());
		//初始化作业单
		newThreadToInitView();
		//初始化驾手信息
		newTheadToInitDriverList();
	}

	@Override
	protected void onStart() {
		// onStart runs each time the screen becomes visible, so returning here reruns the whole
		// loading chain.
		newThreadToInitTuisongNum();
		super.onStart();
	}
	
	/**
	 * Adapter over a list of maps that inflates item_report rows; getItem returns the position
	 * itself, not the map.
	 */
	public class Item extends BaseAdapter{  
		  
	    private LayoutInflater layoutInflater;  
	    private Context context;
	    private List<Map<String, Object>> data;
	    
	    public Item(Context context, List<Map<String, Object>> data){
	    	this.context = context;
	    	this.data = data;
	    	layoutInflater = LayoutInflater.from(context);  
	    }  
	    
	    @Override  
	    public int getCount() {  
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
	    	Zujian zujian = null;
	        // A new row is inflated only when none can be reused; recycled rows get their
	        // TextViews back from the Zujian tag instead of looking them up again.
	        if (convertView == null){  
	        	zujian = new Zujian();
	            // 获得视图对象  
	            convertView = layoutInflater.inflate(R.layout.item_report, null);  
	            // 获取控件对象  
	            zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
	            zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
	            zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);
	            zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
	            zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
	            convertView.setTag(zujian);
	        }else{  
	        	zujian = (Zujian) convertView.getTag();
	        }  
	        
	        // Values are cast to String, so each entry must be a String or null.
	        zujian.tv0.setText((String) data.get(position).get("tv0"));
	        zujian.tv1.setText((String) data.get(position).get("tv1"));
	        zujian.tv2.setText((String) data.get(position).get("tv2"));
	        zujian.tv3.setText((String) data.get(position).get("tv3"));
	        zujian.tv4.setText((String) data.get(position).get("tv4"));
	        
	        // Cycles the circle background by position: 0 and 3 get yuan4, 1 and 4 get yuan2, 2
	        // and 5 get yuan3.
	        int temp = position % 3;
	        if (temp == 0){
	        	convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan4);
	        }else if(temp == 1){
	        	convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan2);
	        }else{
	        	convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan3);
	        }
	        return convertView;  
	    } 
	   
	    /**
	     * Holder for one row's five TextViews, stored as the row view's tag.
	     */
	    public final class Zujian{  
	    	public TextView tv0;
	        public TextView tv1;  
	        public TextView tv2;  
	        public TextView tv3; 
	        public TextView tv4; 
	    } 
	}  
}
