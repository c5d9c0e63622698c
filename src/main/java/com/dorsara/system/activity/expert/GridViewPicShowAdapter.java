/*
 * Adapter for a picture grid built from a list of strings. The exact entry "imgBtn" becomes an add
 * button with a bundled icon, and every other entry is handed to Universal Image Loader as an
 * image address. Each cell's click is forwarded by reflection to a public
 * onShortcutMenuClickListener(Integer, Integer) method on the callback object given to the
 * constructor. The cell position is passed first and a type code second (1 picture, 2 add button).
 */
package com.dorsara.system.activity.expert;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorsara.platform.activity.baidu.FilterImageView;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 
 * 选择显示图片
 */
public class GridViewPicShowAdapter extends BaseAdapter {
	
	/**
	 * 点击回调对象
	 */
	private Object obj;
	
	private LayoutInflater mInflater;
	
	private List<String> menus;
	
	private Context context;

	/**
	 * The callback object must expose a public onShortcutMenuClickListener(Integer, Integer);
	 * otherwise clicks only print a stack trace in reflectMethod.
	 */
	public GridViewPicShowAdapter(Context c, List<String> menus, Object obj) {
		this.context = c;
		this.obj = obj;
		mInflater = LayoutInflater.from(c);
		this.menus = menus;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero cells, so getView never indexes into it in that case.
		return (menus != null && !menus.isEmpty()) ? menus.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the string stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			final int temp = position;
			ViewHolder viewHolder = new ViewHolder();
			// Each call inflates a new pic_item cell and overwrites convertView with it.
			convertView = mInflater.inflate(R.layout.pic_item, null);
			viewHolder.text = (FilterImageView) convertView
					.findViewById(R.id.post_add_pic);
			convertView.setTag(viewHolder);
			// Only an exact "imgBtn" entry takes the add-button branch; anything else, an empty
			// string included, is treated as an image address.
			if (menus.get(position).equals("imgBtn")) {
				viewHolder.text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_add));
				viewHolder.text.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				viewHolder.text.setOnClickListener(new View.OnClickListener() {
		 			@Override
		 			public void onClick(View v) {
		 				reflectMethod(2, temp);// 点击按钮
		 			}
		 		});
			} else {
				try {
					// Loads into the cell with the application's shared display options; if the
					// call itself throws, the bundled logo is shown instead.
					ImageLoader.getInstance().displayImage(menus.get(position), new ImageViewAware(viewHolder.text), CustomApplication.getInstance().getOptions(), null, null);
				} catch (Exception e) {
					e.printStackTrace();
					viewHolder.text.setImageResource(R.drawable.logo);
				}
				viewHolder.text.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolder.text.setOnClickListener(new View.OnClickListener() {
		 			@Override
		 			public void onClick(View v) {
		 				reflectMethod(1, temp);// 点击图片
		 			}
		 		});
			}
		} catch (Exception e) {

		}
		
		return convertView;
	}

	public final class ViewHolder {
		public FilterImageView text;
	}
	
	/**
	 * 利用反射调用
	 * @param type 1 图片 2 按钮
	 * @param tag 位置
	 */
	public void reflectMethod(Integer type, Integer tag) {
		try {
			// getMethod finds only public methods, inherited ones included; the arguments go in as
			// (tag, type), so the callback's first parameter receives the position and the second
			// the type code.
			Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener", Class.forName("java.lang.Integer"), Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, tag, type);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public List<String> getMenus() {
		return menus;
	}

	/**
	 * Replaces the list reference only; callers must call notifyDataSetChanged for the grid to
	 * redraw.
	 */
	public void setMenus(List<String> menus) {
		this.menus = menus;
	}
	
}
