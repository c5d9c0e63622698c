/*
 * Shows a list of Coupon objects in a ListView, filling each item_coupon row with the coupon's
 * type title, cut amount, title and validity date. getCount records in a field whether the list is
 * empty, and getView reads that field, so rows are only filled after the list has been counted.
 * The idx given to the constructor picks one status label, colour and background for every row. A
 * tap on a row's button goes back to the obj given at construction through a reflective call.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.system.activity.wode.entity.Coupon;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 
 * @描述：优惠券列表适配器
 */
public class CouponListAdapter extends BaseAdapter {

	private List<?> list;
	/**
	 * Set again by every getCount call; getView skips filling a row while it is true.
	 */
	private boolean isEmpty = false;
	private View view;
	private LayoutInflater mInflater;
	/**
	 * Receiver of button taps; it must have a public onShortcutMenuClickListener(Integer,
	 * Integer), or reflectMethod only prints the failure.
	 */
	private Object obj;
	/**
	 * Status used for all rows: 1 shows 未使用 with the coupon background, 2 shows 已使用 and 3 shows
	 * 已过期, both with coupon_gay. Any other value leaves the state text and background as the
	 * layout or a recycled row had them.
	 */
	private int idx;
private Context context;

	public CouponListAdapter(Context context, List<?> list, Object obj,int idx) {
		this.list = list;
		this.idx=idx;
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
			// A new holder is built on every call, but for a recycled row it is replaced by the
			// one stored in the view's tag.
			ViewHolder holder = new ViewHolder();
			
			
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_coupon, null);
				holder.item1 = ((TextView) convertView
						.findViewById(R.id.typeName));
				holder.item2 = ((TextView) convertView
						.findViewById(R.id.money));
				holder.item3 = ((TextView) convertView
						.findViewById(R.id.title));
				holder.item4 = ((TextView) convertView
						.findViewById(R.id.date));
				holder.item5 = ((LinearLayout) convertView
						.findViewById(R.id.btn));
				
				holder.state = ((TextView) convertView
						.findViewById(R.id.state));
				holder.bgtext = ((TextView) convertView
						.findViewById(R.id.bgtext));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Depends on isEmpty from the last getCount. A null element leaves a recycled row
			// showing its previous coupon, and any exception below is caught and ignored.
			if (!isEmpty && list.get(location) != null) {
				final int loc=location;
				Coupon coupon = (Coupon) list.get(loc);
				
				holder.item1.setText(StringUtil.formatString(coupon.getTicketTitle()));
				// A missing or empty amount hides the money field, so a recycled row does not keep
				// another coupon's value.
				if(coupon.getCutAmount()!=null&&!coupon.getCutAmount().equals("")){
					holder.item2.setVisibility(View.VISIBLE);
					holder.item2.setText(DataUtil.StringToDouble(coupon.getCutAmount())+"元");
				}else{
					holder.item2.setVisibility(View.GONE);
					
				}
				holder.item3.setText(StringUtil.formatString(coupon.getTitle()));
				holder.item4.setText(StringUtil.formatString(coupon.getValidityDate()));
				holder.item5.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Always passes id 1, together with the row's position.
						reflectMethod(1, location);
					}
				});
				if(idx==1){
					holder.state.setText("未使用");
					holder.state.setTextColor(context.getResources().getColor(R.color.yellow_content1));
					holder.bgtext.setBackgroundResource(R.drawable.coupon);
				}else if(idx==2){
					holder.state.setText("已使用");
					holder.state.setTextColor(context.getResources().getColor(R.color.text_sort2));
					holder.bgtext.setBackgroundResource(R.drawable.coupon_gay);
				}else if(idx==3){
					holder.state.setText("已过期");
					holder.state.setTextColor(context.getResources().getColor(R.color.text_sort2));
					holder.bgtext.setBackgroundResource(R.drawable.coupon_gay);
				}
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

			// getMethod finds only public methods, including inherited ones; a missing method or
			// an exception in the target is caught and printed.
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
		public TextView item1,item6;
		public TextView item2,item3,item4,state,bgtext;
		public LinearLayout item5;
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
