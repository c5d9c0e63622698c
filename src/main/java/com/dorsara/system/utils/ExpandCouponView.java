/*
 * A FrameLayout holding a form with a text field, a card id field with a clear icon and a pair of
 * check boxes, shown and hidden with expand and collapse animations. The constructor inflates the
 * layout and loads both animations. setContentView re-inflates the same layout, wires the click
 * handlers and binds the fields used by the getters and setters, so it must run before any of
 * them. Clicking the text field calls a public no-argument openpopWindow method on the object
 * passed in, found by reflection.
 */
package com.dorsara.system.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class ExpandCouponView extends FrameLayout {

	/**
	 * Holds the target state and is set before the animation starts. A second expand or collapse
	 * call in the same direction is therefore ignored even while an animation is still running.
	 */
	private boolean mIsExpand;

	private Animation mExpandAnimation;
	private Animation mCollapseAnimation;

	/**
	 * These field references stay null until setContentView runs. Calling the getters, setters or
	 * setNoClick before then throws a NullPointerException.
	 */
	private EditText bgtext;
	
	private ClearEditText cardId;

	private CheckBox isBoy;
	private CheckBox isGirl;

	public ExpandCouponView(Context context) {
		this(context, null);
	}

	public ExpandCouponView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandCouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initExpandView();
	}

	/**
	 * 初始化
	 */
	private void initExpandView() {
		// 加载布局
		LayoutInflater.from(getContext()).inflate(R.layout.extend_approve,
				this, true);

		// 展开效果
		mExpandAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.expand);
		mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Made visible at the start, so the expand animation can be seen even when an
				// earlier collapse left the view GONE.
				setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

		// 收缩效果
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
				// Hidden only once the collapse animation has finished, so the shrinking is seen
				// first.
				setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 收缩
	 */
	public void collapse() {
		if (mIsExpand) {
			mIsExpand = false;
			// Stops any running animation before the new one starts, so the two animations do not
			// overlap.
			clearAnimation();
			startAnimation(mCollapseAnimation);
		}
	}

	/**
	 * 展开
	 */
	public void expand() {
		if (!mIsExpand) {
			mIsExpand = true;
			clearAnimation();
			startAnimation(mExpandAnimation);
		}
	}

	/**
	 * 是否展开状况
	 * 
	 * @return
	 */
	public boolean isExpand() {
		return mIsExpand;
	}

	/**
	 * 设置展开的内容
	 * 
	 * @param obj 点击bgtext时反射调用其openpopWindow方法的对象
	 */
	public void setContentView(final Object obj) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated without a parent, so the view is attached only by the addView call at the end.
		// removeAllViews first drops the copy inflated in the constructor and any earlier content.
		View view = inflater.inflate(R.layout.extend_approve, null);

		removeAllViews();
		view.findViewById(R.id.bgtext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						reflectMethod(obj);
					}
				});
		bgtext = (EditText) view.findViewById(R.id.bgtext);

		cardId = (ClearEditText) view.findViewById(R.id.cardId);

		isBoy = (CheckBox) view.findViewById(R.id.isBoy);
		isGirl = (CheckBox) view.findViewById(R.id.isGirl);

		view.findViewById(R.id.isBoy_text).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// All four handlers check one box and uncheck the other. After a click
						// through any of them, exactly one box is checked.
						isBoy.setChecked(true);
						isGirl.setChecked(false);
					}
				});

		view.findViewById(R.id.isGirl_text).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						isBoy.setChecked(false);
						isGirl.setChecked(true);
					}
				});

		// The box's own click toggles it before this handler runs, and the handler then forces it
		// back to checked. Clicking an already-checked box therefore leaves it checked.
		isBoy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isBoy.setChecked(true);
				isGirl.setChecked(false);
			}
		});

		isGirl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isBoy.setChecked(false);
				isGirl.setChecked(true);
			}
		});

		addView(view);
	}

	public boolean getIsCheck() {
		return isBoy.isChecked();
	}

	public void setIsCheck(boolean temp) {
		// Sets only this box and leaves the other alone, unlike the click handlers, so both boxes
		// can end up checked.
		isBoy.setChecked(temp);

	}

	public boolean getGIsCheck() {
		return isGirl.isChecked();
	}

	public void setGIsCheck(boolean temp) {
		isGirl.setChecked(temp);

	}
	
	public String getCardId() {
		return cardId.getText().toString();
	}
	
	public void setCardId(String temp) {
		cardId.setText(temp);
	}
	
	public void setBgText(String temp) {
		bgtext.setText(temp);
	}
	
	public void setNoClick() {
		// Disables every user input; the setters can still change the fields from code afterwards.
		isBoy.setClickable(false);
		isGirl.setClickable(false);
		findViewById(R.id.isBoy_text).setClickable(false);
		findViewById(R.id.isGirl_text).setClickable(false);
		bgtext.setClickable(false);
		cardId.setEnabled(false);
		cardId.setClearIconVisible(false);
		bgtext.setEnabled(false);
		
		
	}
	public void reflectMethod(Object obj) {
		Method cMethod;
		try {
			// getMethod finds only public methods named openpopWindow that take no parameters,
			// including inherited ones. A missing method, a null obj or an exception from the call
			// is printed and otherwise ignored.
			cMethod = obj.getClass().getMethod("openpopWindow");
			cMethod.invoke(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
