/*
 * Shows land records as rows with an area line and a name line. getCount records whether the list
 * is empty in a flag that getView reads, so it must run on the current list first. The area line
 * is built as HTML, with the mu value enlarged in orange, followed by the unit and, when the chunk
 * count is not zero, the count in parentheses.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.model.Land;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Land List Adapter
 * 
 */
public class LandListAdapter extends BaseAdapter {

	/**
	 * Written by getCount and read by getView; it is not updated by setList.
	 */
	private boolean isEmpty = false;

	private List<?> list;

	private LayoutInflater mInflater;

	private Context context;

	/**
	 * Target of reflectMethod callbacks, found by method name at runtime.
	 */
	private Object obj;

	private View view;


	public LandListAdapter(Context context, List<?> list, Object obj) {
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

				convertView = mInflater.inflate(
						R.layout.item_my_land, null);
				// Only tv0 and tv1 are looked up here; the other holder fields stay null.
				viewHolder.tv0=(TextView)convertView.findViewById(R.id.tv0);
				
				viewHolder.tv1 = (android.widget.TextView) convertView
						.findViewById(R.id.tv1);

				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				// A null entry leaves the recycled view's text as it was.
				if (list.get(location) != null) {

					Land land = (Land) list.get(location);
					
					// A chunk count of 0 shows only the area. For example, mu 12 and chunk 3 show
					// "12亩(3块地)".
					if(land.getChunk()==0){
						viewHolder.tv0.setText(Html.fromHtml("<big><font  color='#FEB315'>"+
								land.getMu()+"</font></big><font color='#000'>亩</font>"));
					}else{
						viewHolder.tv0.setText(Html.fromHtml("<big><font  color='#FEB315'>"
								+land.getMu()+"</font></big><font color='#000'>亩(" +
								land.getChunk()+"块地)"+"</font>"));
					}
					
					viewHolder.tv1.setText(StringUtil.formatString(land
							.getName()));		
				}
			}

		} catch (Exception e) {
			// Binding failures are printed to standard output, and the row is returned as far as
			// it was bound.
			System.out.println(e);
		}
		return convertView;
	}

	/**
	 * Invokes obj's public onShortcutMenuClickListener(Integer, Integer) with tag and idx. A
	 * lookup or invocation failure prints a stack trace.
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
	 * Caches the row's child views on the tag; only tv0 and tv1 are filled.
	 */
	public final class ViewHolder {
		
		public TextView tv0;
		
		public TextView tv1;
		
		public TextView tv2;
		
		public TextView tv3;
		
		public TextView tv4;
		
		public TextView tv5;
		
		public TextView tv6;
		
		public TextView tv7;
		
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
		// Read on the next getCount, which also refreshes isEmpty.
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
