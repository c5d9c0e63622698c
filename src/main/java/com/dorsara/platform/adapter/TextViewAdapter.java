/*
 * Shows a list of HTML-formatted strings, one row each, and reports a single row with all its
 * views hidden when the list is null or empty. getCount sets the isEmpty flag that getView reads,
 * so after setList the rows change only once getCount runs again.
 */
package com.dorsara.platform.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;

import java.util.List;

public class TextViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> list;
	private boolean isEmpty = false;

	public TextViewAdapter(Context context, List<String> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);

	}

	/**
	 * A null or empty list still gives a count of 1, which is the blank placeholder row.
	 */
	public int getCount() {
		int itemCount = 0;
		if (list == null || list.isEmpty()) {
			itemCount = 1;
			isEmpty = true;
		} else {
			isEmpty = false;
			itemCount = list.size();
		}
		return itemCount;
	}

	/**
	 * Items are not exposed through the adapter: getItem always returns null and getItemId always
	 * returns 0, so callers use getList for the data.
	 */
	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder holder;
		try {
			// A new row inflates the layout and keeps its child views in a ViewHolder stored as
			// the tag. A recycled row reuses that holder instead of looking the views up again.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.jereh_list_item_layout, null);
				holder.title = (TextView) convertView.findViewById(R.id.textView);
				holder.icon = (ImageView) convertView.findViewById(com.fenlarix.im.timchat.R.id.icon);
				holder.itemLine = convertView.findViewById(R.id.itemLine);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				holder.title.setGravity(Gravity.LEFT);
				holder.title.setText(Html.fromHtml(list.get(location)));
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.GONE);
				holder.itemLine.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
				holder.title.setVisibility(View.GONE);
				holder.itemLine.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView title;
		public ImageView icon;
		public View itemLine;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

}
