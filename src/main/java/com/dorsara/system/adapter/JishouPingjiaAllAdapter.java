/*
 * Lists Comment records as review rows, each with name, work type, date and content text, a
 * circular head image and a star rating. getCount records whether the list is empty in a flag that
 * getView reads, so getCount must run on the current list first. The head image does not come from
 * the Comment. When PlatformConstans.OBJECT_MAP holds a DRIVER_INFO entry, every row loads the
 * same URL stored under HEADIMG.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Comment;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.lang.reflect.Method;
import java.util.List;

public class JishouPingjiaAllAdapter extends BaseAdapter {

	/**
	 * Written by getCount and read by getView. It keeps its old value after setList until getCount
	 * runs.
	 */
	private boolean isEmpty = false;

	private List<?> list;

	private LayoutInflater mInflater;

	private Context context;

	/**
	 * Target of reflectMethod; its class needs a public onShortcutMenuClickListener(Integer,
	 * Integer) method.
	 */
	private Object obj;

	private View view;


	public JishouPingjiaAllAdapter(Context context, List<?> list, Object obj) {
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
		// Always null; callers read records through getList.
		return null;
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		// Any exception while binding is printed, and the row is returned as far as it
		// was bound.
		try {
			ViewHolder viewHolder;
			// A new view is inflated with no parent and its lookups are cached in the tag.
			// Recycled views reuse that holder.
			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = mInflater.inflate(
						R.layout.item_jishou_pingjia_all, null);

				viewHolder.tv1 = (android.widget.TextView) convertView
						.findViewById(R.id.tv1);

				viewHolder.tv2 = (android.widget.TextView) convertView
						.findViewById(R.id.tv2);

				viewHolder.tv3 = (TextView) convertView
						.findViewById(R.id.tv3);

				viewHolder.tv4 = (TextView) convertView
						.findViewById(R.id.tv4);
				viewHolder.headImg = (CircularImage) convertView
						.findViewById(R.id.headImg);
				viewHolder.room_ratingbar = (RatingBar) convertView
						.findViewById(R.id.room_ratingbar);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (!isEmpty) {
				// A null entry is skipped, so a recycled view keeps the previous row's content.
				if (list.get(location) != null) {

					Comment cm = (Comment) list.get(location);

					// Every text field goes through StringUtil.formatString before it is shown.
					viewHolder.tv1.setText(StringUtil.formatString(cm
							.getMachinerName()));
					viewHolder.tv2.setText(StringUtil.formatString(cm
							.getWorkTypeName()));
					viewHolder.tv3.setText(StringUtil.formatString(cm
							.getAddDate()));

					viewHolder.tv4.setText(StringUtil.formatString(cm
							.getContent()));

					try {
						// Without a DRIVER_INFO entry, headImg is not touched, so a recycled row
						// keeps its previous picture.
						if (PlatformConstans.OBJECT_MAP.get("DRIVER_INFO") != null) {
							// The cast expects a String under HEADIMG. Any other type throws
							// ClassCastException, which the catch below handles by showing the
							// logo.
							String url = (String) PlatformConstans.OBJECT_MAP
									.get("HEADIMG");
							ImageLoader.getInstance().displayImage(url,
									new ImageViewAware(viewHolder.headImg),
									CustomApplication.getInstance().getOptions(), null, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
						viewHolder.headImg.setImageResource(R.drawable.logo);
					}

					// The score is turned into text and parsed back. A value that is not numeric
					// shows as a zero rating, so a recycled row does not keep its previous rating.
					Float star = 0f;
					try {
						star = Float.parseFloat(StringUtil.formatString(""
								+ cm.getScore()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					viewHolder.room_ratingbar.setRating(star);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Looks up obj's public two-Integer method by name at runtime and calls it with tag and idx.
	 * Any failure only prints a stack trace.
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
	 * headImg and room_ratingbar are package-private, unlike the text fields.
	 */
	public final class ViewHolder {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		CircularImage headImg;
		RatingBar room_ratingbar;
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
		// Takes effect on the next getCount, which also updates isEmpty.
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
		// Stored for later use; the inflater created in the constructor keeps the original
		// context.
		this.context = context;
	}



}
