/*
 * Shows a list of six built-in sample entries with a back button and a search button that opens
 * JishousousuoActivity. Tapping any row opens JishouViewActivity. The inner adapter Item binds the
 * string values under the keys tv0 to tv5 of each map to the TextViews of the same ids in
 * item_report. It keeps a Zujian holder in each row's tag so that recycled rows skip the
 * findViewById lookups.
 */
package com.dorsara.system.activity.shouye;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JishouListActivity extends JEREHBasePullListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jishou_list);
		initData(); // 初始化数据
		initList(); // 初始化列表
	}

	/**
	 * Despite its name, this loads no data: it only wires the back button, which finishes the
	 * activity, and the search button.
	 */
	private void initData() {
		findViewById(R.id.btn_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.sousuo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(JishouListActivity.this,
						JishousousuoActivity.class,
						Constans.Animation.SLIDE_RIGHT);
			}
		});
	}

	private void initList() {
		ListView listV = (ListView) this.findViewById(R.id.list);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Builds six rows for i from 0 to 5; only tv0 changes, from "2.0" to "2.5", and every
		// other field is the same in each row.
		for (int i = 0; i < 6; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tv0", "2."+i);
			map.put("tv1", "小麦收割");
			map.put("tv2", "四星机手");
			map.put("tv3", "45");
			map.put("tv4", "山东省济南市历下区...");
			map.put("tv5",
					"10年老机手,经验丰富,干活细致,活好价钱低,好交朋友可以运粮...");
			list.add(map);
		}

		listV.setAdapter(new Item(JishouListActivity.this, list));
		listV.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position is ignored, so every row opens the same screen and passes
				// it no row data.
				ActivityAnimationUtils.commonTransition(JishouListActivity.this,
						JishouViewActivity.class,
						Constans.Animation.SLIDE_RIGHT);
			}
		});
	}

	/**
	 * Each map in data is one row, and its keys tv0 to tv5 must match the view ids the holder
	 * fills.
	 */
	public class Item extends BaseAdapter {
		private List<Map<String, Object>> data; // 定义数组用来装载数据
		private LayoutInflater layoutInflater; // 布局装载器对象
		private Context context; // 上下文对象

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
			// Returns the position, not the row's map, so code that needs the row's values must
			// read them from data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Zujian zujian = null;
			// A fresh row is inflated with a null parent and looked up once; a recycled row gets
			// its views back from the Zujian tag.
			if (convertView == null) { // 判断view是否为空
				zujian = new Zujian(); // 创建组件类对象
				convertView = layoutInflater.inflate(R.layout.item_report, null);
				// 获取控件对象
				zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
				zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				zujian.tv5 = (TextView) convertView.findViewById(R.id.tv5);
				convertView.setTag(zujian); // 给view设置标签
			} else {
				zujian = (Zujian) convertView.getTag(); // 取出标签，从而得到对象
			}

			// Each value is cast to String, so a row map holding a value of another type under one
			// of these keys would throw here.
			zujian.tv0.setText((String) data.get(position).get("tv0"));
			zujian.tv1.setText((String) data.get(position).get("tv1"));
			zujian.tv2.setText((String) data.get(position).get("tv2"));
			zujian.tv3.setText((String) data.get(position).get("tv3"));
			zujian.tv4.setText((String) data.get(position).get("tv4"));
			zujian.tv5.setText((String) data.get(position).get("tv5"));

			return convertView;
		}

		// 创建组件类
		public final class Zujian {

			public TextView tv0;
			public TextView tv1;
			public TextView tv2;
			public TextView tv3;
			public TextView tv4;
			public TextView tv5;
		}
	}
}
