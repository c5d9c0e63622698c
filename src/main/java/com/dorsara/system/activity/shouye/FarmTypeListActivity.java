/*
 * Lets the user pick a crop: a worker thread loads the list with RegisterControlService.getCrops,
 * then the UI thread swaps it into the CropAdapter. A tap stores the chosen Crops in
 * PlatformConstans.OBJECT_MAP under "CROPS_INFO" and finishes, so the choice goes back to the
 * caller through that shared map.
 */
package com.dorsara.system.activity.shouye;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.adapter.CropAdapter;
import com.dorsara.system.model.Crops;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class FarmTypeListActivity extends JEREHBaseFormActivity implements OnClickListener {
	private ListView listView;
	/**
	 * Starts empty, so the adapter built in onCreate shows no rows until loadData replaces this
	 * reference.
	 */
	private List<Crops> list = new ArrayList<Crops>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_farm_type_list);

		listView = (ListView) findViewById(R.id.listView);
		Adapter = new CropAdapter(this, list, this);
		listView.setAdapter(Adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indexes the same list that initLoadData gave the adapter, so positions match the
				// rows on screen.
				Crops crops = list.get(position);
				PlatformConstans.OBJECT_MAP.put("CROPS_INFO", crops);
				FarmTypeListActivity.this.finish();
			}

		});
		newThreadToData();
	}

	private CropAdapter Adapter;

	@Override
	public void onClick(View v) {}

	@Override
	public void initLayoutData() {}

	@Override
	public void initFormObject() {}

	@Override
	public void executeSubmitFormData() {}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {}

	public void newThreadToData() {
		try {
			// Created on the UI thread inside onCreate, so the posted callback can update the
			// adapter.
			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {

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
						loadData();
					} catch (Exception ex) {
					}
					// Posted even when loading threw; the adapter is then refreshed with the list
					// it already had.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	private void loadData() {
		// Runs on the worker thread and replaces the field that the click listener and
		// initLoadData read.
		list = RegisterControlService.getCrops(this);
	}

	private void initLoadData() {
		Adapter.setList(list);
		Adapter.notifyDataSetChanged();
	}
}
