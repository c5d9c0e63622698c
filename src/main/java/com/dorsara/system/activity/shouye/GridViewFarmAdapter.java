/*
 * Binds a list of ItemIdName entries to grid cells that show each name. Each cell's selected state
 * comes from the entry's isSelete flag, so the layout can highlight it. A null or empty list gives
 * zero cells. setMenus swaps the list without refreshing the view.
 */
package com.dorsara.system.activity.shouye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.valdafen.farmer_mobile.R;

import java.util.List;

/**
 * 作物/作业类型网格：显示名称，选中项高亮
 */
public class GridViewFarmAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<ItemIdName> menus;

	public GridViewFarmAdapter(Context c, List<ItemIdName> menus) {
		this.mInflater = LayoutInflater.from(c);
		this.menus = menus;
	}

	@Override
	public int getCount() {
		if (null != menus && !menus.isEmpty())
			return menus.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_grid_farm, null);
		}
		name = (TextView) convertView.findViewById(R.id.name);
		ItemIdName item = menus.get(position);
		name.setText(item.getName());
		// Selection is set on every bind so a recycled cell does not keep an old highlight.
		name.setSelected(item.isSelete());
		return convertView;
	}

	public void setMenus(List<ItemIdName> menus) {
		this.menus = menus;
	}
}
