/*
 * Image carousel: a ChildViewPager over a caller-supplied list of ImageViews, with a row of dot
 * views in llPoints marking the current page. startBanner adds one small disabled dot per image,
 * installs the pager adapter and jumps to idx. onPageSelected then shrinks the previous dot and
 * enlarges the new one, keeping the dot index in previousSelectPosition and the raw page in
 * currentId. A single tap reports currentId to the onClickImg listener, so setIdx and setPointSize
 * must come before startBanner and setonClickImg before the first tap.
 */
package com.dorsara.system.activity.expert;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorsara.system.utils.ChildViewPager;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout implements ViewPager.OnPageChangeListener  {

	private Context context;
	private List<ImageView> ivList;
	public ChildViewPager mViewPager;
	
	private View view;
	
	private LinearLayout llPoints;
	
	private onClickImg onClickImg;
	
	private int previousSelectPosition;
	
	private int currentId;
	
	/**
	 * Dot sizes are in pixels: unselected dots are 20 by 20, the selected one 30 by 30.
	 */
	private int pointSmall = 20;
	
	private int pointBig = 30;
	
	private int idx;
	
	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.viewpager_banner_library, this);
		setUpView();
	}
	
	private void setUpView() {
		mViewPager = (ChildViewPager) findViewById(R.id.viewpager);
		llPoints = (LinearLayout) findViewById(R.id.ll_points);
		mViewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
			
			@Override
			public void onSingleTouch() {
				// onClickImg has no default, so a tap before setonClickImg throws
				// NullPointerException.
				onClickImg.ItemId(currentId);
			}
		});
		ivList = new ArrayList<ImageView>();
		llPoints.removeAllViews();
	}
	
	public void startBanner(List<ImageView> ivList) {
		this.ivList = ivList;
		// Dots are appended to whatever llPoints already holds; setUpView emptied it once when the
		// layout was built.
		for(int i=0;i<ivList.size();i++) {
			view = new View(context);
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.point_background));
			initPoint(view , pointSmall);
			view.setEnabled(false);
			llPoints.addView(view);
		}
		initDataImg();
	}
	
	
	private void initDataImg() {
		
		/**设置viewpagerAdapter*/
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(this);
		// Dot 0 is enlarged first to match previousSelectPosition's starting value of 0; an empty
		// image list has no child 0 and this throws.
		llPoints.getChildAt(0).setEnabled(true);
		initPoint(llPoints.getChildAt(0) , pointBig);
		mViewPager.setCurrentItem(idx);
	}

	
	class ViewPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return ivList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The modulo keeps the index inside the list; with getCount equal to the list size,
			// positions pass through unchanged.
			position = position % ivList.size();
			ImageView iv = ivList.get(position);
			container.removeView(iv);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			ImageView iv = null;
			try {
				position = position % ivList.size();
				iv = ivList.get(position);
				
				// 先从原父容器中移除，才能加入当前容器
				ViewGroup vg = (ViewGroup) iv.getParent();
				if (vg != null) {
					vg.removeView(iv);
				}
				container.addView(iv);
			} catch(Exception e) {
				e.printStackTrace();
			}
			return iv;
		}
	}
	
	private void initPoint(View view , int size) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.leftMargin = 10;
		view.setLayoutParams(lp);
	}
	
	/**设置圆点大小*/
	public void setPointSize(int sizeBig , int sizeSmall) {
		this.pointBig = sizeBig;	
		this.pointSmall = sizeSmall;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		// With 3 images, moving from page 0 to page 2 shrinks and disables dot 0, enlarges and
		// enables dot 2, and sets both previousSelectPosition and currentId to 2.
		llPoints.getChildAt(previousSelectPosition).setEnabled(false);
		initPoint(llPoints.getChildAt(previousSelectPosition) , pointSmall);
		llPoints.getChildAt(position % ivList.size()).setEnabled(true);
		initPoint(llPoints.getChildAt(position % ivList.size()) , pointBig);
		previousSelectPosition = position % ivList.size(); 
		currentId = position;
	}
	
	public onClickImg getonClickImg() {
		return onClickImg;
	}

	public void setonClickImg(onClickImg onClickImg) {
		this.onClickImg = onClickImg;
	}

	public List<ImageView> getIvList() {
		return ivList;
	}

	public void setIvList(List<ImageView> ivList) {
		this.ivList = ivList;
	}

	public int getPreviousSelectPosition() {
		return previousSelectPosition;
	}

	public void setPreviousSelectPosition(int previousSelectPosition) {
		this.previousSelectPosition = previousSelectPosition;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public interface onClickImg{
		abstract void ItemId(int idx);
	}
}
