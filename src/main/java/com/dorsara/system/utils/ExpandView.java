/*
 * Provides a collapsible panel holding an ID number field, a boy/girl checkbox pair and a tappable
 * text field. expand and collapse play loaded animations, and these listeners switch visibility at
 * the start of expanding and at the end of collapsing. setContentView replaces the panel's
 * children with a fresh inflated layout and fills the field references. The getters, setters and
 * setNoClick therefore need setContentView to run first. Tapping the text field calls the public
 * no-argument openpopWindow method of a supplied object through reflection.
 */
package com.dorsara.system.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

/**
 * 可展开/收起的布局
 */
public class ExpandView extends FrameLayout {
	private Animation mExpandAnimation;
	private Animation mCollapseAnimation;
	/**
	 * Starts false whatever the initial visibility; expand and collapse use it to ignore repeated
	 * calls.
	 */
	private boolean mIsExpand;
	/**
	 * These view references stay null until setContentView assigns them.
	 */
	private ClearEditText cardId;
	private CheckBox isBoy;
	private CheckBox isGirl;
	private EditText bgtext;
	public ExpandView(Context context) {
		this(context, null);
	}

	public ExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initExpandView();
	}

	private void initExpandView() {
		// Inflates the layout directly into this view; setContentView later removes these
		// children.
		LayoutInflater.from(getContext()).inflate(R.layout.extend_approve, this, true);
		mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
		mExpandAnimation.setAnimationListener(new AnimationListener (){

				@Override
				public void onAnimationStart(Animation animation) {
					// Becoming visible when expanding starts lets the animation be seen.
					setVisibility(VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					
				}
			
		});
		mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
		mCollapseAnimation.setAnimationListener(new AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hiding only at the end of collapsing lets the animation play fully before
					// the view is removed from layout.
					setVisibility(GONE);
				}
			
		});
	}

	/**
	 * 缩下view
	 */
	public void collapse() {
		if (mIsExpand) {
			mIsExpand = false;
			// Clearing first cancels an expand still running, so the collapse starts from a clean
			// state.
			clearAnimation();
			startAnimation(mCollapseAnimation);
		}
	}

	/**
	 * 展开view
	 */
	public void expand() {
		if (!mIsExpand) {
			mIsExpand = true;
			clearAnimation();
			startAnimation(mExpandAnimation);
		}

	}

	public boolean isExpand() {
		return mIsExpand;
	}

	public void setContentView(final Object obj) {
		View expand_layout = LayoutInflater.from(getContext()).inflate(R.layout.extend_approve, null);
		// Drops the children inflated by initExpandView, so only the new copy is shown and
		// referenced.
		this.removeAllViews();
		expand_layout.findViewById(R.id.bgtext).setOnClickListener (new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					reflectMethod(obj);
				}
			});
		bgtext = (EditText) expand_layout.findViewById(R.id.bgtext);
		// 身份证号码
		cardId = (ClearEditText) expand_layout.findViewById(R.id.cardId);
		isBoy = (CheckBox) expand_layout.findViewById(R.id.isBoy);
		isGirl = (CheckBox) expand_layout.findViewById(R.id.isGirl);
		// Labels and boxes keep exactly one of the two options ticked. Tapping an already ticked
		// box toggles it off, then its listener sets it back on.
		expand_layout.findViewById(R.id.isBoy_text).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isBoy.setChecked(true);
					isGirl.setChecked(false);
				}
			});
		expand_layout.findViewById(R.id.isGirl_text).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isBoy.setChecked(false);
					isGirl.setChecked(true);
				}
			});
		isBoy.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isBoy.setChecked(true);
					isGirl.setChecked(false);
				}
			});
		isGirl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isBoy.setChecked(false);
					isGirl.setChecked(true);
				}
			});
		addView(expand_layout);
	}

	// 获取性别
	public boolean getIsCheck() {
		return isBoy.isChecked();
	}
	// 设置性别
	public void setIsCheck(boolean check) {
		isBoy.setChecked(check);
	}
	public boolean getGIsCheck() {
		return isGirl.isChecked();
	}
	public void setGIsCheck(boolean check) {
		isGirl.setChecked(check);
	}
	// 获取身份证号码
	public String getCardId() {
		return cardId.getText().toString();
	}
	public void setCardId(String id) {
		cardId.setText(id);
	}
	public void setBgText(String temp) {
		bgtext.setText(temp);
	}
	public void setNoClick() {
		isBoy.setClickable(false);
		isGirl.setClickable(false);
		// These labels are found through this view's current children, the layout added by
		// setContentView.
		findViewById(R.id.isBoy_text).setClickable(false);
		findViewById(R.id.isGirl_text).setClickable(false);
		bgtext.setClickable(false);
		cardId.setEnabled(false);
		cardId.setClearIconVisible(false); // 设置删除按钮不可用
	
		bgtext.setEnabled(false);
	}
	// 通过反射调用obj的openpopWindow方法
	public void reflectMethod(Object obj) {
        try {
            // getMethod finds only public methods, inherited ones included, taking no arguments. A
            // missing method, a null obj or a failure inside the call is printed and swallowed.
            Method cMethod = obj.getClass().getMethod("openpopWindow");
            cMethod.invoke(obj);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
