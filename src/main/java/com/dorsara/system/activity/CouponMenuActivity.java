/*
 * A coupon screen with three tabs: unused, used and expired. Each tab is a CouponSortListFragment
 * of type 1, 2 or 3 in a ViewPager. Tapping a header label switches pages. On each page change, a
 * cursor bar slides under the selected label and the label colours update. A TaskThread fetches
 * the count for each category and writes it into the labels. onCreate must call initImageView
 * before initViewPager, because the page-change listener computes its step width from offset and
 * bmpW when it is created.
 */
package com.dorsara.system.activity;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.FragmentMapAdapter;
import com.dorsara.platform.activity.JEREHBaseFragmentActivity;
import com.dorsara.platform.activity.ScllorTabView;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.entity.TicketNum;
import com.dorsara.system.activity.service.FindDetailService;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 * 
 */
public class CouponMenuActivity extends JEREHBaseFragmentActivity{
	private ImageView cursor;// 动画图片
	private int offset = 0;// 移动图片的偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 横线图片宽度
	
	/**
	 * Used as the divisor that gives each tab's share of the screen width; it matches the three
	 * fragments and setTabNum(3).
	 */
	private int barSum = 3;// tab页数量
	private FragmentMapAdapter adapter;
	private List<Fragment> fragments;

	private ViewPager viewPager;// 用来放置界面切换
	private FragmentManager fm;
	private float event_x;
	private float event_y;
	
	private TextView t1,t2,t3;

	/**
	 * Filled by start() and read by setData(). setData assumes ticketNumAction returned a non-null
	 * result.
	 */
	private TicketNum ticketNum;
	private ScllorTabView scllorTabView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewpager_main_coupon);
		fm = getSupportFragmentManager();
		fragments = new ArrayList<Fragment>();
		initView();
		initImageView();
		initViewPager();
		initData();
	}
	
	private void initData() {
		TaskThread newTaskThread = new TaskThread();
		newTaskThread.newThreadToData(new TaskThread.OnThreadLintener(){

			@Override
			public void start() {
				ticketNum = FindDetailService
						.ticketNumAction(CouponMenuActivity.this);
			}

			@Override
			public void setData() {
				t1.setText("未使用("
						+ ticketNum.getWeishiyong() + ")");
				t2.setText("已使用("
						+ ticketNum.getYishiyong() + ")");
				t3.setText("已过期("
						+ ticketNum.getYiguoqi() + ")");
			}
		});
	}
	/**
	 * 初始化界面
	 */
	public void initView() {
		TextView topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText("优惠券");
		scllorTabView = (ScllorTabView) findViewById(R.id.activity_scllor_tab);
		scllorTabView.setTabNum(3);
		scllorTabView.setSelectedColor(getResources().getColor(R.color.etian_green),
				getResources().getColor(R.color.white));
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		// The first label starts highlighted by hand, because the page listener is attached after
		// setCurrentItem(0) and does not fire for the initial page.
		t1.setTextColor(getResources().getColor(R.color.etian_green));
		
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		t3.setOnClickListener(new MyOnClickListener(2));
	}
	
	/**
	 * 初始化viewViewPager
	 */
	private void initViewPager() {
		fragments.add(new CouponSortListFragment(this,1));
		fragments.add(new CouponSortListFragment(this,2));
		fragments.add(new CouponSortListFragment(this,3));

		adapter = new FragmentMapAdapter(fm, fragments);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 初始化动画
	 */
	private void initImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		ViewGroup.LayoutParams layoutParams = cursor
				.getLayoutParams();
		// The cursor is one tab wide and 4 px tall. On a 1080 px screen: width = 1080 / 3 = 360
		// and bmpW = 360, so offset = (360 - 360) / 2 = 0.
		layoutParams.height = 4;
		layoutParams.width = screenW / barSum;
		bmpW = layoutParams.width;
		cursor.setLayoutParams(layoutParams);
		offset = (screenW / barSum - bmpW) / 2;// 计算偏移量
		setMat(offset);
	}

	/**
	 * Shifts the cursor image horizontally by set pixels through its image matrix; the vertical
	 * position is unchanged.
	 */
	private void setMat(int set) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(set, 0);// 按照计算所得的偏移量平移图片
		cursor.setImageMatrix(matrix);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			event_x = event.getX();
			event_y = event.getY();
			// Claiming ACTION_DOWN is what lets the later MOVE events of the same gesture reach
			// this method.
			return true;
		case MotionEvent.ACTION_UP:
			return false;
		// A mostly horizontal drag shorter than half the cursor width moves the cursor by the drag
		// distance. With bmpW 360, a 100 px drag with 20 px vertical movement gives setMat(100),
		// while a 200 px drag is ignored. The absolute value means a leftward drag also shifts the
		// cursor right. This case has no break, so it falls through to the super call.
		case MotionEvent.ACTION_MOVE:
			final float x = event.getX();
			final float y = event.getY();
			if (Math.abs(x - event_x) > Math.abs(y - event_y)
					&& (Math.abs(x - event_x) < bmpW / 2))
				setMat((int) Math.abs(x - event_x));// 设置偏移量，跟着手指移动
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	
	/* 页卡切换监听 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The distance between neighbouring tab positions, fixed when the listener is created.
		 * With the numbers above it is 0 * 2 + 360 = 360, so selecting page 2 animates the cursor
		 * to 720.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;
			// Leaving page 0 starts the animation at offset, not at 0 * one. currIndex is updated
			// only after the start position has been taken from it.
			if (currIndex == 0) {
				animation = new TranslateAnimation(offset, arg0 * one, 0, 0);
			} else {
				animation = new TranslateAnimation(currIndex * one,arg0 * one, 0, 0);
			}
			currIndex = arg0;
			animation.setInterpolator(AnimationUtils.loadInterpolator(CouponMenuActivity.this, android.R.anim.overshoot_interpolator));
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			cursor.startAnimation(animation);
			switch (arg0) {
			case 0:
				t1.setTextColor(getResources().getColor(R.color.etian_green));
				t2.setTextColor(getResources().getColor(R.color.text_sort0));
				t3.setTextColor(getResources().getColor(R.color.text_sort0));
				break;
			case 1:
				t1.setTextColor(getResources().getColor(R.color.text_sort0));
				t2.setTextColor(getResources().getColor(R.color.etian_green));
				t3.setTextColor(getResources().getColor(R.color.text_sort0));
				break;
			case 2:
				t1.setTextColor(getResources().getColor(R.color.text_sort0));
				t2.setTextColor(getResources().getColor(R.color.text_sort0));
				t3.setTextColor(getResources().getColor(R.color.etian_green));
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * 标题栏
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * The ViewPager page this label selects: 0, 1 or 2, matching the fragment order.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	};
	
	@Override
	public void jumpToActivity() {
		// Records the navigation with behaviour code 119 before the base class handles the return.
		CustomApplication.getInstance().subBehavior(119, "MainActivity/WodeFragment", "CouponMenuActivity", "优惠券返回主页");
		super.jumpToActivity();
	}
}
