/*
 * Main screen with four tabs, each holding one fragment. Checking a radio button calls showTab
 * with that button's position; showTab creates a tab's fragment the first time and afterwards only
 * hides and shows fragments. onResume either asks for member info once, when a shared flag
 * requests it, or runs the background sign-in check once per member and shows the sign-in popup
 * when the check returns false. Popups are posted to the decor view so that they show after the
 * window is attached.
 */
package com.dorsara.system.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.popwindow.PopWindowSign;
import com.dorsara.platform.ui.popwindow.PopWindowSignSuccess;
import com.dorsara.platform.ui.popwindow.SeleteUserInfoPopWindow;
import com.dorsara.platform.ui.popwindow.SignSuccessInfo;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.fragment.FaxianFragment;
import com.dorsara.system.activity.fragment.SheQuFragment;
import com.dorsara.system.activity.fragment.ShouyeFragment;
import com.dorsara.system.activity.fragment.WodeFragment;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.datacontrol.UserControlService;
import com.valdafen.farmer_mobile.R;

/**
 * 主页：底部标签切换首页、发现、社区、我的
 */
public class MainActivity extends JEREHBaseActivity {

	/**
	 * The fragment for each tab, indexed by tab position; a null entry means the fragment has not
	 * been created or found yet.
	 */
	private final Fragment[] tabs = new Fragment[4];

	/**
	 * -1 until the first tab is shown.
	 */
	private int current = -1;

	/** 已询问过今日签到的会员 */
	private int signAsked = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		RadioGroup group = (RadioGroup) findViewById(R.id.radio_group);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup g, int checkedId) {
				// The tab index is the button's position among the group's children, so the
				// buttons must be direct children in tab order.
				showTab(g.indexOfChild(g.findViewById(checkedId)));
			}
		});
		((RadioButton) group.getChildAt(0)).setChecked(true);
	}

	/** 信息未完善的会员先选身份；已登录的会员今天未签到时弹出签到 */
	@Override
	protected void onResume() {
		super.onResume();
		// remove consumes the flag, so the info popup is shown only once per request. While it is
		// pending, the sign-in check is skipped for this resume.
		if ("1".equals(PlatformConstans.OBJECT_MAP.remove("ISNEEDCOMINFO"))) {
			showPop(new SeleteUserInfoPopWindow(this, this, this));
		} else if (SystemConstant.isLogin() && CustomApplication.getInstance().getMember().getMemberId() != signAsked) {
			// Recorded before the background check starts, so resuming again for the same member
			// does not run the check a second time.
			signAsked = CustomApplication.getInstance().getMember().getMemberId();
			new TaskThread().newThreadToData(new TaskThread.OnThreadLintener() {
				boolean signed;

				public void start() {
					// start does the network call; setData reads the result through the signed
					// field.
					signed = new UserControlService(MainActivity.this).userSign();
				}

				public void setData() {
					if (!signed) {
						showPop(new PopWindowSign(MainActivity.this, MainActivity.this));
					}
				}
			});
		}
	}

	/** 签到（PopWindowSign） */
	public void gotoSign() {
		new TaskThread().newThreadToData(new TaskThread.OnThreadLintener() {
			boolean signed;

			public void start() {
				signed = new UserControlService(MainActivity.this).gotoSign();
			}

			public void setData() {
				if (signed) {
					showPop(new PopWindowSignSuccess(MainActivity.this, MainActivity.this));
				}
			}
		});
	}

	/** 已选身份（SeleteUserInfoPopWindow）：提示继续完善信息 */
	public void seleteMemberType() {
		showPop(new SignSuccessInfo(this, this));
	}

	private void showPop(final PopupWindow pop) {
		// showAtLocation needs the window to be attached, so the popup is posted to the decor view
		// instead of being shown immediately.
		final View root = getWindow().getDecorView();
		root.post(new Runnable() {
			public void run() {
				pop.showAtLocation(root, Gravity.CENTER, 0, 0);
			}
		});
	}

	/** 切换标签：第一次打开时创建该标签的页面 */
	public void showTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// After re-creation the manager already holds the fragments under "tab0" to "tab3"; they
		// are found by tag and hidden, except the one being shown.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == null) {
				tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
				if (tabs[i] != null && i != index) {
					transaction.hide(tabs[i]);
				}
			}
		}
		if (current >= 0 && tabs[current] != null) {
			transaction.hide(tabs[current]);
		}
		// A tab still missing is created and added with its tag, so a later re-creation can find
		// it.
		if (tabs[index] == null) {
			tabs[index] = newTab(index);
			transaction.add(R.id.content_frame, tabs[index], "tab" + index);
		} else {
			transaction.show(tabs[index]);
		}
		transaction.commit();
		current = index;
	}

	private Fragment newTab(int index) {
		switch (index) {
		case 0:
			return new ShouyeFragment();
		case 1:
			return new FaxianFragment();
		case 2:
			return new SheQuFragment();
		// Any index other than 0, 1 or 2 gives the fourth tab.
		default:
			return new WodeFragment();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handed entirely to toQuitSystem(true); super.onBackPressed is not called.
		toQuitSystem(true);
	}
}
