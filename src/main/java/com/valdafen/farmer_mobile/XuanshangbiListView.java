/*
 * Shows a paged, pull-to-refresh list of GoldCoin records and a balance label, built as a BasePage
 * that the list activity embeds. The constructor inflates the layout, wires the list, footer and
 * adapter, hides the search menu and starts the first search. executeSearch fetches a page through
 * WodeControlService into pageUtils. searchDatCallBack then merges that page into list, refreshes
 * the adapter and toggles the empty-state panel. list is the instance the adapter displays, so
 * every change to it must be followed by notifyDataSetChanged.
 */
package com.valdafen.farmer_mobile;

import android.content.Context;
import android.os.Handler;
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
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.XuanshangbiListAdapter;
import com.dorsara.system.model.GoldCoin;

import java.util.ArrayList;
import java.util.List;

public class XuanshangbiListView extends BasePage {
	private XuanshangbiListAdapter adapter;
	/**
	 * Stored by executeSearch so that dealDataCenter knows whether to append the fetched page
	 * (true) or replace the list (false).
	 */
	private boolean isAllBySearch;
	private List<GoldCoin> cacheList = new ArrayList<GoldCoin>();
	/**
	 * initListView replaces this with a new list just before building the adapter, so the adapter
	 * and this field share that instance.
	 */
	private List<GoldCoin> list = new ArrayList<GoldCoin>();
	private String scoreSum;
	private TextView balanceMoney;

	public XuanshangbiListView(Context ctx) {
		this.ctx = ctx;
		this.initPages();// 初始化
		initListView();
		isOpenSearchMenu(false);
		// The order matters: initPages must run first because initListView needs view, and the
		// search must start only after the adapter exists to receive results.
		startSearchData(false, false);
	}
	
	public void initPages() {
		try {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.common_list_view_divider_moneu, null);
			tempImgPanel = (LinearLayout) view
					.findViewById(R.id.tempImgPanel);
			this.pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if (menuPg != null) {
				menuPg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}
	
	public void initListView() {
		// The list is created here, before the adapter, so the adapter is bound to the same list
		// that dealDataCenter later fills.
		list = new ArrayList<GoldCoin>();
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		balanceMoney = (TextView) view.findViewById(R.id.balanceMoney);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new XuanshangbiListAdapter(ctx, list, this);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (menuPg != null) {
					menuPg.setVisibility(View.VISIBLE);
				}
				flushPage();
			}
			public void onPullUpToLoad() {
				// The next page is loaded only when pageUtils reports one and the footer is not
				// already loading, so repeated pulls don't send duplicate requests.
				if (pageUtils.isHaveNext() && !footer.isLoadIng()) {
					nextPage(1);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
	}
	
	/**
	 * Reads the score total on a worker thread. The Handler is bound to the calling thread, so the
	 * posted callback updates balanceMoney on that thread, and it is posted even if the read
	 * threw.
	 */
	public void newThreadToData(){
		try{
			@SuppressWarnings("static-access") 
			final Handler handler = new Handler() ;//接受子线程完成消息
			Runnable callBack = new Runnable() {//回到主线程更新界面
				public void run() {
					try{
							balanceMoney.setText(scoreSum);
					}catch(Exception e){
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {//声明子线程
				public void run() {//复写线程启动方法
					try{
						scoreSum = MyInfoService.scoreSum(ctx);
					}catch(Exception e){
						
					}
					handler.post(callBack);
				}	
			};
			thread.start();
		}catch(Exception e){
			
		}
	}

	public void submitToGetServAppeal() {
		submitData();
	}
	private void submitData() {
		this.showSubmitDialog();
		this.submitThreadStart();
	}
	
	public void executeSubmitFormData() {

	}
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
		default:

			break;
		}
	}
	public void callBackCancel(Integer tag) {
		switch (tag) {
		case 1:
			
			break;
		}
	}
	
	/**
	 * Clears cacheList first, so repeated calls never pile up, then copies the current pageUtils
	 * items into it; a null or empty item list leaves it empty.
	 */
	public void executeSearchByLocal(int page, boolean isAll) {
		cacheList.clear();
		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
			
		} else {
			List<GoldCoin> item = (List<GoldCoin>) pageUtils.getItem();
			cacheList.addAll(item);

		}
	}

	public void executeSearch(int page, boolean isAll) {

		try {
			// pageUtils is replaced by the returned object, and the page size is read from the old
			// one before that happens. If the call throws, both pageUtils and isAllBySearch keep
			// their previous values.
			pageUtils = WodeControlService.coinAmountList(ctx, page,
					pageUtils.getPageSize());
			this.isAllBySearch = isAll;
		} catch (Exception e) {
			e.getMessage();
		}
	}
	/**
	 * With isCache true, nothing is merged and the adapter is only re-bound. Otherwise a fresh
	 * search clears the list first, while a page append keeps it: with 10 rows shown and a 10-row
	 * page, false leaves 10 and true gives 20.
	 */
	public void dealDataCenter(boolean isCache, boolean isAll) {
		if (!isCache) {
			if (!isAll) {
				list.clear();
			}

			List<GoldCoin> item = (List<GoldCoin>) pageUtils.getItem();
			for (int i = 0; i < item.size(); i++) {
				list.add(item.get(i));
			}
		}
		adapter.setList(this.list);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Merges only when a page with items exists, but the base callback and the empty-panel update
	 * run either way. The refresh time is stamped only when pageUtils is present.
	 */
	public void searchDatCallBack() {
		
		if(pageUtils!=null){
			if(pageUtils.getItem()!=null){
				dealDataCenter(false, isAllBySearch);
			}
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils!=null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools
					.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
		
	}
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	/**
	 * The empty-state image is shown only when list has no rows.
	 */
	public void tempImgPanelVisible() {
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
			
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * With false, the menu is hidden and no search listeners are attached, which is how the
	 * constructor calls it.
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		if(isOpen){
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu),
					true);
			initSearchOnClickListener();
		}else{
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu),
					false);
		}
	}
	public void initSearchOnClickListener() {
		try {
			final ImageButton imageBtn = (ImageButton) view
					.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view
					.findViewById(R.id.search_text);
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();

			nameEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String searchStr = JEREHCommonStrTools
							.getFormatStr(nameEditText.getText());
					// Clearing the search box resets to page 1 and reloads the full list.
					if (searchStr.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}

				}
			});

			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String searchStr = JEREHCommonStrTools
							.getFormatStr(nameEditText.getText());
					// Tapping the button searches only when the text is non-empty and otherwise
					// asks for a keyword.
					if (!searchStr.equalsIgnoreCase("")) {

						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					} else {
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字",
								14);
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
