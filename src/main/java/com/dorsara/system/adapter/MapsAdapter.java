/*
 * Lists rows from a list of maps: each row is inflated from item_zuowuxuanze and shows the map's
 * "tv1" entry.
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

/**
 * 身份类型列表适配器，每行显示 "tv1" 的文字
 */
public class MapsAdapter extends BaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater layoutInflater;

	public MapsAdapter(Context context, List<Map<String, Object>> data) {
		this.data = data;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// data must not be null here, since the size is read without a check.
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
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_zuowuxuanze, null);
			// iv2 is hidden once, when the row is inflated; a recycled row keeps that state, so it
			// is not hidden again on reuse.
			convertView.findViewById(R.id.iv2).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tv1)).setText((String) data.get(position).get("tv1"));
		return convertView;
	}
}
