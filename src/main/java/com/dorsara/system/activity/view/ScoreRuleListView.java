/*
 * Shows the score rules in a pull-to-refresh list, fetched page by page through
 * ListService.scoreMissionListAction with an empty string argument. The constructor inflates the
 * layout, wires the list and starts the first query. executeSearch records whether a request is a
 * next-page load. searchDatCallBack reads and resets that flag, then hands the result to
 * dealDataCenter, which appends for a next page and replaces otherwise, before the empty-list
 * placeholder is updated. Row taps, the shortcut menu and local search do nothing.
 */
package com.dorsara.system.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.BasePage;
import com.dorsara.platform.activity.FooterView;
import com.dorsara.platform.activity.PullToRefreshBase;
import com.dorsara.platform.activity.PullToRefreshListView;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.activity.adapter.ScoreRuleListAdapter;
import com.dorsara.system.activity.entity.ScoreRule;
import com.dorsara.system.activity.service.ListService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分规则列表界面处理逻辑
 */
public class ScoreRuleListView extends BasePage {

	/** 显示数据对象 */
	private List<ScoreRule> list = new ArrayList<ScoreRule>();

	/** 列表适配器 */
	private ScoreRuleListAdapter adapter;

	/** 查询关键字 */
	private String keyWord;

	/** 当前查询是否为上拉加载下一页 */
	private boolean loadingNextPage = false;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 */
	public ScoreRuleListView(Context ctx) {
		this.ctx = ctx;
		// 初始化页面
		initPages();
		// 初始化列表
		initListView();
		// 查询数据
		startSearchData(false, false);
	}

	/**
	 * 分页查询
	 */
	@Override
	public void executeSearch(int next, boolean isAll) {
		// The page size comes from the old pageUtils before the returned one replaces it, so it
		// stays at the value set in initPages.
		pageUtils = ListService.scoreMissionListAction(ctx, next, pageUtils
				.getPageSize(), "");
		// isAll is true only for nextPage, from the pull-up and from the footer alike.
		loadingNextPage = isAll;
	}

	/**
	 * 构建界面
	 */
	public void initPages() {
		try {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.activity_score_rule_list_view, null);
			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);

			// Created here so the first executeSearch has a page size to read.
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if (menuPg != null) {
				menuPg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化列表
	 */
	public void initListView() {
		list = new ArrayList<ScoreRule>();
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		// 给listview初始化增加底部视图
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new ScoreRuleListAdapter(ctx,list ,this);
		listView.setAdapter(adapter);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					/** 下拉刷新 */
					public void onRefresh() {
						if (menuPg != null) {
							menuPg.setVisibility(View.VISIBLE);
						}
						flushPage();
					}

					/** 上拉加载更多 */
					public void onPullUpToLoad() {
						// The next page is requested only if one exists and the footer is idle, so
						// pull-ups made during a load are ignored.
						if (pageUtils.isHaveNext() && !footer.isLoadIng()) {
							nextPage(1);
						}
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
			}
		});

	}

	/**
	 * 快捷菜单按钮单击事件
	 */
	public void onShortcutMenuClickListener(Integer key, Integer menuHeight) {
		switch (key) {
		case 1:
			break;
		}
	}

	/**
	 * 在线提交数据
	 */
	private void submitData() {
		showSubmitDialog();
		submitThreadStart();
	}

	/**
	 * 提交表单数据
	 * 
	 * @see com.dorsara.platform.activity.BasePage#executeSubmitFormData()
	 */
	@Override
	public void executeSubmitFormData() {
	}

	/**
	 * Progress对话框点击“确定”回调函数 Tag为RequestCode<br>
	 * <dl>
	 * <dt>取值范围：</dt>
	 * <dd>0：提交</dd>
	 * <dd>1：刷新并查询</dd>
	 * <dd>2：查询</dd>
	 * </dl>
	 */
	public void callBackConfirm(Integer tag) {
		// Tags other than 0, 1 and 2 are ignored.
		switch (tag) {
		case 0:
			newThreadToSubmit();
			break;
		case 1:
			flushPage();
			break;
		case 2:
			startSearchData(false, false);
			break;
		}
	}

	/**
	 * Progress对话框点击“取消”回调函数 Tag为RequestCode
	 */
	public void callBackCancel(Integer tag) {
		switch (tag) {
		case 1:
			break;
		}
	}

	/**
	 * 本地缓存数据查询执行
	 * 
	 * @see com.dorsara.platform.activity.BasePage#executeSearchByLocal(int,
	 *      boolean)
	 */
	@Override
	public void executeSearchByLocal(int pageIndex, boolean isPageDown) {
	}

	/**
	 * 数据中心处理
	 * 
	 * @see com.dorsara.platform.activity.BasePage#dealDataCenter(boolean,
	 *      boolean)
	 */
	@Override
	public void dealDataCenter(boolean isLoadFromCache, boolean isPageDown) {
		// Example: with 10 rules shown, a next page of 10 makes 20, while a refresh returning 10
		// leaves 10; a cache load only binds the existing list to the adapter again.
		if (!isLoadFromCache) {
			if (!isPageDown) {
				list.clear();
			}
			// Needs a non-null item list; searchDatCallBack checks this first.
			List<ScoreRule> listTemp = (List<ScoreRule>) pageUtils
					.getItem();
			for (int i = 0; i < listTemp.size(); i++) {
				list.add((ScoreRule) listTemp
						.get(i));
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 查询后回调函数
	 * 
	 * @see com.dorsara.platform.activity.BasePage#searchDatCallBack()
	 */
	@Override
	public void searchDatCallBack() {
		// The flag is read and cleared at once so a later refresh or search is not treated as a
		// next-page load.
		boolean isPageDown = loadingNextPage;
		loadingNextPage = false;
		if (pageUtils != null && pageUtils.getItem() != null) {
			// A next-page load appends to the shown list; any other result replaces it. It runs
			// before the super callback and the placeholder update so that both see the new size.
			dealDataCenter(false, isPageDown);
		}
		super.searchDatCallBack();

		tempImgPanelVisible();
		// 记录刷新时间
		if (pageUtils != null) {
			// Records the time the result arrived as the list's last refresh time whenever
			// pageUtils exists, even if it returned no items.
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate(
					"yyyy-MM-dd HH:mm:ss"));
		}
	}

	/**
	 * 本地查询回调
	 * 
	 * @see com.dorsara.platform.activity.BasePage#searchDatCallBackByLocal()
	 */
	@Override
	public void searchDatCallBackByLocal() {
		// Since executeSearchByLocal does nothing here, a local callback only runs the super step
		// and updates the placeholder from the list as it stands.
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}

	/**
	 * 设置图片模板
	 */
	public void tempImgPanelVisible() {
		// An empty list shows the placeholder, and any row hides it.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

}
