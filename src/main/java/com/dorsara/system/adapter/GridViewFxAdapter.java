/*
 * Fills a grid with menu tiles, each showing an icon and a title from a GridMenu. For each item,
 * getView chooses where the icon comes from. It is either a remote URL loaded through the shared
 * ImageLoader with the application's display options, or a local drawable resource id.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.GridMenu;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class GridViewFxAdapter extends BaseAdapter {

	private List<GridMenu> menus;

	private Context context;

	private LayoutInflater mInflater;

	public GridViewFxAdapter(Context context, List<GridMenu> menus) {
		this.context = context;
		mInflater = LayoutInflater.from(context);		
		this.menus = menus;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero tiles.
		return (menus == null || menus.isEmpty()) ? 0 : menus.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the GridMenu at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.fx_gridview_item, null);

				viewHolder.img = (ImageView) convertView.findViewById(R.id.img);

				viewHolder.title = (TextView) convertView
						.findViewById(R.id.title);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// An isUrl of 1 loads getUrl from the network. Any other value treats getUrlId as a
			// drawable resource id.
			if (menus.get(position).getIsUrl() == 1) {		
				try {
					ImageLoader.getInstance().displayImage(menus.get(position).getUrl(),
							new ImageViewAware(viewHolder.img),
							CustomApplication.getInstance().getOptions(), null, null);
				} catch (Exception e) {
					e.printStackTrace();
					viewHolder.img.setImageResource(R.drawable.logo);
				}				
			} else {
				viewHolder.img.setImageResource(menus.get(position).getUrlId());
			}
			
			viewHolder.title.setText(menus.get(position).getTitle());

		} catch (Exception e) {
		}
		// Any other binding exception is dropped without output, and the tile is returned as far
		// as it was bound.
		return convertView;
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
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
	 * @return the menus
	 */
	public List<GridMenu> getMenus() {
		return menus;
	}

	/**
	 * @param menus
	 *            the menus to set
	 */
	public void setMenus(List<GridMenu> menus) {
		// The new list is read on the next getCount and getView.
		this.menus = menus;
	}
}
