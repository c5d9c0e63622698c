/*
 * Binds a list of Rows records into list rows, one inflated item layout per record, with its child
 * views cached in a ViewHolder on the view's tag. getCount records whether the list is empty in a
 * shared flag that getView reads, so getCount must run on the current list before getView binds a
 * row. The status given at construction picks what the third text line shows. A margin button on
 * each row calls back into the owner object through reflectMethod with code 2 and the row
 * position.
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
import com.dorsara.system.model.Rows;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

public class FarmWorkListAdapter extends BaseAdapter {

	/**
	 * Written by getCount and read by getView. After setList it keeps its old value until getCount
	 * runs again.
	 */
	private boolean isEmpty = false;

	private List<?> list;

	private LayoutInflater mInflater;

	private Context context;

	/**
	 * Receives the reflectMethod callbacks. Its class must have a public
	 * onShortcutMenuClickListener(Integer, Integer) method, or each call only prints a stack
	 * trace.
	 */
	private Object obj;

	private View view;

	/**
	 * Picks the tv3 content in getView. Values 1, 2 and 3 each have a branch; any other value
	 * leaves tv3 with whatever text the recycled view already had.
	 */
	private int status;

	public FarmWorkListAdapter(Context context, List<?> list, Object obj,
			int status) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.setContext(context);
		this.obj = obj;
		this.status = status;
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
		// Always null, so a click handler has to read the record from getList by position.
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

			// A new view is inflated with no parent, and its child lookups are stored in the tag.
			// A recycled view reads them back from the tag instead of searching its children
			// again.
			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = mInflater.inflate(
						R.layout.item_zuoyexuqiudan_daiwancheng, null);

				viewHolder.tv0 = (TextView) convertView.findViewById(R.id.tv0);

				viewHolder.tv1 = (android.widget.TextView) convertView
						.findViewById(R.id.tv1);

				viewHolder.tv2 = (android.widget.TextView) convertView
						.findViewById(R.id.tv2);

				viewHolder.tv3 = (TextView) convertView
						.findViewById(R.id.tv3);

				viewHolder.tv4 = (TextView) convertView
						.findViewById(R.id.tv4);

				viewHolder.tv5 = (TextView) convertView
						.findViewById(R.id.tv5);
				viewHolder.tv6 = (TextView) convertView
						.findViewById(R.id.tv6);

				viewHolder.tv7 = (TextView) convertView
						.findViewById(R.id.tv7);
				
				viewHolder.tuoguanbaozhengjin = (TextView) convertView
						.findViewById(R.id.tuoguanbaozhengjin);
				viewHolder.temp1 = (TextView) convertView
						.findViewById(R.id.temp1);
				
				viewHolder.buMargin=(TextView) convertView
						.findViewById(R.id.buMargin);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			if (!isEmpty) {
				// A null entry is skipped, so a recycled view keeps the text of the row it showed
				// before.
				if (list.get(location) != null) {
					Rows r = (Rows) list.get(location);
					// The listener is replaced on every bind, so a recycled row always reports the
					// position it currently shows.
					final int loc=location;
					// The button shows only when isPay is exactly "0" and the status is 540 or
					// 541. A null isPay hides it.
					if(r.getIsPay()!=null&&r.getIsPay().equals("0")&&(r.getStatus()==540||r.getStatus()==541)){
						viewHolder.buMargin.setVisibility(View.VISIBLE);
					}else{
						viewHolder.buMargin.setVisibility(View.GONE);
					}
					
					
					viewHolder.buMargin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							reflectMethod(2, loc);
						}
					});
					

					viewHolder.tv0.setText(r.getAcreage()+"亩");
					viewHolder.tv1.setText(r.getCropname()+r.getWorkTypeName());
					viewHolder.tv2.setText(r.getProvinceName()+
							r.getCityName()+r.getAreaName());

					// Status 1 shows the quote count; 2 shows the amount, with a null amount
					// formatted as "0"; 3 shows the cancel name.
					if (status == 1) {
						viewHolder.tv3
								.setText(Html
										.fromHtml("<font  color='#898989'>已有</font><big><font  color='#FF9501'>"
												+ r.getSums()
												+ "</font></big><font color='#898989'>个报价</font>"));

					} else if (status == 2) {
						String sum=DataUtil.StringToDouble(r.getAmount()==null?"0":r.getAmount());
						viewHolder.tv3
								.setText(Html
										.fromHtml("<font size='12' color='#3CBF7A'>服务费"
												+ sum + "元</font>"));
					} else if (status == 3) {
						viewHolder.tv3
								.setText(Html
										.fromHtml("<font size='12' color='#999999'>"
												+ StringUtil.formatString(r.getCancelName())
												+ "</font>"));
					}

					// The expected price is turned into text by concatenation before
					// DataUtil.StringToDouble formats it.
					viewHolder.tv4.setText(DataUtil.StringToDouble(""+r.getExpectPrice()));
					
					
					// Only an isPay of "1" shows the deposit value and the separator view and sets
					// the deposit label. A null or any other value hides both and sets the other
					// label text.
					if(r.getIsPay()!=null&&r.getIsPay().equals("1")){
						viewHolder.tv5.setVisibility(View.VISIBLE);
						viewHolder.temp1.setVisibility(View.VISIBLE);
						viewHolder.tv5.setText(""+DataUtil.StringToDouble(r.getDeposit()));
						viewHolder.tuoguanbaozhengjin.setText("托管保证金");
					}else{
						viewHolder.tv5.setVisibility(View.GONE);
						viewHolder.temp1.setVisibility(View.GONE);
						viewHolder.tuoguanbaozhengjin.setText("未托管保证金");
					}

					
					// Expects a value shaped like yyyy-MM-dd. month gets the MM digits (index 5 to
					// 6) and day the dd digits (index 8 to 9). A null or shorter value leaves tv6
					// empty.
					String begin = r.getWorkBeginTime();
					if (begin != null && begin.length() >= 10) {
						String month = begin.substring(5, 7);
						String day = begin.substring(8, 10);
						viewHolder.tv6.setText(""+month + "月" + day+"日"+"作业");
					} else {
						viewHolder.tv6.setText("");
					}

					// The "已取消" and "已过期" status names get grey text on the gray drawable. Every
					// other name gets orange text on bg_status.
					if ("已取消".equalsIgnoreCase(r.getStatusname())
							||"已过期".equalsIgnoreCase(r.getStatusname())) {
						viewHolder.tv7
								.setText(Html
										.fromHtml("<font  color='#B1B1B1'>"+r.getStatusname()+"</font>"));
						viewHolder
								.tv7
								.setBackground(getContext()
										.getResources()
										.getDrawable(
												R.drawable.gray));
					} else {
						// For the "已评价" and "未评价" names, the row shows the quote status name
						// instead of the status name.
						if ("已评价".equalsIgnoreCase(r.getStatusname())
								||"未评价".equalsIgnoreCase(r.getStatusname())) {
							viewHolder.tv7.setText(Html
									.fromHtml("<font  color='#FF9D26'>"+r.getQuoteStatusName()+"</font>"));
						} else {
							viewHolder.tv7.setText(Html.fromHtml("<font  color='#FF9D26'>"+r.getStatusname()+"</font>"));
						}
						viewHolder
								.tv7
								.setBackground(getContext()
										.getResources()
										.getDrawable(
												R.drawable.bg_status));
					}
				}
			}

		} catch (Exception e) {
			// A binding failure is printed, and the row is returned as far as it was bound.
			System.out.println(e);
		}

		// Runs outside the try, so it runs for every row. It cycles through three drawables by
		// position: 0 gives yuan4, 1 gives yuan2, 2 gives yuan3, and 3 starts again with yuan4.
		int temp = location % 3;
		if (temp == 0) {
			convertView.findViewById(R.id.iv_yuan).setBackgroundResource(
					R.drawable.yuan4);
		} else if (temp == 1) {
			convertView.findViewById(R.id.iv_yuan).setBackgroundResource(
					R.drawable.yuan2);
		} else {
			convertView.findViewById(R.id.iv_yuan).setBackgroundResource(
					R.drawable.yuan3);
		}
		return convertView;
	}

	/**
	 * Finds the public two-Integer method by name on obj's runtime class and invokes it with tag
	 * and idx. A failed lookup or invocation prints a stack trace and does nothing else.
	 */
	public void reflectMethod(Integer tag, Integer idx) {
		try {
			Method cMethod = obj.getClass().getMethod(
					"onShortcutMenuClickListener", Class.forName("java.lang.Integer"),
					Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, tag, idx);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the child views of one inflated row. It is filled once when the row is inflated and
	 * reused while the view is recycled.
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
		
		public TextView tuoguanbaozhengjin;//托管类型的保证金文字
		public TextView temp1;//保证金属性上面的那个：符号
		public TextView buMargin;//保证金,总额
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
		// The new list is read on the next getCount, which also updates isEmpty.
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

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		// Takes effect only for rows bound after this call.
		this.status = status;
	}

}
