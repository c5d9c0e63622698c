/*
 * A frame that slides a three-item menu in and out and hides the item chosen last. setContentView
 * must run before the first expand, because it inflates the menu, wires the item clicks and stores
 * the item views that expand reads. Clicking item N reports N to the listener and records it, and
 * the next expand shows the items for that choice; collapse hides the frame when its animation
 * ends.
 */
package com.dorsara.system.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valdafen.farmer_mobile.R;

public class OtherExpandView extends FrameLayout implements OnClickListener{
	private Animation mExpandAnimation;
	private Animation mCollapseAnimation;
	/**
	 * Flips as soon as an animation starts, so repeated expand or collapse calls are ignored while
	 * the view is already in that state.
	 */
	private boolean mIsExpand;
	private RelativeLayout item1, item2, item3;
	/**
	 * Last clicked item, 1 to 3; it starts at 1, so the first expand shows only item2.
	 */
	private int showId = 1;
	
	public OtherExpandView(Context context) {
		this(context, null);
	}

	public OtherExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OtherExpandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initExpandView();
	}

	private OnClickItemOther onClickItemOther;
	public final void setOnClickItemOther(OnClickItemOther listener){
		onClickItemOther = listener;
	}
	public interface OnClickItemOther{
		void onItem(int index);
	}

	private void initExpandView() {
		LayoutInflater.from(getContext()).inflate(R.layout.other_extend_approve, this, true);

		mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
		mExpandAnimation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				// The frame becomes visible as the expand animation begins, so the animation can
				// be seen.
				setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}
		});

		mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
		mCollapseAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Hiding waits until the collapse animation has finished, so it plays in full.
				setVisibility(View.GONE);
			}

		});
	}

	public void collapse() {
		if (mIsExpand) {
			mIsExpand = false;
			// Cancels any running animation before the new one starts.
			clearAnimation();
			startAnimation(mCollapseAnimation);
		}
	}

	public void expand() {
		if (!mIsExpand) {
			mIsExpand = true;
			clearAnimation();
			setViewShow();
			startAnimation(mExpandAnimation);
		}
	}

	public boolean isExpand() {
		return mIsExpand;
	}
	
	public void setContentView(){
		View v = LayoutInflater.from(getContext()).inflate(R.layout.other_extend_approve, null);
		item1 = (RelativeLayout)v.findViewById(R.id.item1);
		item1.setOnClickListener(this);
		
		item2 = (RelativeLayout)v.findViewById(R.id.item2);
		item2.setOnClickListener(this);
		
		item3 = (RelativeLayout)v.findViewById(R.id.item3);
		item3.setOnClickListener(this);
		
		// Replaces the copy inflated by the constructor with this wired copy; only its items
		// answer clicks.
		this.removeAllViews();
		this.addView(v);
	}
	
	private void setViewShow(){
		// Maps the last choice to visibility: 1 shows item2 only, 2 shows item1 only, 3 shows
		// item1 and item2; any other value leaves visibility unchanged.
		switch (showId) {
		case 1:
			item1.setVisibility(View.GONE);
			item2.setVisibility(View.VISIBLE);
			item3.setVisibility(View.GONE);
			break;
		case 2:
			item1.setVisibility(View.VISIBLE);
			item2.setVisibility(View.GONE);
			item3.setVisibility(View.GONE);
			break;
		case 3:
			item1.setVisibility(View.VISIBLE);
			item2.setVisibility(View.VISIBLE);
			item3.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * The listener is called before showId changes, and a click does not collapse the frame.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item1:
			onClickItemOther.onItem(1);
			showId = 1;
			break;
		case R.id.item2:
			onClickItemOther.onItem(2);
			showId = 2;
			break;
		case R.id.item3:
			onClickItemOther.onItem(3);
			showId = 3;
			break;
		}
	}
}
