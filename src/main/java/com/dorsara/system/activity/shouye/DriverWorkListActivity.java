/*
 * Shows a pull-to-refresh list with a title bar, a keyword search box, and three drop-down filter
 * panels for sort order, area and crop. Each filter or search change is pushed into the
 * DriverWorkListView, logged through CustomApplication.subBehavior, and followed by flushPage to
 * reload the list. onCreate inflates the layout and wires the controls in initView before it
 * builds the list view and content wrapper. The listeners only read listView when they fire, so
 * creating it after initView is fine.
 */
package com.dorsara.system.activity.shouye;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.system.activity.shouye.view.DriverWorkListView;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.utils.ClearEditText;
import com.dorsara.system.utils.SeleteCropsExpandView;
import com.dorsara.system.utils.SeleteSortsExpandView;
import com.dorsara.system.utils.SeleteSsqExpandView;
import com.valdafen.farmer_mobile.R;

public class DriverWorkListActivity extends JEREHBasePullListActivity implements
		View.OnClickListener {

	/**
	 * Slide-in and slide-out animations for searchView, built once in initAnimation and reused on
	 * every toggle.
	 */
	private Animation mShow;
	private Animation mGone;

	private LinearLayout searchView;
	private ClearEditText inputSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			view = LayoutInflater.from(this).inflate(
					R.layout.comm_list_activity_layout_selete, null);
			initView();
			super.setTopTitle(view, "找机手", true);
			listView = new DriverWorkListView(this);
			contentView = new BaseListActivityView(this, view, listView);
			setContentView(contentView.getView());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	private void initView() {
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.topRightBtn5),
				true);
		initAnimation();
		searchView = (LinearLayout) view.findViewById(R.id.searchView);
		inputSearch = (ClearEditText) view.findViewById(R.id.inputSearch);

		// The key listener fires on the release of any key, not only Enter, so each key-up with
		// non-blank text re-runs the search. Blank text does nothing and leaves the previous
		// keyword in place.
		inputSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (!inputSearch.getText().toString().trim().equals("")
						&& event.getAction() == KeyEvent.ACTION_UP) {
					CustomApplication
							.getInstance()
							.subBehavior(
									102,
									DriverWorkListActivity.class.getSimpleName(),
									DriverWorkListActivity.class.getSimpleName(),
									"关键词搜索："
											+ inputSearch.getText().toString()
													.trim());
					listView.setKeyWord(inputSearch
							.getText().toString().trim());
					listView.flushPage();
				}
				// Returning false lets the edit text still process the key normally.
				return false;
			}
		});

		text1 = (TextView) view.findViewById(R.id.text1);
		text2 = (TextView) view.findViewById(R.id.text2);
		text3 = (TextView) view.findViewById(R.id.text3);
		icon1 = (ImageView) view.findViewById(R.id.icon1);
		icon2 = (ImageView) view.findViewById(R.id.icon2);
		icon3 = (ImageView) view.findViewById(R.id.icon3);
		seleteView1 = (SeleteSortsExpandView) view
				.findViewById(R.id.seleteView1);
		seleteView2 = (SeleteSsqExpandView) view.findViewById(R.id.seleteView2);
		seleteView3 = (SeleteCropsExpandView) view
				.findViewById(R.id.seleteView3);
		// Loads area data for the area panel, and sets the crop panel's content, before any panel
		// can be opened.
		seleteView2.newThreadToInitArea();
		seleteView3.setContentView();
		view.findViewById(R.id.selete1).setOnClickListener(this);
		view.findViewById(R.id.selete2).setOnClickListener(this);
		view.findViewById(R.id.selete3).setOnClickListener(this);

		seleteView1
				.setOnClickItemOther(new SeleteSortsExpandView.OnClickItemOther() {
					@Override
					public void onItem(int idx) {

						seleteView1.collapse();
						// Sort indexes 1 to 4 map to header labels, and any other index blanks the
						// label. The raw index is still passed to selete1, so idx 3 shows the
						// third label and calls selete1(3).
						switch (idx) {
						case 1:
							text1.setText("最新发布");
							break;
						case 2:
							text1.setText("价格最低");
							break;
						case 3:
							text1.setText("距离最近");
							break;
						case 4:
							text1.setText("评价最高");
							break;
						default:
							text1.setText("");
							break;
						}

						// The logged text is built from the header label just set, so an unmapped
						// index logs the prefix only.
						CustomApplication
								.getInstance()
								.subBehavior(
										99,
										DriverWorkListActivity.class
												.getSimpleName(),
										DriverWorkListActivity.class
												.getSimpleName(),
										"找机手排序方式："
												+ text1.getText().toString());

						listView.selete1(idx);
						listView.flushPage();
					}
				});

		seleteView2
				.setOnClickItemOther(new SeleteSsqExpandView.OnClickItemOther() {
					@Override
					public void onItem(int idx, int areaId, int sId, int cId) {
						seleteView2.collapse();
						// areaId is handed both to selete2 and to setAreaId3. sId and cId fill the
						// first two area levels.
						listView.selete2(areaId);
						listView.setAreaId1(sId);
						listView.setAreaId2(cId);
						listView.setAreaId3(areaId);

						// With sId 1, cId 2 and areaId 3 the logged suffix is "1-2-3".
						CustomApplication
								.getInstance()
								.subBehavior(
										100,
										DriverWorkListActivity.class
												.getSimpleName(),
										DriverWorkListActivity.class
												.getSimpleName(),
										"找机手地区筛选："
												+ sId
												+ "-"
												+ cId
												+ "-"
												+ areaId);

						listView.flushPage();
					}
				});

		seleteView3
				.setOnClickItemOther(new SeleteCropsExpandView.OnClickItemOther() {
					@Override
					public void onItem(ItemIdName item) {
						seleteView3.collapse();
						listView.selete3(item.getId());

						CustomApplication
								.getInstance()
								.subBehavior(
										101,
										DriverWorkListActivity.class
												.getSimpleName(),
										DriverWorkListActivity.class
												.getSimpleName(),
										"找机手作业类型筛选："
												+ item.getId());

						listView.flushPage();
					}
				});
	}

	/**
	 * Hides top-right button 1, while initView shows button 5, which opens the search bar through
	 * execRightBtnListener.
	 */
	public void initLayoutData() {
		UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.topRightBtn1),
				false);
	}

	private void initAnimation() {
		mShow = AnimationUtils.loadAnimation(this, R.anim.show_right);
		mShow.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.overshoot_interpolator));
		// fillAfter keeps the view at the animation's end state instead of snapping back.
		mShow.setFillAfter(true);

		mGone = AnimationUtils.loadAnimation(this,
				R.anim.gone_right);
		mGone.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.overshoot_interpolator));
		mGone.setFillAfter(true);
	}

	/**
	 * Toggles the search bar. clearAnimation cancels any slide still running, so rapid taps
	 * restart cleanly rather than stacking animations.
	 */
	public void execRightBtnListener(Integer tg) {
		if (searchView.getVisibility() == View.GONE) {
			searchView.clearAnimation();
			searchView.startAnimation(mShow);
			searchView.setVisibility(View.VISIBLE);
		} else {
			searchView.clearAnimation();
			searchView.startAnimation(mGone);
			searchView.setVisibility(View.GONE);
		}
	}

	/**
	 * 返回方法
	 */
	@Override
	public void jumpToActivity() {

		// Logs the return to the home screen under code 71 before the base class navigates.
		CustomApplication
				.getInstance()
				.subBehavior(
						71,
						DriverWorkListActivity.class.getSimpleName(),
						"MainActivity/ShouyeFragment", "作业能力列表返回主页");

		super.jumpToActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * These widgets are assigned in onCreate and initView and stay null until then.
	 */
	private DriverWorkListView listView;
	private BaseListActivityView contentView;
	private View view;

	private ImageView icon1, icon2, icon3;
	private TextView text1, text2, text3;
	private SeleteSortsExpandView seleteView1;
	private SeleteSsqExpandView seleteView2;
	private SeleteCropsExpandView seleteView3;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selete1:
			setColor(1);
			if (seleteView1.isExpand())
				seleteView1.collapse();
			else
				seleteView1.expand();
			seleteView2.collapse();
			seleteView3.collapse();
			break;
		case R.id.selete2:
			if (seleteView2.isExpand())
				seleteView2.collapse();
			else
				seleteView2.expand();
			seleteView1.collapse();
			seleteView3.collapse();
			setColor(2);
			break;
		case R.id.selete3:
			if (seleteView3.isExpand())
				seleteView3.collapse();
			else
				seleteView3.expand();
			seleteView1.collapse();
			seleteView2.collapse();
			setColor(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Colors the chosen header green with the red icon and greys the other two. An idx outside 1
	 * to 3 leaves every header unchanged.
	 */
	private void setColor(int idx) {
		switch (idx) {
		case 1:
			text1.setTextColor(getResources().getColor(R.color.etian_green));
			text2.setTextColor(getResources().getColor(R.color.text_sort0));
			text3.setTextColor(getResources().getColor(R.color.text_sort0));
			icon1.setImageResource(R.drawable.selete_red);
			icon2.setImageResource(R.drawable.selete_gay);
			icon3.setImageResource(R.drawable.selete_gay);
			break;
		case 2:
			text1.setTextColor(getResources().getColor(R.color.text_sort0));
			text2.setTextColor(getResources().getColor(R.color.etian_green));
			text3.setTextColor(getResources().getColor(R.color.text_sort0));
			icon1.setImageResource(R.drawable.selete_gay);
			icon2.setImageResource(R.drawable.selete_red);
			icon3.setImageResource(R.drawable.selete_gay);
			break;
		case 3:
			text1.setTextColor(getResources().getColor(R.color.text_sort0));
			text2.setTextColor(getResources().getColor(R.color.text_sort0));
			text3.setTextColor(getResources().getColor(R.color.etian_green));
			icon1.setImageResource(R.drawable.selete_gay);
			icon2.setImageResource(R.drawable.selete_gay);
			icon3.setImageResource(R.drawable.selete_red);
			break;
		}
	}
}
