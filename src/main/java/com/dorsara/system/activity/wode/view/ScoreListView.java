/*
 * Builds a paged, pull-to-refresh list of score records topped by a balance label showing a total.
 * The constructor inflates the layout, wires the list, footer and balance label, hides the search
 * menu, starts the first page search through BasePage's startSearchData, then fetches the total on
 * a worker thread. executeSearch swaps in the fetched pager and records isAll; searchDatCallBack
 * uses it in dealDataCenter to replace or append rows and toggles the empty-state panel. A
 * shortcut menu of type 1 opens AccessStartViewActivity with a slide-right animation.
 */
package com.dorsara.system.activity.wode.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.BasePage;
import com.dorsara.platform.activity.FooterView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.PullToRefreshBase;
import com.dorsara.platform.activity.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.activity.wode.entity.Score;
import com.dorsara.system.adapter.ScoreListAdapter;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreListView extends BasePage {

	private ScoreListAdapter adapter;

	private List<Score> cacheList = new ArrayList<Score>();
	private List<Score> list = new ArrayList<Score>();

	private int status = 1;
	private TextView balanceMoney;
	/**
	 * Written by the worker thread in newThreadToData and read by the callback it posts.
	 */
	private String scoreSum;

	/**
	 * newThreadToData runs last because its callback writes to balanceMoney, which initListView
	 * looks up.
	 */
	public ScoreListView(Context ctx) {
		this.ctx = ctx;
		this.initPages();
		this.initListView();
		this.isOpenSearchMenu(false);
		this.startSearchData(false, false);
		this.newThreadToData();
	}

	public void initPages() {

		try {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.common_list_view_divider_one, null);
			tempImgPanel = (LinearLayout) view
					.findViewById(R.id.tempImgPanel);
			// New pager holding just the page size, which executeSearch carries into each fetch.
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if (menuPg != null) {
				menuPg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	public void initListView() {
		list = new ArrayList<Score>();
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		balanceMoney = (TextView) view
				.findViewById(R.id.balanceMoney);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// Footer goes on before setAdapter, as older ListView versions require.
		listView.addFooterView(footer.getView());
		adapter = new ScoreListAdapter(ctx, list, this);
		listView.setAdapter(adapter);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					public void onRefresh() {
						if (menuPg != null) {
							menuPg.setVisibility(View.VISIBLE);
						}
						flushPage();
					}

					@Override
					public void onPullUpToLoad() {
						// Loads another page only if one exists and the footer is not already
						// loading, avoiding duplicate requests.
						if (pageUtils.isHaveNext() && !footer.isLoadIng())
							nextPage(1);
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

	}

	public void onShortcutMenuClickListener(Integer menuType,
			Integer onClickIndex) {

		// Only menuType 1 acts; any other value falls to default and does nothing.
		switch (menuType) {
		case 1:
			ActivityAnimationUtils.commonTransition((FragmentActivity) ctx,
					AccessStartViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			break;
		default:
			break;
		}

	}

	/**
	 * The total is fetched off the calling thread and posted back through a Handler bound to that
	 * thread's Looper. If the fetch throws, the post still happens and the label gets whatever
	 * scoreSum held.
	 */
	public void newThreadToData() {

		try {
			Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				public void run() {
					try {
						 balanceMoney.setText(scoreSum);
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						scoreSum = MyInfoService.scoreSum(ctx);
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception ex) {

		}
	}

	public void submitToGetServAppeal() {
		this.submitData();
	}

	private void submitData() {
		this.showSubmitDialog();
		this.submitThreadStart();
	}

	@Override
	public void executeSubmitFormData() {
	}

	public void callBackConfirm(Integer tag) {
		// Tag 0 submits, 1 reloads with flushPage, 2 restarts the search; other tags are ignored.
		switch (tag) {
		// 提交申诉
		case 0:
			this.newThreadToSubmit();
			break;
		case 1:
			this.flushPage();
			break;
		case 2:
			this.startSearchData(false, false);
			break;
		default:
			break;
		}
	}

	public void callBackCancel(Integer tag) {
		if (tag == 1) {
		}
	}

	@Override
	public void executeSearchByLocal(int pageIndex, boolean isAll) {
		// Cleared before copying, so an empty or null page leaves no stale cached rows.
		cacheList.clear();
		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
		} else {
			List<Score> listTemp = (List<Score>) pageUtils.getItem();
			cacheList.addAll(listTemp);
		}
	}

	private boolean isAllBySearch;

	@Override
	public void executeSearch(int pageIndex, boolean isAll) {
		// Page size comes from the pager being replaced.
		pageUtils = MyInfoService.scoreList(ctx, pageIndex,
				pageUtils.getPageSize());

		// Stored for searchDatCallBack, which has no parameters.
		isAllBySearch = isAll;
	}

	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		if (!isCache) {
			// isAll false drops existing rows first; true appends, so 5 shown rows plus a 5-item
			// page give 10.
			if (!isAll) {
				list.clear();
			}

			List<Score> listTemp = (List<Score>) pageUtils.getItem();
			for (int i = 0; i < listTemp.size(); i++) {
				list.add(listTemp.get(i));
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void searchDatCallBack() {
		// When no items came back, the merge is skipped and the previous rows remain.
		if (pageUtils != null && pageUtils.getItem() != null) {
			this.dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if (pageUtils != null) {
			pullListView
					.setLastRefreshTime(JEREHCommonDateTools
							.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}

	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}

	public void tempImgPanelVisible() {
		// Shows the empty-state panel exactly when list is empty.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Listeners are wired only when the menu is opened.
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), true);
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), false);
		}
	}

	public void initSearchOnClickListener() {

		try {

			ImageButton imageBtn = (ImageButton) view
					.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view
					.findViewById(R.id.search_text);
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			nameEditText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				// Clearing the box back to an empty formatted string resets to page 1 and searches
				// again.
				public void afterTextChanged(Editable s) {
					if (JEREHCommonStrTools.getFormatStr(nameEditText.getText())
							.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Empty input shows a toast; non-empty input resets to page 1 and searches.
					if (JEREHCommonStrTools.getFormatStr(nameEditText.getText())
							.equalsIgnoreCase("")) {
						((JEREHBaseActivity) ctx).commonToastDefined(
								"请输入查询关键字",
								14.0F);
					} else {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});

		} catch (Exception e) {
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
