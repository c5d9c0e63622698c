/*
 * Shows a machine's work areas grouped by province, city and district. onCreate takes the driver
 * from the shared OBJECT_MAP, or uses an empty Driver if none is stored. A worker thread then
 * fetches the area list for that driver, and a Handler posts the layout work back to the UI
 * thread. There, initAreaView repeatedly pulls one province's entries out of list. For each
 * province, initView adds a province row, a single-city row for each level-2 entry, and one grid
 * row per city for the level-3 districts.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.GridViewScroll;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.adapter.AreasListAdapter;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.MoreArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业区域
 * Activity
 */
public class JishouAreaCopyActivity extends JEREHBaseFormActivity {
    private AreasListAdapter areasListAdapter;
    Driver driver;
    LinearLayout areas;
    List<MoreArea> list = new ArrayList<MoreArea>();
    private List<MoreArea> lists;
    private Map<Integer, List<MoreArea>> map = new HashMap<Integer, List<MoreArea>>();

    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jishou_area_copy);
		
		//初始化标题
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title) , 2, "作业区域");
		
        // Falling back to a new Driver keeps driver non-null, so loadData can call getId without a
        // further check.
        if (PlatformConstans.OBJECT_MAP.get("DRIVER_INFO") != null) {
            driver = (Driver) PlatformConstans.OBJECT_MAP.get("DRIVER_INFO");
        } else {
        	driver = new Driver();
        }
        areas = (LinearLayout) findViewById(R.id.areas);
        newThreadToInitView();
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
	/**
	 * check data
	 */
	@Override
	public boolean checkFormData() {
		return true;
	}
	@Override
	public void saveFormDataAsDraft(Integer tag) {
	}
	/**
	 * The Handler is created here on the UI thread, so callBack runs there after the worker
	 * finishes; views are only touched inside callBack.
	 */
	private void newThreadToInitView() {
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					initAreaView();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					loadData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Posted even when loadData threw, so the layout step still runs on whatever list
				// then holds.
				handler.post(callBack);
			}
		};
		thread.start();
	}
	/**
	 * Each pass moves one province's entries out of list, so the loop ends once every entry is
	 * consumed; the do-while makes it run at least once.
	 */
	private void initAreaView() {
		do {
			initAreaData();
			initView();
		} while (list.size()>0);
	}
	/**
	 * 获取省市区
	 */
	protected void initView() {
		// The province name is the first comma-separated segment of the last entry's full name;
		// initAreaData put only entries containing that segment into lists.
		setProvice(lists.get(lists.size()-1).getNodeFullName().split(",")[0]);
		for (MoreArea area:lists) {
			if (area.getLevelId()==2) {
				setCitySingle(area.getValue());
			}
		}
		// Walking backwards lets entries be removed without skipping the next index; afterwards
		// only level-3 district entries remain.
		for (int i=lists.size()-1;i>=0;i--) {
			if (lists.get(i).getLevelId()!=3) {
				lists.remove(i);
			}
		}
		if (lists.size()>0) {
			do {
				setCity(initArea());
			} while (lists.size()>0);
		}
	}
	/**
	 * 初始化区list
	 * @return
	 */
	private List<MoreArea> initArea() {
		List<MoreArea> temp = new ArrayList<MoreArea>();
		// Groups districts by city using the second segment of the last entry's full name as the
		// key, and moves every entry containing it into temp. With "P,C1,D1", "P,C2,D2" and
		// "P,C1,D3", the key is "C1", temp gets D3 then D1, and "P,C2,D2" stays for the next call.
		if (lists!=null&&lists.size()>0) {
			String item = lists.get(lists.size()-1).getNodeFullName().split(",")[1];
			for (int i=lists.size()-1;i>=0;i--) {
				MoreArea area = lists.get(i);
				if (area.getNodeFullName().indexOf(item)>=0) {
					temp.add(area);
					lists.remove(i);
				}
			}
		}
		return temp;
	}
	/**
	 * 省
	 * @param name
	 */
	private void setProvice(String name) {
		View pView = LayoutInflater.from(this).inflate(R.layout.item_area_copy_provice, null);
		TextView textView = (TextView) pView.findViewById(R.id.tv1);
		textView.setText(name);
		areas.addView(pView);
	}
	/**
	 * 市
	 * @param name
	 */
	private void setCitySingle(String name) {
		View cView = LayoutInflater.from(this).inflate(R.layout.item_area_copy_city_and_area, null);
		TextView textView = (TextView) cView.findViewById(R.id.tv1);
		cView.findViewById(R.id.tv2).setVisibility(View.GONE);
		textView.setText(name);
		areas.addView(cView);
	}
	/**
	 * 市、区
	 * @param area
	 */
	private void setCity(List<MoreArea> area) {
		View cView = LayoutInflater.from(this).inflate(R.layout.item_area_copy_city_and_area, null);
		TextView textView = (TextView) cView.findViewById(R.id.tv1);
		// Every entry in area contains the same city segment, so the first one names the row.
		textView.setText(area.get(0).getNodeFullName().split(",")[1]);
		GridViewScroll gridView = (GridViewScroll) cView.findViewById(R.id.tv2);
		areasListAdapter = new AreasListAdapter(JishouAreaCopyActivity.this, area,this);
		gridView.setAdapter(areasListAdapter);
		areas.addView(cView);
	}
    /**
     * Runs on the worker thread and replaces list with the service result for the driver's id.
     */
    protected void loadData() {
        list = ShouyeControlService
                .selectMachineWorkAreaAction(JishouAreaCopyActivity.this, driver.getId());
    }
	/**
	 * Moves every entry whose full name contains the last entry's first segment out of list into a
	 * fresh lists, walking backwards so removals are safe. With "P1,C,D" and "P2,C,D", the first
	 * call takes the P2 entry and leaves P1 for the next pass.
	 */
	private List<MoreArea> initAreaData() {
		lists = new ArrayList<MoreArea>();
		if (list!=null&&list.size()>0) {
			String temp = list.get(list.size()-1).getNodeFullName().split(",")[0];
			for (int i=list.size()-1;i>=0;i--) {
				MoreArea area = list.get(i);
				if (area.getNodeFullName().indexOf(temp)>=0) {
					lists.add(area);
					list.remove(i);
				}
			}
		}
		return lists;
	}
	
}
