/*
 * Shows a list of ItemIdName entries as item_crop_list rows, each with a name and an icon that
 * show whether the entry is selected. When a row is first inflated, the layout's own text colours
 * and image are saved in its holder. This lets a recycled row go back to its unselected look after
 * showing a selected entry. getCount sets isEmpty for getView to check, and reflectMethod passes
 * an id and a position to the obj given at construction.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 
 * @描述：作物列表适配器
 */
public class CropsListAdapter extends BaseAdapter {

	private List<?> list;
	private boolean isEmpty = false;
	private View view;
	private LayoutInflater mInflater;
	private Object obj;
private Context context;

	public CropsListAdapter(Context context, List<?> list, Object obj) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		setContext(context);
		
		this.obj = obj;
		this.context=context;
	}

	@Override
	public int getCount() {
		int cnt = 0;
		// A null or empty list reports zero rows and sets isEmpty, which getView then checks.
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
			
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_crop_list, null);
				holder.item1 = ((TextView) convertView
						.findViewById(R.id.item1));
				holder.item2= ((ImageView) convertView
						.findViewById(R.id.item2));
				// Taken before any binding changes the views, so they keep the layout's default
				// look.
				holder.defaultColors = holder.item1.getTextColors();
				holder.defaultImage = holder.item2.getDrawable();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty && list.get(location) != null) {
				final int loc=location;
				ItemIdName item =(ItemIdName) list.get(loc);
				// Both branches set the colour and the image, so a recycled row never keeps the
				// previous entry's selected look.
				if(item.isSelete()){
					holder.item1.setTextColor(context.getResources().getColor(R.color.etian_green));
					 holder.item2.setImageResource(R.drawable.img_selete_1);
				} else {
					holder.item1.setTextColor(holder.defaultColors);
					holder.item2.setImageDrawable(holder.defaultImage);
				}
				holder.item1.setText(item.getName());
				
				
				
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

			// Needs a public onShortcutMenuClickListener(Integer, Integer) on obj's class; any
			// failure is printed and the call has no other effect.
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

	/**
	 * Only replaces the reference; the list on screen changes only once the adapter is told its
	 * data has changed.
	 */
	public void setList(List<?> list) {
		this.list = list;
	}

	public final class ViewHolder {
		public TextView item1;
		public ImageView item2;
		public ColorStateList defaultColors;
		public Drawable defaultImage;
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
