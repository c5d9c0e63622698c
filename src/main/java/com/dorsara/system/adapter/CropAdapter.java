/*
 * Shows a list of Crops as rows of the item_crop layout, setting each row's text to the crop's
 * name. getCount stores in isEmpty whether the list has entries, and getView checks that flag
 * before filling a row, so a row is only filled after the list has been counted. reflectMethod
 * passes an id and a position to the obj given at construction.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.system.model.Crops;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 
 * @描述：作物列表适配器
 */
public class CropAdapter extends BaseAdapter {

	private List<?> list;
	/**
	 * Written by each getCount call and read by getView.
	 */
	private boolean isEmpty = false;
	private View view;
	private LayoutInflater mInflater;
	private Object obj;
private Context context;

	public CropAdapter(Context context, List<?> list, Object obj) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		setContext(context);
		
		this.obj = obj;
	}

	@Override
	public int getCount() {
		int cnt = 0;
		if (list != null && !list.isEmpty()) {
			isEmpty = false;
			cnt = list.size();
		} else {
			isEmpty = true;
		}
		return cnt;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			
			
			// A new view gets a new holder kept in its tag; a recycled view gives back the holder
			// it already has.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_crop, null);
				holder.tv2 = ((TextView) convertView
						.findViewById(R.id.tv2));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// An empty list or a null element leaves the row as inflated or recycled. An element
			// that is not a Crops throws, and the exception is caught, so the row is returned
			// unchanged.
			if (!isEmpty && list.get(location) != null) {
				final int loc=location;
				final Crops Crop = (Crops) list.get(loc);
				
				holder.tv2.setText(Crop.getName());
				
			}

		} catch (Exception e) {

		}
		return convertView;
	}

	/**
	 * 
	 * @方法：反向设置按钮等点击事件
	 * @param id
	 * @param pos
	 */
	public void reflectMethod(Integer id, Integer pos) {
		try {

			// Looks up a public onShortcutMenuClickListener(Integer, Integer) on obj's class and
			// calls it with id and pos; any failure in the lookup or the call is printed and
			// otherwise ignored.
			Method cMethod = obj.getClass().getMethod(
					"onShortcutMenuClickListener",
					Class.forName("java.lang.Integer"),
					Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, id, pos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}

	public final class ViewHolder {
		public TextView tv2;
	}
	

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
