/*
 * Hosts two evaluation list pages in a ViewPager, with two tab labels and a cursor image under
 * them. onCreate sizes the cursor to half the screen width before it builds the pager, because the
 * page-change listener reads offset and bmpW when it is constructed. Selecting a page, by swiping
 * or by tapping a label, animates the cursor to that slot and recolors the labels. Leaving through
 * jumpToActivity records a behavior entry first.
 */
package com.dorsara.system.activity.wode;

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
import com.dorsara.system.activity.wode.fragment.AccessFinishFragment;
import com.dorsara.system.activity.wode.fragment.AccessStartFragment;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class AccessActivity extends JEREHBaseFragmentActivity {
	private ViewPager viewPager;// 用来放置界面切换
	private List<Fragment> fragments;// 用来装载fragment页面
	private FragmentMapAdapter adapter;
	private FragmentManager fm;// Fragment管理器
	private TextView t1, t2;// 页卡头标
	private ImageView cursor;// 动画图片
	/**
	 * Left margin of the cursor inside its slot: (screen width / barSum − cursor width) / 2.
	 */
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private ScllorTabView scllorTabView;
	
	/**
	 * Number of tab slots; it is used only in the offset formula.
	 */
	private int barSum = 2;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewpager_main);
		fm = getSupportFragmentManager();
		fragments = new ArrayList<Fragment>();
		initView();
		initImageView();
		initViewPager();
	}

	/**
	 * 初始化组件
	 */
	public void initView() {
		((TextView)findViewById(R.id.top_title)).setText("我的评价");
		scllorTabView = (ScllorTabView) findViewById(R.id.activity_scllor_tab);
		scllorTabView.setTabNum(2);
		scllorTabView.setSelectedColor(getResources().getColor(R.color.etian_green), getResources().getColor(R.color.white));
		
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t1.setTextColor(getResources().getColor(R.color.etian_green));
		// Each label moves the pager to its own index. Page 0 is shown first, so t1 starts out
		// green.
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
	}
	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		
		fragments.add(new AccessStartFragment(AccessActivity.this));
		fragments.add(new AccessFinishFragment(AccessActivity.this));
		
		adapter = new FragmentMapAdapter(fm, fragments);// 自定义的adapter,FragmentPagerAdapter
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(adapter);// 绑定adapter
		viewPager.setCurrentItem(0);// 初始化显示第一个页面
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());// 页面变化时的监听器
	}
	/**
	 * 初始化 滚动条
	 */
	private void initImageView() {

		cursor = (ImageView) findViewById(R.id.cursor);

		// 获取分辨率宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// 获取组件当前布局
		ViewGroup.LayoutParams lp = cursor.getLayoutParams();
		// 组件高度
		lp.height = 4;
		// 组件宽度
		lp.width = screenW / 2;
		// With a 1080 px screen the cursor is 540 px wide and 4 px high, and offset becomes
		// (1080/2 − 540)/2 = 0, so the cursor exactly covers the first half.
		bmpW = lp.width;
		cursor.setLayoutParams(lp);
		// 设置动画初始位置
		offset = (screenW / barSum - bmpW) / 2;
		setMat(offset);
	}
	
	/**
	 * Shifts the cursor image horizontally by set pixels through its image matrix; the vertical
	 * shift stays 0.
	 */
	private void setMat(int set){
		Matrix matrix = new Matrix();
		matrix.postTranslate(set, 0);
		// 设置动画初始位置
		cursor.setImageMatrix(matrix);
	}
	/**
	 * Touch-down coordinates, kept for the drag test in onTouchEvent.
	 */
	private float event_x;
	private float event_y;
	/**
	 * 触屏左右滑动 处理各个界面间切换时 动画效果的处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			event_x = event.getX();
			event_y = event.getY();
			// Returning true claims the gesture, so the MOVE events that follow reach this method.
			return true;
		case MotionEvent.ACTION_UP:
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX();
			float dy = event.getY();
			// The cursor moves only for a mostly horizontal drag shorter than half its width, and
			// it moves by the drag distance. With bmpW 540, a 100 px drag shifts it 100 px and a
			// 300 px drag is ignored.
			if (Math.abs(dx - event_x) > Math.abs(dy - event_y)
					&& Math.abs(dx - event_x) < (bmpW / 2)) {
				setMat((int) Math.abs(dx - event_x)  );
			}
		// The MOVE case has no return, so it falls through to here and the superclass still
		// handles the event.
		default:
			return super.onTouchEvent(event);
		}
	}
	
    /**
     * 各个页面间切换时 动画效果的处理
     */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		// 默认偏移量
		int one = offset * 2 + bmpW;

		/**
		 * one is the distance between slot starts, 2·offset + bmpW. In the 1080 px example it is
		 * 540, so page 1's slot starts at 540.
		 */
		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;

			// Leaving page 0, the animation starts at offset; otherwise it starts at the old
			// page's slot, currIndex × one. Going from page 0 to page 1 in the example animates
			// from 0 to 540.
			if (currIndex == 0) {
				animation = new TranslateAnimation(offset, one * arg0, 0, 0);
			} else {
				animation = new TranslateAnimation(currIndex * one, one * arg0,
						0, 0);
			}
			// currIndex is updated only after the start position has been read, because until then
			// it holds the page being left.
			currIndex = arg0;
			animation.setInterpolator(AnimationUtils.loadInterpolator(
					AccessActivity.this, android.R.anim.overshoot_interpolator));
			// 补间动画是否保留在它所执行后的状态，true表示在后面的状态下，false则回到了动画执行前的状态
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);

			// The selected label turns etian_green and the other turns text_sort0; any other index
			// leaves both colors unchanged.
			switch (arg0) {
			case 0:
				t1.setTextColor(getResources().getColor(R.color.etian_green));
				t2.setTextColor(getResources().getColor(R.color.text_sort0));
				
				break;
			case 1:
				t1.setTextColor(getResources().getColor(R.color.text_sort0));
				t2.setTextColor(getResources().getColor(R.color.etian_green));
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;// 页卡标号

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	};
	
	@Override
	public void jumpToActivity() {
		// Records a behavior entry with the application singleton (code 130, this class's simple
		// name, a target path and a description) before the base class navigates.
		CustomApplication
				.getInstance()
				.subBehavior(
						130,
						AccessActivity.class.getSimpleName(),
						"MainActivity/WodeFragment","评价列表返回主页");
		super.jumpToActivity();
	}

}
