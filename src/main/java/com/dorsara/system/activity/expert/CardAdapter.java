/*
 * Turns a list of Maps entries into rows that show each entry's name. A selected entry, marked by
 * its isSelete flag, gets green text and a visible check icon; any other entry gets the plain
 * colour with the icon hidden. Selection state lives in the Maps objects, so callers change the
 * flags and then refresh the view. setData replaces the list without notifying the view.
 */
package com.dorsara.system.activity.expert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.system.model.Maps;
import com.valdafen.farmer_mobile.R;

import java.util.List;

/**
 * 身份类型列表适配器，选中的一项显示勾选图标
 */
public class CardAdapter extends BaseAdapter {
	private List<Maps> data;
	private LayoutInflater layoutInflater;

	public CardAdapter(Context context, List<Maps> data) {
		this.data = data;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Requires a non-null list.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_zuowuxuanze, null);
		}
		Maps maps = data.get(position);
		TextView tv1 = (TextView) convertView.findViewById(R.id.tv1);
		tv1.setText(maps.getName());
		// Colour and icon are set on every call because a recycled row still carries the state of
		// the row it showed before.
		tv1.setTextColor(convertView.getResources().getColor(maps.isSelete() ? R.color.etian_green : R.color.text_sort0));
		((ImageView) convertView.findViewById(R.id.iv2)).setVisibility(maps.isSelete() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	public void setData(List<Maps> data) {
		this.data = data;
	}
}
