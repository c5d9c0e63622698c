/*
 * Lists city names and, when one is tapped, stores it in the shared OBJECT_MAP and closes, so the
 * screen that opened it can read the choice. The names are loaded on a background thread from
 * local area records. They are handed back to the main thread through a Handler created there.
 */
package com.dorsara.system.activity.shouye;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.model.Area;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市：列出本地Area表中的城市，选中的城市名放入OBJECT_MAP的CITYSELETE后返回首页
 */
public class CityChangeActivity extends Activity {
	/**
	 * Backs the adapter directly, so it is changed only on the main thread and followed by
	 * notifyDataSetChanged.
	 */
	private List<String> cities = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city_change);
		findViewById(R.id.bt_cityChange_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.cityLetterListView);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PlatformConstans.OBJECT_MAP.put("CITYSELETE", cities.get(position));
				finish();
			}
		});
		newThreadToData();
	}

	private void newThreadToData() {
		// Created on the main thread, so work posted to it runs there.
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				// Names are gathered in a separate list so the adapter's list is never touched off
				// the main thread.
				final List<String> names = new ArrayList<String>();
				List<Area> areas = RegisterControlService.getAreaProviceLocalAll(CityChangeActivity.this, 0);
				// A null result leaves the list empty, and only records with level 2 are kept.
				if (areas != null) {
					for (Area a : areas) {
						if (a.getLevelId() == 2) {
							names.add(a.getValue());
						}
					}
				}
				handler.post(new Runnable() {
					public void run() {
						cities.addAll(names);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}
}
