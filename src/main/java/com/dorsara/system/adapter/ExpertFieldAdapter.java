/*
 * Fills a grid of expert fields: each cell is inflated from item_expert_field and shows the
 * field's name in tv1, and setMenus swaps in a new list.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.system.model.ExpertField;
import com.valdafen.farmer_mobile.R;

import java.util.List;

/**
 * 专家领域宫格，每格显示领域名称
 */
public class ExpertFieldAdapter extends BaseAdapter {

	private List<ExpertField> menus;

	private LayoutInflater mInflater;

	public ExpertFieldAdapter(Context context, List<ExpertField> menus) {
		mInflater = LayoutInflater.from(context);
		this.menus = menus;
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells, so the grid can be built before any data arrives.
		return menus == null ? 0 : menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when no recycled view is offered, and the text is set on every
		// call so a reused cell shows the right name.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_expert_field, null);
		}
		((TextView) convertView.findViewById(R.id.tv1)).setText(menus.get(position).getName());
		return convertView;
	}

	/**
	 * Replacing the list does not redraw the grid; notifyDataSetChanged has to be called
	 * afterwards for the new items to appear.
	 */
	public void setMenus(List<ExpertField> menus) {
		this.menus = menus;
	}
}
