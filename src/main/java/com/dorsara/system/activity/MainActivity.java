package com.dorsara.system.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorsara.platform.activity.JEREHBaseFragmentActivity;
import com.dorsara.system.activity.fragment.FaxianFragment;
import com.dorsara.system.activity.fragment.SheQuFragment;
import com.dorsara.system.activity.fragment.ShouyeFragment;
import com.dorsara.system.activity.fragment.WodeFragment;
import com.valdafen.farmer_mobile.R;

/**
 * 主页：底部标签切换首页、发现、社区、我的
 */
public class MainActivity extends JEREHBaseFragmentActivity {

	private final Fragment[] tabs = new Fragment[4];

	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		RadioGroup group = (RadioGroup) findViewById(R.id.radio_group);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup g, int checkedId) {
				showTab(g.indexOfChild(g.findViewById(checkedId)));
			}
		});
		((RadioButton) group.getChildAt(0)).setChecked(true);
	}

	/** 切换标签：第一次打开时创建该标签的页面 */
	public void showTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current >= 0 && tabs[current] != null) {
			transaction.hide(tabs[current]);
		}
		if (tabs[index] == null) {
			tabs[index] = newTab(index);
			transaction.add(R.id.content_frame, tabs[index]);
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
		default:
			return new WodeFragment();
		}
	}

	@Override
	public void onBackPressed() {
		toQuitSystem(true);
	}
}
