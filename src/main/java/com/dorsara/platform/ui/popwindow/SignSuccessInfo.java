/*
 * A full-screen popup over a translucent dark backdrop, shown with two buttons: one opens the
 * member-info completion screen and the other closes the popup. The constructor inflates the
 * layout, wires the buttons through initView, then sizes and styles the window. A touch listener
 * on the root view dismisses the popup when a tap lands above or below the allHeight panel.
 * chioceCustomer dismisses the popup, then calls a public no-argument gotoSign method on the
 * object passed to the constructor, found by reflection.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.register.CompleteMemberInfoActivity;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class SignSuccessInfo extends PopupWindow {
	private View mMenuView;
	public Object object;
	private Context ctx;

	private TextView signBtn;

	public SignSuccessInfo(Context context, Object obj) {
		super(context);
		this.ctx = context;
		this.object = obj;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.sign_success_info, null);
		this.initView();
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation1);
		// ARGB colour: alpha 0xb0 (about 69% opaque) over black, which dims the screen behind the
		// popup.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 点击弹出框以外的地方，窗口关闭。
				int height = mMenuView.findViewById(R.id.allHeight).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height
							|| y > mMenuView.findViewById(R.id.allHeight)
									.getBottom()) {
						dismiss();
					}
				}
				// Every touch is consumed, so touches inside the panel reach only its own
				// clickable children.
				return true;
			}
		});
	}

	private void initView() {
		mMenuView.findViewById(R.id.jixuwanshanxinxi).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// The constructor's context must be a FragmentActivity, or this cast
						// throws when the button is tapped.
						ActivityAnimationUtils.commonTransition(
								(FragmentActivity) ctx,
								CompleteMemberInfoActivity.class, Constans.Animation.FADE);
						dismiss();
					}
				});
		mMenuView.findViewById(R.id.closeBtn).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dismiss();
					}
				});
	}

	public void chioceCustomer() {
		try {
			dismiss();
			// getMethod finds only public methods, inherited ones included. Any failure here, such
			// as a null object or no gotoSign method, is caught and printed after the popup has
			// already closed.
			Method cMethod = object.getClass().getMethod("gotoSign");
			cMethod.invoke(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
