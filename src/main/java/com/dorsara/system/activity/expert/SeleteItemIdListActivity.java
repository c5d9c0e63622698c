/*
 * Shows a list of question types to pick from: onCreate binds the adapter to an empty list, a
 * worker thread fetches the items, and a callback on the UI thread marks the earlier choice and
 * refreshes the adapter. A title may be supplied beforehand under "ITEMSELETETITLE" in the shared
 * object map, and a tap stores the item under "SINGLE_SELETE_ITEM" there before jumpToActivity
 * runs.
 */
package com.dorsara.system.activity.expert;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SeleteItemIdListActivity extends JEREHBaseFormActivity {

	/**
	 * Replaced as a whole by loadData on the worker thread; the adapter sees the new list only
	 * once initLoadData passes it to setList.
	 */
	private List<ItemIdName> list = new ArrayList<ItemIdName>();
	private int idx = 0;
	private String title = "列表选择";
	
	private MachineListAdapter madapter;

	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载UI
		setContentView(R.layout.activity_list_machine_base);
		// Read before initView, which writes the title into the top bar; with no entry the default
		// title stays.
		if(PlatformConstans.OBJECT_MAP.get("ITEMSELETETITLE")!=null){
			title = (String)PlatformConstans.OBJECT_MAP.get("ITEMSELETETITLE");
		}
		initView();
		newThreadToData();
		
	}
	
	// 初始化UI对象
	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, title);
		// 初始化控件页面
		listview = (ListView) findViewById(R.id.listview);
		findViewById(R.id.topType).setVisibility(View.GONE);
		madapter = new MachineListAdapter(this, list, this);
		// 设置listView点击响应
		listview.setAdapter(madapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PlatformConstans.OBJECT_MAP.put("SINGLE_SELETE_ITEM", list
						.get(position));
				jumpToActivity();
			}
		});
	}
	

	/**
	 * 新线程执行加载数据
	 */
	public void newThreadToData() {
		try {
			// Created on the UI thread inside onCreate, so the callback posted to it runs there
			// and may touch the adapter.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {

				@Override
				public void run() {
					try {
						initLoadData();
					} catch (Exception ex) {
						ex.getStackTrace();
					}

				}

			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// A failure here is swallowed and the callback is still posted, so the
						// adapter is refreshed with whatever list holds, the initial empty one if
						// the fetch threw.
						loadData();
					} catch (Exception ex) {
					}
					// 这里更新UI
					handler.post(callBack);
				}

			};
			thread.start();
		} catch (Exception ex) {
		}
	}

	private void loadData() {
		list = FindDetailExpertService.questionTypeList(this);		
	}

	private void initLoadData() {
		ItemIdName temp = new ItemIdName();
		
		if (PlatformConstans.OBJECT_MAP.get("SINGLE_SELETE_ITEM") != null) {
			temp = (ItemIdName) PlatformConstans.OBJECT_MAP
					.get("SINGLE_SELETE_ITEM");
		}
		// A stored id of 0 or below marks nothing; otherwise only the first item with an equal id
		// is flagged, and either way the adapter gets the loaded list.
		if (temp.getId() > 0) {
			for (ItemIdName item : list) {
				if (item.getId() == temp.getId()) {
					item.setSelete(true);
					break;
				}
			}
			madapter.setList(list);
			madapter.notifyDataSetChanged();
		} else {
			madapter.setList(list);
			madapter.notifyDataSetChanged();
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
