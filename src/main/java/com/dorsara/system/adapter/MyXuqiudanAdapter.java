/*
 * Binds string-keyed maps to item_report rows, copying the values under keys tv0 to tv5 into six
 * text views and colouring a ball by row position. Views are inflated once, and their widgets are
 * cached in a Zujian tag for reuse. getItem and getItemId return the position.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;

import java.util.List;
import java.util.Map;

public class MyXuqiudanAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * The constructor keeps a reference to the caller's list; each map must hold String values
	 * under tv0 to tv5.
	 */
	private List<Map<String, Object>> data;

	public MyXuqiudanAdapter(Context context, List<Map<String, Object>> data) {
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
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Zujian zujian = null;
		if (convertView == null) {
			zujian = new Zujian();
			// 获得组件，实例化组件
			convertView = layoutInflater.inflate(R.layout.item_report,
					null);
			zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
			zujian.tv1 = (TextView) convertView
					.findViewById(R.id.tv1);
			zujian.tv2 = (TextView) convertView
					.findViewById(R.id.tv2);
			zujian.tv3 = (TextView) convertView
					.findViewById(R.id.tv3);
			zujian.tv4 = (TextView) convertView
					.findViewById(R.id.tv4);
			zujian.tv5 = (TextView) convertView
					.findViewById(R.id.tv5);
			convertView.setTag(zujian);
		} else {
			zujian = (Zujian) convertView.getTag();
		}
		// There is no catch here. A non-String value throws ClassCastException out of getView, and
		// a null map entry throws NullPointerException.
		zujian.tv0.setText((String) data.get(position).get("tv0" ));
		zujian.tv1.setText((String) data.get(position).get("tv1" ));
		zujian.tv2.setText((String) data.get(position).get("tv2" ));
		zujian.tv3.setText((String) data.get(position).get("tv3"));
		zujian.tv4.setText((String) data.get(position).get("tv4" ));
		zujian.tv5.setText((String) data.get(position).get("tv5"));

		//设置圆球颜色
		int locat = position%3;
		if(locat==0){
			convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan4);
		}else if(locat==1){
			convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan2);
		}else{
			convertView.findViewById(R.id.iv_yuan).setBackgroundResource(R.drawable.yuan3);
		}
		return convertView;
	}

	public final class Zujian {
		public TextView tv0, tv1, tv2, tv3, tv4, tv5;
	}
}
