/*
 * Shows a list of video categories to pick from under the fixed title "视频类型": onCreate binds the
 * adapter to an empty list, a worker thread fetches the categories, and a callback on the UI
 * thread marks the earlier choice and refreshes the adapter. A tap stores the item under
 * "SINGLE_SELETE_ITEM" in the shared object map before jumpToActivity runs.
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

public class SeleteItemIdVedioListActivity extends JEREHBaseFormActivity {

	private List<ItemIdName> list = new ArrayList<ItemIdName>();
	private int idx = 0;
	private MachineListAdapter madapter;

	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载UI
		setContentView(R.layout.activity_list_machine_base);
		initView();
		newThreadToData();
		
	}
	
	// 初始化UI对象
	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "视频类型");
		// 初始化控件页面
		findViewById(R.id.topType).setVisibility(View.GONE);
		listview = (ListView) findViewById(R.id.listview);
		madapter = new MachineListAdapter(this, list, this);
		// 设置listView点击响应
		listview.setAdapter(madapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indexes the loaded list, which initLoadData also passed to the adapter, so
				// position matches the row tapped.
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
			// Created on the UI thread, so the posted callback runs there and may update the
			// adapter.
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
						// Exceptions are swallowed and the callback still runs, leaving the
						// initial empty list shown if the fetch threw.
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
		list = FindDetailExpertService.videoCatListAction(this);
	}

	private void initLoadData() {
		ItemIdName temp = new ItemIdName();
		
		if (PlatformConstans.OBJECT_MAP.get("SINGLE_SELETE_ITEM") != null) {
			temp = (ItemIdName) PlatformConstans.OBJECT_MAP
					.get("SINGLE_SELETE_ITEM");
		}
		// With a stored id above 0 only the first item with that id is flagged; both branches then
		// hand the list to the adapter.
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
