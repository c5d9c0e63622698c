/*
 * Shows the payment success page with a list. initList builds six rows of fixed text as maps keyed
 * tv0 to tv6 and gives them to the inner Item adapter. Item's getView copies each map's values
 * into the matching TextViews of an item_zhifuchenggong row, reusing row views through the Zujian
 * holder kept in each view's tag.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功界面
 * 
 */
public class ZhifuchenggongViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhifuchenggong_view);
		initList();
	}

	private void initList() {
		ListView listV = (ListView) findViewById(R.id.listView);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// All six rows carry the same text except tv0, which runs from "2.0" to "2.5".
		for (int i = 0; i < 6; i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tv0", "2." + i);
			map.put("tv1", "小麦收割");
			map.put("tv2", "45");
			map.put("tv3", "四星机手");
			map.put("tv4", "作业能力:收获 深翻");
			map.put("tv5", "山东省济南市历下区...");
			map.put("tv6", "10年老机手,经验丰富,干活细致,活好价钱低,好交朋友可以运粮...");
			list.add(map);
		}

		Item item = new Item(ZhifuchenggongViewActivity.this, list);
		listV.setAdapter(item);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	// 列表适配器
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
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row map, so code needing the data must index
			// data directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Zujian zujian = null;
			// A new row is inflated and its seven TextViews are looked up once; a recycled
			// convertView reuses the holder from its tag and skips findViewById.
			if (convertView == null) {
				zujian = new Zujian();
				// Inflated without a parent, so the item root's layout params are not resolved
				// against the list.
				convertView = layoutInflater.inflate(R.layout.item_zhifuchenggong, null);

				zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
				zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				zujian.tv5 = (TextView) convertView.findViewById(R.id.tv5);
				zujian.tv6 = (TextView) convertView.findViewById(R.id.tv6);
				convertView.setTag(zujian);
			} else {
				zujian = (Zujian) convertView.getTag();
			}
			// Each value is cast to String, so a map entry of another type would throw
			// ClassCastException here.
			zujian.tv0.setText((String) data.get(position).get("tv0"));
			zujian.tv1.setText((String) data.get(position).get("tv1"));
			zujian.tv2.setText((String) data.get(position).get("tv2"));
			zujian.tv3.setText((String) data.get(position).get("tv3"));
			zujian.tv4.setText((String) data.get(position).get("tv4"));
			zujian.tv5.setText((String) data.get(position).get("tv5"));
			zujian.tv6.setText((String) data.get(position).get("tv6"));
			return convertView;
		}

		/** 组件 **/
		public final class Zujian {
			public TextView tv0;
			public TextView tv1;
			public TextView tv2;
			public TextView tv3;
			public TextView tv4;
			public TextView tv5;
			public TextView tv6;
		}
	}

}
