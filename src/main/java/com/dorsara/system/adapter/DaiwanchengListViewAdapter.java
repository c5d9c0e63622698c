/*
 * Fills item_dingdanxiangqing rows from a list of maps with String keys, one map per row. Each row
 * shows a head image, a badge, a star rating with a label, several text fields, a distance and a
 * margin marker. Map values are turned into text with +"" before formatting, so a missing key
 * becomes the text "null". Most of the binding is in one try block: a failure there skips the rest
 * of that block, but tv7, tv8 and the margin field are still set after it.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;
import java.util.Map;

public class DaiwanchengListViewAdapter extends BaseAdapter{
	private Context context;//运行上下文
	private List<Map<String, Object>> data;//列表数据
	private LayoutInflater layoutInflater;
	
	public DaiwanchengListViewAdapter(Context context,List<Map<String, Object>> data){
		this.context = context;
		this.data = data;
		this.layoutInflater = LayoutInflater.from(context);
		
	}
	@Override
	public int getCount() {
		// data must not be null.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Zujian zujian;
		// A recycled view gives back the holder stored in its tag; only new views look up their
		// child views.
		if(convertView==null){
			zujian =new Zujian();
			convertView = layoutInflater.inflate(R.layout.item_dingdanxiangqing,null);
			zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			zujian.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			zujian.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			zujian.tv7 = (TextView) convertView.findViewById(R.id.tv7);
			zujian.tv8 = (TextView) convertView.findViewById(R.id.tv8);
			zujian.margin = (TextView) convertView.findViewById(R.id.margin);
			zujian.room_ratingbar=(RatingBar)convertView.findViewById(R.id.room_ratingbar);
			zujian.headImg = (CircularImage) convertView.findViewById(R.id.headImg);
			zujian.renzheng= (ImageView) convertView.findViewById(R.id.renzheng);
			convertView.setTag(zujian);
		}else{
			zujian = (Zujian) convertView.getTag();
		}
	
		try{
			// Loads the head image through the Universal Image Loader singleton, using display
			// options from CustomApplication.
			ImageLoader.getInstance().displayImage(StringUtil.formatString(data.get(position).get("headImg")+""),new ImageViewAware(zujian.headImg),CustomApplication.getInstance().getOptions(), null, null);
			

			String rz = StringUtil.formatString(data.get(position).get("rz")+"");
			// An rz of "1", in any case, shows the renzheng badge and takes the rating from tv5.
			// Any other value shows the no_apply badge, a fixed rating of 2 and an empty label.
			if("1".equalsIgnoreCase(rz)){
				zujian.renzheng.setVisibility(View.VISIBLE);
				zujian.renzheng.setBackground(context.getResources().getDrawable(R.drawable.renzheng));
				// star comes from tv5 through DataUtil.StringToInt and star2 through
				// StringToDouble, with an empty tv5 read as "0". Both results must parse as
				// floats, or the exception is caught and the rest of the try block is skipped.
				Float star=Float.parseFloat(DataUtil.StringToInt((data.get(position).get("tv5")+"").equalsIgnoreCase("")?"0":data.get(position).get("tv5")+""));
				Float star2=Float.parseFloat(DataUtil.StringToDouble((data.get(position).get("tv5")+"").equalsIgnoreCase("")?"0":data.get(position).get("tv5")+""));
				// When both are zero, both become 2; a zero star2 on its own also becomes 2 for
				// the bar, while star keeps its value.
				if(star==0&&star2==0){
					star=2f;
				}
				if(star2==0){
					star2=2f;
				}
				zujian.room_ratingbar.setRating(star2);//添加评论星级
			    // For example, if star is 4 and star2 is 4.5, the label is the whole-number value
			    // followed by +星机手. Equal values drop the plus sign, and a star that is zero or
			    // less leaves the label empty.
			    if(star>0){
			    	zujian.tv5.setText(star2>star?DataUtil.StringToInt(data.get(position).get("tv5")+"")+"+星机手":DataUtil.StringToInt(data.get(position).get("tv5")+"")+"星机手");
			    }else{    	
			    	zujian.tv5.setText("");
			    }
			}else{
				zujian.renzheng.setVisibility(View.VISIBLE);
				zujian.renzheng.setBackground(context.getResources().getDrawable(R.drawable.no_apply));
				zujian.room_ratingbar.setRating(2f);//添加评论星级
				zujian.tv5.setText("");
			}
			
			zujian.tv1.setText(StringUtil.formatString(data.get(position).get("tv1")+""));
			zujian.tv3.setText(DataUtil.StringToDouble(StringUtil.formatString(data.get(position).get("tv3")+"")));//机手距离农机主
		
			String temp = data.get(position).get("tv4")+"";
			zujian.tv4.setText(StringUtil.formatString(temp));
		
			// tr of 1 or more is shown through StringToDouble with 公里. Below 1 it is scaled to
			// metres: 0.5 gives 1000*0.5 = 500.0, passed to StringToInt with 米. The cast to String
			// throws for other value types, and that exception is caught.
			if(data.get(position).get("tv6")!=null){
				double tr=Double.parseDouble(StringUtil.formatString(data.get(position).get("tv6")+""));
				if(tr>=1){
					zujian.tv6.setText("| "+DataUtil.StringToDouble((String) data.get(position).get("tv6"))+"公里");
				}else{
					zujian.tv6.setText("| "+DataUtil.StringToInt((1000*tr)+"")+"米");
				}
			}
	}catch(Exception e){
		System.out.println(e.getMessage());
		
	}
		zujian.tv7.setText(StringUtil.formatString(data.get(position).get("tv7")+""));
		zujian.tv8.setText(StringUtil.formatString(data.get(position).get("tv8")+""));
		
		// Read outside the try block, so every map must contain additionalStatus. Only a value
		// equal to the String "609" shows the margin field.
		if(data.get(position).get("additionalStatus").equals("609")){
			zujian.margin.setVisibility(View.VISIBLE);
		}else{
			zujian.margin.setVisibility(View.GONE);
		}
		

		return convertView;
	}
	
	public final class Zujian{
		public TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,margin;
		RatingBar room_ratingbar;
		ImageView renzheng;
		CircularImage headImg;
	}
}
