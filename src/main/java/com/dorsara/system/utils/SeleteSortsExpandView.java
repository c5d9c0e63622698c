/*
 * A drop-down panel that offers four sort choices, slides open and shut with animations, and
 * reports which choice was tapped. The constructor first loads the two animations and then builds
 * the content, and all four rows send their clicks to onClick. A tap passes a 1-based position to
 * the registered OnClickItemOther, then marks that row by painting its text in the highlight
 * colour and showing only its icon. expand and collapse share the mIsExpand flag, so each one
 * starts its animation only when the panel is in the opposite state.
 */
package com.dorsara.system.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;

/**
 * 
 * 排序方式 下拉选择控件
 * 
 */
@SuppressLint("ResourceAsColor")
public class SeleteSortsExpandView extends FrameLayout implements
		View.OnClickListener {

	/**
	 * Loaded once in initExpandView and reused on every expand and collapse call.
	 */
	private Animation mExpandAnimation;
	private Animation mCollapseAnimation;
	/**
	 * Starts false, so the first expand call runs. It flips when an animation is started, not when
	 * it finishes, so isExpand reports the requested state even while an animation is playing.
	 */
	private boolean mIsExpand;

	private TextView mTextView_text1;
	private TextView mTextView_text2;
	private TextView mTextView_text3;
	private TextView mTextView_text4;

	private ImageView mImageView_icon1;
	private ImageView mImageView_icon2;
	private ImageView mImageView_icon3;
	private ImageView mImageView_icon4;

	/**
	 * Receives positions 1 to 4 for the first to fourth row.
	 */
	public interface OnClickItemOther {
		void onItem(int position);
	}

	private OnClickItemOther onClickItemOther;

	public final void setOnClickItemOther(OnClickItemOther ocl) {
		this.onClickItemOther = ocl;
	}

	public SeleteSortsExpandView(Context context) {
		this(context, null);
	}

	public SeleteSortsExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * initExpandView must run before setContentView. setContentView then replaces the children
	 * that the first inflation attached, so the text and icon fields point at the copy that is
	 * actually shown.
	 */
	public SeleteSortsExpandView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initExpandView();
		setContentView();
	}

	private void initExpandView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.selete_sorts_extend_approve, this, true);

		// 展开动画
		mExpandAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.expand);
		// The panel becomes visible as soon as the expand animation starts, so the animation can
		// be seen; nothing happens when it ends.
		mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		// 收起动画
		mCollapseAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.collapse);
		mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding the panel only at the end lets the collapse animation play out before the
				// panel leaves the layout.
				setVisibility(GONE);
			}
		});
	}

	/**
	 * 
	 * 收缩下拉
	 */
	public void collapse() {
		if (mIsExpand) {
			mIsExpand = false;
			// Cancels any expand animation still playing before the collapse begins.
			clearAnimation();
			startAnimation(mCollapseAnimation);
		}
	}

	/**
	 * 展开下拉
	 */
	public void expand() {
		if (!mIsExpand) {
			mIsExpand = true;
			// Cancels any collapse animation still playing, whose end listener would otherwise
			// hide the panel in the middle of expanding.
			clearAnimation();
			startAnimation(mExpandAnimation);
		}
	}

	/**
	 * 获取弹出状态 boolean
	 */
	public boolean isExpand() {
		return mIsExpand;
	}

	public void setContentView() {

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.selete_sorts_extend_approve, null);

		RelativeLayout item1 = (RelativeLayout) view
				.findViewById(R.id.item1);
		item1.setOnClickListener(this);
		RelativeLayout item2 = (RelativeLayout) view
				.findViewById(R.id.item2);
		item2.setOnClickListener(this);
		RelativeLayout item3 = (RelativeLayout) view
				.findViewById(R.id.item3);
		item3.setOnClickListener(this);
		RelativeLayout item4 = (RelativeLayout) view.findViewById(R.id.item4);
		item4.setOnClickListener(this);

		mTextView_text1 = (TextView) view
				.findViewById(R.id.text1);
		mImageView_icon1 = (ImageView) view.findViewById(R.id.icon1);
		mTextView_text2 = (TextView) view
				.findViewById(R.id.text2);
		mImageView_icon2 = (ImageView) view.findViewById(R.id.icon2);
		mTextView_text3 = (TextView) view.findViewById(R.id.text3);
		mImageView_icon3 = (ImageView) view.findViewById(R.id.icon3);
		mTextView_text4 = (TextView) view.findViewById(R.id.text4);
		mImageView_icon4 = (ImageView) view.findViewById(R.id.icon4);

		// Drops the children added when initExpandView inflated the same layout, leaving only this
		// copy, which carries the click listeners and the cached fields.
		removeAllViews();
		addView(view);
	}

	/**
	 * 高亮选中项，其余项恢复默认颜色
	 * 
	 * @param defult
	 *            选中项的下标
	 */
	private void setColor(int defult) {
		// Indices outside 0 to 3 match no case and leave every row unchanged. For index 2, rows 1,
		// 2 and 4 get text_sort0 text and hidden icons, while row 3 gets red_content1 text and a
		// visible icon.
		switch (defult) {
		case 0:
			mTextView_text1.setTextColor(getResources().getColor(
					R.color.red_content1));
			mTextView_text2.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text3.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text4.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mImageView_icon1.setVisibility(View.VISIBLE);
			mImageView_icon2.setVisibility(View.GONE);
			mImageView_icon3.setVisibility(View.GONE);
			mImageView_icon4.setVisibility(View.GONE);
			break;
		case 1:
			mTextView_text1.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text2.setTextColor(getResources().getColor(
					R.color.red_content1));
			mTextView_text3.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text4.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mImageView_icon1.setVisibility(View.GONE);
			mImageView_icon2.setVisibility(View.VISIBLE);
			mImageView_icon3.setVisibility(View.GONE);
			mImageView_icon4.setVisibility(View.GONE);
			break;
		case 2:
			mTextView_text1.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text2.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text3.setTextColor(getResources().getColor(
					R.color.red_content1));
			mTextView_text4.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mImageView_icon1.setVisibility(View.GONE);
			mImageView_icon2.setVisibility(View.GONE);
			mImageView_icon3.setVisibility(View.VISIBLE);
			mImageView_icon4.setVisibility(View.GONE);
			break;
		case 3:
			mTextView_text1.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text2.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text3.setTextColor(getResources().getColor(
					R.color.text_sort0));
			mTextView_text4.setTextColor(getResources().getColor(
					R.color.red_content1));
			mImageView_icon1.setVisibility(View.GONE);
			mImageView_icon2.setVisibility(View.GONE);
			mImageView_icon3.setVisibility(View.GONE);
			mImageView_icon4.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * A listener must be registered through setOnClickItemOther before any row is tapped, because
	 * it is called without a null check. Each row reports its 1-based position first and is then
	 * highlighted with the 0-based index, so tapping item3 sends onItem(3) and then calls
	 * setColor(2). Clicks from any other id are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item1:

			onClickItemOther.onItem(1);
			setColor(0);

			break;
		case R.id.item2:

			onClickItemOther.onItem(2);
			setColor(1);

			break;
		case R.id.item3:

			onClickItemOther.onItem(3);
			setColor(2);

			break;
		case R.id.item4:

			onClickItemOther.onItem(4);
			setColor(3);

			break;
		}
	}
}
