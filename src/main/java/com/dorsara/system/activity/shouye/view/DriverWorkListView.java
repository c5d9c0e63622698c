/*
 * Lists farm-machinery work entries page by page in a pull-to-refresh list. The sort order, area,
 * type and keyword filters are kept in fields. The constructor builds the layout and list, chooses
 * the default sort and starts the first query. executeSearch sends the current filters through
 * ListService and replaces pageUtils with the result. searchDatCallBack then passes that page to
 * dealDataCenter, which replaces or extends the shown list according to the isAll flag
 * executeSearch recorded, and then toggles the empty-list placeholder. Tapping a row stores its
 * Driver in a shared map and opens the detail screen, going through login first when no user is
 * logged in.
 */
package com.dorsara.system.activity.shouye.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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
import com.dorsara.system.activity.service.ListService;
import com.dorsara.system.activity.shouye.JishouViewActivity;
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.adapter.DriverListAdapter;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Driver;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 农机作业信息页
 */
public class DriverWorkListView extends BasePage {

	/**
	 * 排序方式
	 */
	private String sort; // 排序字段
	/**
	 * Holds the isAll flag of the last executeSearch so that searchDatCallBack can pass it on as
	 * isPageDown; true makes the next result append to the list instead of replacing it.
	 */
	private boolean isAllBySearch;

	/** 本地缓存数据 */
	private List<Driver> cacheList = new ArrayList<Driver>();
	/** 显示数据对象 */
	private List<Driver> list = new ArrayList<Driver>();

	/** 列表适配器 */
	private DriverListAdapter adapter;

	/** 查询关键字 */
	private String keyWord;

	/** 排序方向 */
	private String sortT="asc";

	/**
	 * 地域ID
	 */
	private int areaId;

	/**
	 * 地域ID
	 */
	private int areaId1;

	/**
	 * 地域ID
	 */
	private int areaId2;

	/**
	 * 地域ID
	 */
	private int areaId3;

	/**
	 * 类型ID
	 */
	private int typeId;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 */
	public DriverWorkListView(Context ctx) {
		this.ctx = ctx;
		// 初始化页面
		initPages();
		// 初始化列表
		initListView();
		// The default order is newest first: tag 1 sets sort "date" with direction "desc" before
		// the first query is sent, and all four area filters and the type filter go out as 0.
		selete1(1);
		areaId = 0;
		areaId1 = 0;
		areaId2 = 0;
		areaId3 = 0;
		typeId = 0;
		
		// 查询数据
		startSearchData(false, false);
	}

	/**
	 * 分页查询
	 * 
	 * @see com.dorsara.platform.activity.BasePage#executeSearch(int, boolean)
	 */
	@Override
	public void executeSearch(int next, boolean isAll) {
		// The page size is read from the old pageUtils before the one returned by ListService
		// replaces it, so each query keeps the size set in initPages; sort, direction, keyword and
		// every area and type filter are sent as they stand at call time.
		pageUtils = ListService.TopMachineWorkListAction(ctx, next,
				pageUtils.getPageSize(), sort, areaId, typeId, keyWord, sortT ,areaId1,areaId2,areaId3);
		isAllBySearch = isAll;
	}

	/**
	 * Maps a sort button tag to a field and direction: 1 gives date/desc, 2 price/asc, 3
	 * distance/asc, 4 score/desc, and any other tag leaves both unchanged. It only stores them, so
	 * the new order takes effect on the next search.
	 */
	public void selete1(int tag) {
		switch (tag) {
		case 1:
			sort = "date";
			sortT ="desc";
			break;
		case 2:
			sort = "price";
			sortT ="asc";
			break;
		case 3:
			sort = "distance";
			sortT ="asc";
			break;
		case 4:
			sort = "score";
			sortT ="desc";
			break;
		}
	}
	public int getAreaId1() {
		return areaId1;
	}

	/**
	 * Like selete2 and selete3, these setters only store the filter; nothing is queried again
	 * until the next executeSearch.
	 */
	public void setAreaId1(int areaId1) {
		this.areaId1 = areaId1;
	}

	public int getAreaId2() {
		return areaId2;
	}

	public void setAreaId2(int areaId2) {
		this.areaId2 = areaId2;
	}

	public int getAreaId3() {
		return areaId3;
	}

	public void setAreaId3(int areaId3) {
		this.areaId3 = areaId3;
	}

	public void selete2(int areaId) {
		this.areaId = areaId;
	}
 public void selete3(int typeId){
	 this.typeId=typeId;
 }
	/**
	 * 构建界面
	 */
	public void initPages() {
		try {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.common_list_view_divider_find_works2, null);
			tempImgPanel = (LinearLayout) view
					.findViewById(R.id.tempImgPanel);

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
		list = new ArrayList<Driver>();
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.pullListView);
		listView = pullListView.getRefreshableView();
		// 给listview初始化增加底部视图
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new DriverListAdapter(ctx,list ,this,1);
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
						// Loads the next page only when pageUtils reports one and the footer is
						// not already loading, so repeated pull-ups do not send the same request
						// twice.
						if (pageUtils.isHaveNext() && !footer.isLoadIng()) {
							nextPage(1);
						}
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The Driver is taken from list by row position and put in the shared map under
				// "DRIVER_INFO" before either transition, so it is stored whether the detail
				// screen opens now or after login.
				Driver driver=(Driver) list.get(position);
				PlatformConstans.OBJECT_MAP.put("DRIVER_INFO", driver);

				if (SystemConstant.isLogin()) {
					ActivityAnimationUtils.commonTransitionAdd(
							(JEREHBaseActivity) ctx, JishouViewActivity.class,
							Constans.Animation.SLIDE_RIGHT);
				} else {
					// 未登录时先跳转登录页，登录后再进入详情
					PlatformConstans.CommParams.loginToClass = JishouViewActivity.class;
					ActivityAnimationUtils.commonTransition(
							(JEREHBaseActivity) ctx,
							DengluViewActivity.class,
							Constans.Animation.FADE);
				}
			}
		});
	}

	/**
	 * 快捷菜单按钮单击事件
	 */
	public void onShortcutMenuClickListener(Integer key, Integer menuHeight) {
		switch (key) {
		case 1:
			ActivityAnimationUtils.commonTransition((FragmentActivity) ctx,
					AccessStartViewActivity.class,
					Constans.Animation.SLIDE_RIGHT);
			break;
		}
	}

	/**
	 * 申请成为服务商
	 */
	public void submitToGetServAppeal() {
		submitData();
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
		// Clearing first makes the cache hold only the current page; if pageUtils has no items the
		// cache stays empty.
		cacheList.clear();
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<Driver> cacheListTemp = (List<Driver>) pageUtils.getItem();
			cacheList.addAll(cacheListTemp);
		}
	}

	/**
	 * 数据中心处理
	 * 
	 * @see com.dorsara.platform.activity.BasePage#dealDataCenter(boolean,
	 *      boolean)
	 */
	@Override
	public void dealDataCenter(boolean isLoadFromCache, boolean isPageDown) {
		// Only fresh query results change the list: a normal load clears it first and a page-down
		// appends. Example: with 10 rows shown, a next page of 10 gives 20, while a refresh
		// returning 10 gives 10. With isLoadFromCache true the existing list is only bound to the
		// adapter again.
		if (!isLoadFromCache) {
			if (!isPageDown) {
				list.clear();
			}
			// Requires pageUtils.getItem() to be non-null here; searchDatCallBack checks that
			// before calling.
			List<Driver> listTemp = (List<Driver>) pageUtils.getItem();
			for (int i = 0; i < listTemp.size(); i++) {
				list.add((Driver) listTemp.get(i));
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
		// The list is updated before the super callback and the placeholder check so both see the
		// new size; with no pageUtils or no items the list keeps its old rows.
		if (pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();

		tempImgPanelVisible();
		// 记录刷新时间
		if (pageUtils != null) {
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
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}

	/**
	 * 设置图片模板
	 */
	public void tempImgPanelVisible() {
		// The placeholder panel is shown only while the list is empty and is hidden as soon as it
		// has a row.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 是否打开搜索菜单
	 * 
	 * @param isOpen
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		// Opening shows the search menu and wires its button and text listeners each time; closing
		// only hides it.
		View menuView = view.findViewById(R.id.searchMenu);
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(menuView, true);
			// 初始化点击事件
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(menuView, false);
		}
	}

	/**
	 * 初始化查询按钮的点击事件
	 */
	public void initSearchOnClickListener() {
		try {
			ImageButton imageBtn = (ImageButton) view
					.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view
					.findViewById(R.id.search_text);
			// 设置软键盘默认不弹出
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

				// Once the formatted text becomes empty, the search goes back to page 1 and runs
				// again without waiting for the button.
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
					// The button searches from page 1 only when the formatted text is non-empty;
					// an empty box shows a toast instead.
					if (!JEREHCommonStrTools.getFormatStr(
							nameEditText.getText()).equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					} else {
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字",
								14.0F);
					}
				}
			});
		} catch (Exception e) {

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

	/**
	 * The keyword is sent with the next executeSearch; setting it does not start a search.
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

}
