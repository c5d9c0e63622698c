/*
 * Shows three switchable lists on one screen, each filled with six identical locally built sample
 * rows and opening its own detail screen on tap, with a thin cursor bar under the three tab
 * buttons sliding to the chosen tab. A tab click goes through onClick, which first animates the
 * cursor with CursorAnimation and then calls the matching init method. That method shows its
 * ListView, hides the other two, and installs a fresh adapter and click listener. initCursor must
 * run once before any animation because it sizes the bar and fills bmpW and offset, which
 * CursorAnimation reads together with currIndex.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:待完成，已完成，已取消
 */
public class ZuoyedingdanListActivity extends Activity implements View.OnClickListener{
	private ImageView cursor;
	/**
	 * Number of tabs; the screen width is divided by it to size the cursor, so it must match the
	 * three tab buttons handled in onClick.
	 */
	private int barSum = 3;// list种类
	/**
	 * Cursor width in pixels, set by initCursor to one tab's share of the screen width.
	 */
	private int bmpW;// 动画图片宽度
	/**
	 * Left inset of the cursor inside its tab; with the current sizing it always works out to
	 * zero.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Tab the cursor currently sits under, 0 to 2; CursorAnimation reads it as the start position
	 * and then overwrites it with the new tab.
	 */
	private int currIndex = 0;// 当前页卡编号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zuoyedingdan);
		
		// The cursor must be found before initCursor, which reads and changes its layout params.
		cursor = (ImageView) findViewById(R.id.cursor);
		initCursor();
		findViewById(R.id.daiwancheng).setOnClickListener(this);
		findViewById(R.id.yiwancheng).setOnClickListener(this);
		findViewById(R.id.yiquxiao).setOnClickListener(this);
		
		// Starts on the first list so the visible list matches currIndex's initial value of 0.
		initDaiwangchengList();
	}
	
    //-初始化已完成列表
	private void initYiwangchengList() {
		//-设置可见
		ListView list_daiwancheng = (ListView) findViewById(R.id.list_daiwancheng);
		// Each init method sets all three lists, so switching tabs in any order leaves exactly one
		// shown.
		list_daiwancheng.setVisibility(View.GONE);
		ListView list_yiwancheng = (ListView) findViewById(R.id.list_yiwancheng);
		list_yiwancheng.setVisibility(View.VISIBLE);
		ListView list_yiquxiao = (ListView) findViewById(R.id.list_yiquxiao);
		list_yiquxiao.setVisibility(View.GONE);
		
		// The data is rebuilt on every tab click, so each switch replaces the adapter with a new
		// one over six equal rows; the values must be Strings because the adapter casts them.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(int i=0; i<6; i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tv0", "460亩");
			map.put("tv1", "小麦收割");
			map.put("tv2", "山东省济南市历下区...");
			map.put("tv3", "0");
			map.put("tv4", "45");
			map.put("tv5", "500");
			map.put("tv6", "5月12日作业");
			list.add(map);
		}
		
		list_yiwancheng.setAdapter(new YiwangchengItem(this, list));
		// Every row opens the same detail screen; the clicked position is not passed on.
		list_yiwancheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				ActivityAnimationUtils.commonTransition(ZuoyedingdanListActivity.this, YiwanchengxiangqingViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
	
    //-初始化待完成列表
	private void initDaiwangchengList() {
		//-设置可见
		ListView list_daiwancheng = (ListView) findViewById(R.id.list_daiwancheng);
		list_daiwancheng.setVisibility(View.VISIBLE);
		ListView list_yiwancheng = (ListView) findViewById(R.id.list_yiwancheng);
		list_yiwancheng.setVisibility(View.GONE);
		ListView list_yiquxiao = (ListView) findViewById(R.id.list_yiquxiao);
		list_yiquxiao.setVisibility(View.GONE);
		
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(int i=0; i<6; i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tv0", "460亩");
			map.put("tv1", "小麦收割");
			map.put("tv2", "山东省济南市历下区...");
			map.put("tv3", "0");
			map.put("tv4", "45");
			map.put("tv5", "500");
			map.put("tv6", "5月12日作业");
			list.add(map);
		}
		
		// Also reached from onCreate, so this is the first adapter the screen shows.
		list_daiwancheng.setAdapter(new DaiwanchengItem(this, list));
		list_daiwancheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				ActivityAnimationUtils.commonTransition(ZuoyedingdanListActivity.this, DaiwanchengxiangqingViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
	
    //-初始化已取消列表
	private void initYiquxiaoList() {
		//-设置可见
		ListView list_daiwancheng = (ListView) findViewById(R.id.list_daiwancheng);
		list_daiwancheng.setVisibility(View.GONE);
		ListView list_yiwancheng = (ListView) findViewById(R.id.list_yiwancheng);
		list_yiwancheng.setVisibility(View.GONE);
		ListView list_yiquxiao = (ListView) findViewById(R.id.list_yiquxiao);
		list_yiquxiao.setVisibility(View.VISIBLE);
		
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(int i=0; i<6; i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tv0", "460亩");
			map.put("tv1", "小麦收割");
			map.put("tv2", "山东省济南市历下区...");
			map.put("tv3", "0");
			map.put("tv4", "45");
			map.put("tv5", "500");
			map.put("tv6", "5月12日作业");
			list.add(map);
		}
		
		list_yiquxiao.setAdapter(new YiquxiaoItem(this, list));
		list_yiquxiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				ActivityAnimationUtils.commonTransition(ZuoyedingdanListActivity.this, YiquxiaoxiangqingViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// The cursor moves before the list switches; the index passed must be the tab's position,
		// 0 to 2, because it multiplies the per-tab step. Clicks on any other view fall to default
		// and do nothing.
		switch (v.getId()) {
		case R.id.daiwancheng:
			CursorAnimation(0);
			initDaiwangchengList();
			break;
		case R.id.yiwancheng:
			CursorAnimation(1);
			initYiwangchengList();
			break;
		case R.id.yiquxiao:
			CursorAnimation(2);
			initYiquxiaoList();
			break;
		default:
			break;
		}
	}
	
	//初始化動畫
	private void initCursor() {
		DisplayMetrics dm = new DisplayMetrics();
		// Uses the full display width, so the bar assumes the tab row spans the whole screen.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;//获取分辨率宽度;

		ViewGroup.LayoutParams lp = cursor.getLayoutParams();
		lp.height = 4;
		// Example: a 1080-pixel-wide screen gives a 360-pixel bar; integer division drops any
		// remainder, so 1081 also gives 360.
		lp.width = (screenW / barSum); // 设置动画条长度

		bmpW = lp.width;
		cursor.setLayoutParams(lp);
		// Because bmpW was just set to the same screenW / barSum, the difference is zero, so
		// offset is 0 and the matrix below shifts the image by nothing.
		offset = ((screenW / barSum) - bmpW) / 3;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	// 當前頁動畫
	public void CursorAnimation(int index) {
		Animation animation = null;
		// Step between tab positions, the offset on both sides plus the bar width; with the
		// 1080-pixel example this is 0 * 2 + 360 = 360.
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		// From tab 0 the start is offset rather than 0 * one, and both are 0 with the current
		// sizing; otherwise the start is the previous tab's x. Example: from tab 1 to tab 2 the
		// bar moves from 360 to 720.
		if (currIndex == 0) {
			animation = new TranslateAnimation(offset, one*index, 0, 0);
		} else {
			animation = new TranslateAnimation(one*currIndex, one*index, 0, 0);
		}
		currIndex = index;
		// Without fill-after the cursor would snap back to its layout position when the 300 ms
		// animation ends, since TranslateAnimation moves only the drawing, not the view.
		animation.setFillAfter(true);// true;图片停在动画结束位置
		animation.setDuration(300);
		cursor.startAnimation(animation);
	}
	
	/**
	 * Adapter for the first list; each row is one map whose keys tv0 to tv6 go to the TextViews
	 * with the same ids in the row layout.
	 */
	public class DaiwanchengItem extends BaseAdapter {
		private List<Map<String, Object>> data;
		private LayoutInflater layoutInflater;
		private Context context;
		
		public DaiwanchengItem(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.layoutInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() { 
			// The row count follows the list passed in; an empty list shows no rows.
			return data.size();
		}
		
		@Override
		public Object getItem(int arg0) {return arg0;}
		
		@Override
		public long getItemId(int arg0) { return arg0; }
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Zujian zujian = null;
			// A new row view is inflated and its seven TextViews are cached in a Zujian stored as
			// the view's tag; a recycled view reuses that tag and skips the findViewById calls.
			if (convertView == null) {
				zujian = new Zujian();
				convertView = layoutInflater.inflate(R.layout.item_zuoyexuqiudan_daiwancheng, null);
				zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
				zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				zujian.tv5 = (TextView) convertView.findViewById(R.id.tv5);
				zujian.tv6 = (TextView) convertView.findViewById(R.id.tv6);
				convertView.setTag(zujian);
			}else {
				zujian = (Zujian) convertView.getTag();
			}
			
			// A missing key gives null and setText(null); a value that is not a String throws
			// ClassCastException at the cast.
			zujian.tv0.setText((String) data.get(position).get("tv0"));
			zujian.tv1.setText((String) data.get(position).get("tv1"));
			zujian.tv2.setText((String) data.get(position).get("tv2"));
			zujian.tv3.setText((String) data.get(position).get("tv3"));
			zujian.tv4.setText((String) data.get(position).get("tv4"));
			zujian.tv5.setText((String) data.get(position).get("tv5"));
			zujian.tv6.setText((String) data.get(position).get("tv6"));
			return convertView;
		}
		
		public final class Zujian {
			public TextView tv0,tv1,tv2,tv3,tv4,tv5,tv6;
		}
	}
	
	/**
	 * Works like the first adapter but inflates the row layout for the second list, with the same
	 * seven keys and casts.
	 */
	public class YiwangchengItem extends BaseAdapter {
		private List<Map<String, Object>> data;
		private LayoutInflater layoutInflater;
		private Context context;
		
		public YiwangchengItem(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.layoutInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() { 
			return data.size();
		}
		
		@Override
		public Object getItem(int arg0) {return arg0;}
		
		@Override
		public long getItemId(int arg0) { return arg0; }
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Zujian zujian = null;
			if (convertView == null) {
				zujian = new Zujian();
				convertView = layoutInflater.inflate(R.layout.item_zuoyexuqiudan_yiwancheng, null);
				zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
				zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				zujian.tv5 = (TextView) convertView.findViewById(R.id.tv5);
				zujian.tv6 = (TextView) convertView.findViewById(R.id.tv6);
				convertView.setTag(zujian);
			}else {
				zujian = (Zujian) convertView.getTag();
			}
			
			zujian.tv0.setText((String) data.get(position).get("tv0"));
			zujian.tv1.setText((String) data.get(position).get("tv1"));
			zujian.tv2.setText((String) data.get(position).get("tv2"));
			zujian.tv3.setText((String) data.get(position).get("tv3"));
			zujian.tv4.setText((String) data.get(position).get("tv4"));
			zujian.tv5.setText((String) data.get(position).get("tv5"));
			zujian.tv6.setText((String) data.get(position).get("tv6"));
			return convertView;
		}
		
		public final class Zujian {
			public TextView tv0,tv1,tv2,tv3,tv4,tv5,tv6;
		}
	}
	
	/**
	 * Works like the first adapter but inflates the row layout for the third list, with the same
	 * seven keys and casts.
	 */
	public class YiquxiaoItem extends BaseAdapter {
		private List<Map<String, Object>> data;
		private LayoutInflater layoutInflater;
		private Context context;
		
		public YiquxiaoItem(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.layoutInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() { 
			return data.size();
		}
		
		@Override
		public Object getItem(int arg0) {return arg0;}
		
		@Override
		public long getItemId(int arg0) { return arg0; }
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Zujian zujian = null;
			if (convertView == null) {
				zujian = new Zujian();
				convertView = layoutInflater.inflate(R.layout.item_zuoyexuqiudan_yiquxiao, null);
				zujian.tv0 = (TextView) convertView.findViewById(R.id.tv0);
				zujian.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				zujian.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				zujian.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				zujian.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				zujian.tv5 = (TextView) convertView.findViewById(R.id.tv5);
				zujian.tv6 = (TextView) convertView.findViewById(R.id.tv6);
				convertView.setTag(zujian);
			}else {
				zujian = (Zujian) convertView.getTag();
			}
			
			zujian.tv0.setText((String) data.get(position).get("tv0"));
			zujian.tv1.setText((String) data.get(position).get("tv1"));
			zujian.tv2.setText((String) data.get(position).get("tv2"));
			zujian.tv3.setText((String) data.get(position).get("tv3"));
			zujian.tv4.setText((String) data.get(position).get("tv4"));
			zujian.tv5.setText((String) data.get(position).get("tv5"));
			zujian.tv6.setText((String) data.get(position).get("tv6"));
			return convertView;
		}
		
		public final class Zujian {
			public TextView tv0,tv1,tv2,tv3,tv4,tv5,tv6;
		}
	}
}
