/*
 * Lists MoneyList entries as three-column rows: type name, date and formatted amount. getCount
 * records whether the list is empty in a flag that getView reads, so it must run on the current
 * list first. A typeId of 1 shows the amount with a leading "+" in the yellow colour; every other
 * typeId shows it unprefixed in green.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.MoneyList;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class MoneyListAdapter extends BaseAdapter {

	/**
	 * Written by getCount and read by getView; it stays stale after setList until the next
	 * getCount.
	 */
	private boolean isEmpty = false;

	private List<?> list;

	private LayoutInflater mInflater;

	private Context context;

	/**
	 * Receiver for reflectMethod, called by method name at runtime.
	 */
	private Object obj;

	private View view;

	public MoneyListAdapter(Context context, List<?> list, Object obj) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.setContext(context);
		this.obj = obj;
	}

	@Override
	public int getCount() {
		int i = 0;
		if (list == null || list.isEmpty()) {
			isEmpty = true;
		} else {
			isEmpty = false;
			i = list.size();
		}
		return i;

	}

	@Override
	public Object getItem(int location) {
		// Always null; records are read through getList.
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {

		try {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();

				// Inflated with no parent; the three text views are cached in the tag for
				// recycling.
				convertView = mInflater.inflate(R.layout.item_money, null);

				viewHolder.item1 = (TextView) convertView.findViewById(R.id.item1);

				viewHolder.item2 = (TextView) convertView.findViewById(R.id.item2);

				viewHolder.item3 = (TextView) convertView.findViewById(R.id.item3);

				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				// A null entry is skipped, so a recycled row keeps its previous text.
				if (list.get(location) != null) {					
					
					MoneyList score = (MoneyList) list.get(location);
					
					viewHolder.item1.setText(score.getTypeName());
					// Replaces the "T" date-time separator with a space. A null date is shown as
					// empty text.
					viewHolder.item2.setText(score.getAddDate() == null ? "" : score.getAddDate().replace("T", " "));
					// For example, typeId 1 shows "+" followed by the amount formatted by
					// DataUtil.StringToDouble, and any other typeId shows the formatted amount
					// alone.
					if(score.getTypeId()==1){
						viewHolder.item3.setText("+"+DataUtil.StringToDouble(score.getMoney()));
						// Uses the context field, so a context set with setContext is used from
						// the next bind on.
						viewHolder.item3.setTextColor(context.getResources().getColor(
								R.color.yellow_content1));
					}else{
						viewHolder.item3.setText(""+DataUtil.StringToDouble(score.getMoney()));
						viewHolder.item3.setTextColor(context.getResources().getColor(
								R.color.green_content1));
					}
				}
			}

		} catch (Exception e) {
		}

		// Binding exceptions are dropped without output, and the row is returned as far as it was
		// bound.
		return convertView;
	}

	/**
	 * Finds obj's public onShortcutMenuClickListener(Integer, Integer) and invokes it with tag and
	 * idx. Failures are only printed.
	 */
	public void reflectMethod(Integer tag, Integer idx) {
		try {
			Method cMethod = obj.getClass().getMethod(
					"onShortcutMenuClickListener",
					Class.forName("java.lang.Integer"),
					Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, tag, idx);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Holds the three text views of one inflated row for reuse.
	 */
	public final class ViewHolder {

		public TextView item1;
		public TextView item2;
		public TextView item3;
		
	}

	/**
	 * @return the list
	 */
	public List<?> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<?> list) {
		// The new list is used from the next getCount, which also resets isEmpty.
		this.list = list;
	}

	/**
	 * @return the mInflater
	 */
	public LayoutInflater getmInflater() {
		return mInflater;
	}

	/**
	 * @param mInflater
	 *            the mInflater to set
	 */
	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}

}
