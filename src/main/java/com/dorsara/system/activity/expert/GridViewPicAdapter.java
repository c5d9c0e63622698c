/*
 * Feeds a grid of Bitmaps, one pic_item cell each, reusing cells through a ViewHolder stored as
 * the view tag. The last bitmap's cell is drawn CENTER_INSIDE; other cells get back the scale type
 * their layout started with. Tapping any cell calls a public onShortcutMenuClickListener(Integer)
 * on the supplied object by reflection, passing the cell position.
 */
package com.dorsara.system.activity.expert;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorsara.platform.activity.baidu.FilterImageView;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class GridViewPicAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Bitmap> menus;
	private Context context;
	
	private Object obj;

	public GridViewPicAdapter(Context ctx,List<Bitmap> menu,Object obj) {
		this.context = ctx;
		this.obj = obj;
		mInflater = LayoutInflater.from(ctx);
		this.menus = menu;
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 cells, so getView is never asked for a missing bitmap.
		return menus != null && !menus.isEmpty() ? menus.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bitmap.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		    try{
		    	ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.pic_item, null);
				holder.text = (FilterImageView) convertView.findViewById(R.id.post_add_pic);
				// Saves the layout's original scale type once per new cell, so a reused cell that
				// was last can be restored.
				holder.defaultScaleType = holder.text.getScaleType();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setImageBitmap(menus.get(position));
			// With three bitmaps, only position 2 is centred inside; positions 0 and 1 use the
			// saved scale type.
			if(position == (menus.size()-1)){
				holder.text.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				holder.text.setScaleType(holder.defaultScaleType);
			}
			
			// Set on every bind so a reused cell reports its current position, not the one it was
			// created for.
			holder.text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 图片点击回调
					reflectMethod(position);
				}
			});
		    } catch(Exception e){
		    	
		    }

		return convertView;
	}

	public final class ViewHolder {
		public FilterImageView text;
		public ImageView.ScaleType defaultScaleType;

	}

	
	
	/**
	 * The position is boxed, and getMethod needs the parameter type to be exactly Integer; a
	 * method taking int is not found. Failures are printed.
	 */
	public void reflectMethod(Integer tag){
		try {
		Method cMethod;
			cMethod = obj.getClass().getMethod(
					"onShortcutMenuClickListener",Class.forName("java.lang.Integer"));
			
		
		 cMethod.invoke(obj,tag);    
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	

	

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public List<Bitmap> getMenus() {
		return menus;
	}

	/**
	 * Only swaps the list reference. The grid shows the new bitmaps after the adapter is notified
	 * or rebound.
	 */
	public void setMenus(List<Bitmap> menus) {
		this.menus = menus;
	}

}
