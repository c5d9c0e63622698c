/*
 * Shows RecommendDetail records as rows of the item_recommend layout. Each row has a round head
 * image and a text view with the nickname and a masked mobile number. getCount sets isEmpty for
 * getView to read. The image is loaded through the shared ImageLoader with CustomApplication's
 * options. reflectMethod invokes onShortcutMenuClickListener(Integer, Integer) on the
 * constructor's obj.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.activity.wode.entity.RecommendDetail;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.lang.reflect.Method;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {
	private List<?> list;
	private LayoutInflater mInflater;
	private Context context;
	private boolean isEmpty = false;
	private View view;
	private Object obj;
	
	public RecommendListAdapter(Context context, List<?> list,Object obj) {
		super();
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.setContext(context);
		this.obj = obj;
	}
	
	public int getCount() {
		int count = 0;
		if (list != null && !list.isEmpty()) {
			count = list.size();
			isEmpty = false;
		} else {
			isEmpty = true;
		}
		return count;
	}

	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int location) {
		return 0;
	}
	
	public View getView(int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_recommend, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				holder.img = (CircularImage) convertView.findViewById(R.id.headImg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (!isEmpty) {
				if (list.get(location) != null) {
					final int loc = location;
					RecommendDetail m = (RecommendDetail) list.get(loc);
                    // If starting the image load throws, the logo drawable is shown in its place.
                    try {
                        ImageLoader.getInstance().displayImage(StringUtil.formatString(m.getUrl()),
                                new ImageViewAware(holder.img), CustomApplication.getInstance()
                                        .getOptions(), null, null);
                    }catch(Exception e){
                        e.printStackTrace();
                        holder.img.setImageResource(R.drawable.logo);
                    }
					// A null mobile, or one shorter than 10 characters, is overwritten in the
					// record itself with eleven asterisks. This guarantees the substring calls
					// below have at least 10 characters to work on.
					if(m.getMobile()==null || m.getMobile().length()<10){
						m.setMobile("***********");
					}
					// Keeps the first three characters and everything from index 7, with four
					// asterisks between them. 12345678901 becomes 123****8901, and a 10-character
					// number keeps only three trailing digits.
					holder.tv1.setText(m.getNickName()+"\n"+m.getMobile().substring(0,3)+"****"+m.getMobile().substring(7));
				}
			}
		} catch (Exception e) {

		}
		return convertView;
	}
	
	public final class ViewHolder {
		public TextView tv1,tv4;
		public com.dorsara.platform.ui.CircularImage img;
	}
	
	/**
	 * 反射调用activity内部方法
	 */
	public void reflectMethod(Integer itemTag, Integer itemId) {
		// getMethod matches only a public method with two Integer parameters. A lookup failure, a
		// null obj or an exception in the target is printed and ignored.
		try {
			Method cMethod = obj.getClass().getMethod("onShortcutMenuClickListener",
					Class.forName("java.lang.Integer"), Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, itemTag, itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<?> getList() {
		return list;
	}

	/**
	 * The new list appears only after notifyDataSetChanged; getCount then resets isEmpty from it.
	 */
	public void setList(List<?> list) {
		this.list = list;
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
