/*
 * Shows a paged, pull-to-refresh list of income and expenditure records, plus a balance label. The
 * constructor inflates the layout, builds the list and adapter, hides the search bar and starts
 * the first search. executeSearch swaps in the page object returned by ListService and records
 * whether the page should be appended. searchDatCallBack then merges that page into the adapter's
 * list through dealDataCenter and toggles the empty-list placeholder. newThreadToData reads the
 * balance on a worker thread and posts it back to the label through a Handler.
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
import com.dorsara.system.activity.service.ListService;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.adapter.MyIncomeListAdapter;
import com.dorsara.system.model.MyIncome;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeListView extends BasePage  {
	
	/**
	 * Bound to the same list instance that dealDataCenter fills, so changes show after
	 * notifyDataSetChanged.
	 */
	private MyIncomeListAdapter adapter;
	private List<MyIncome> list;
	
	/**
	 * Filled by executeSearchByLocal from the current page's items; the displayed rows come from
	 * list, not this cache.
	 */
	private List<MyIncome> cacheList = new ArrayList<MyIncome>();  
	
	/**
	 * Carries the isAll flag from executeSearch to searchDatCallBack, which decides whether the
	 * next page is appended or replaces the rows.
	 */
	private boolean isAllBySearch;
	
	/**
	 * Written by the worker thread in newThreadToData and read by the posted callback; it stays
	 * null until a lookup succeeds.
	 */
	private String scoreSum;
	
	private TextView balanceMoney;
	
	public MyIncomeListView(Context ctx) {
		list = new ArrayList<MyIncome>();
		this.ctx = ctx;
		// initListView looks up views inside the layout that initPages inflates, so these two
		// calls must stay in this order.
		initPages();//初始化分页
		initListView();//初始化ListView控件
		// With false, the search bar is hidden and no search listeners are attached.
		isOpenSearchMenu(false);
		
		startSearchData(false, false);
	}
	
	/**
	 * @说明 加载布局并初始化分页
	 */
	public void initPages() {
		try {
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider_moneu, null);
			
			tempImgPanel  = (LinearLayout) view.findViewById(R.id.tempImgPanel);  
			
			pageUtils = new JEREHPageUtils();
			// Every request reads its page size from here, and executeSearch copies it into each
			// replacement page object.
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			// menuPg comes from the base page and is shown only when it exists.
			if(menuPg != null){
				menuPg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * @说明 初始化ListView组件 
	 */
	public void initListView() {
		//初始化数据对象
		this.list = new ArrayList<MyIncome>();
		
		//初始化List组件
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		
		balanceMoney = (TextView) view.findViewById(R.id.balanceMoney);//初始化文本

		//初始化列表
		listView = pullListView.getRefreshableView();
		//添加模板
		footer = new FooterView(ctx, this);  
        // The footer is added before setAdapter, because on older Android versions a footer added
        // after the adapter is set is not shown.
        listView.addFooterView(footer.getView());  
		adapter = new MyIncomeListAdapter(ctx, list, this);
		
        listView.setAdapter(adapter);

		//重新检索事件、加载更多检索事件
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				if(menuPg != null){
					menuPg.setVisibility(View.VISIBLE);
				}
				flushPage();
			}

			public void onPullUpToLoad() {
				// A new page is asked for only when more pages remain and the footer is not
				// already loading, so quick repeated pulls don't request the same page twice.
				if(pageUtils.isHaveNext() && !footer.isLoadIng()){
					nextPage(1);
				}
			}
		});

		//ListView点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}
	
	
	public void newThreadToData() {
		try {
			// The Handler binds to the Looper of the calling thread, so this method must run on
			// the UI thread for setText to run there.
			final Handler handler = new Handler();
			
			Runnable callBack =new Runnable(){  
				@Override  
				public void run() {
					try {
						
						balanceMoney.setText(scoreSum);
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			
			Thread thread =new Thread(){  
				@Override  
				public void run() { 
					//查询余额
					try {
						// If the lookup throws, scoreSum keeps its earlier value, which may still
						// be null, and the label is updated with it anyway.
						scoreSum = MyInfoService.scoreSum(ctx);
					} catch (Exception e) {
					}
					// Posting after the fetch makes the text update run on the Handler's thread,
					// not on this worker.
					handler.post(callBack);
				}
			};
			
			thread.start();
		} catch (Exception e) {
		}
	}

	public void submitToGetServAppeal() {
		submitData();
	}

	private void submitData() {
		showSubmitDialog();
		submitThreadStart();
	}

	
	public void executeSubmitFormData() {
	}
	
	/**
	 * Tag 0 starts the submit thread, 1 refreshes the page and 2 reruns the search with both flags
	 * false.
	 */
	public void callBackConfirm(Integer tag){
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
	
	public void callBackCancel(Integer tag){
		if(tag == 1){
		}
	}
	
	/**
	 * Copies only the page already held in pageUtils; no service call is made.
	 */
	public void executeSearchByLocal(int pageIndex, boolean isAll) {
		cacheList.clear();
		
		if(pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()){
			List<MyIncome> items = (List<MyIncome>) pageUtils.getItem();
			cacheList.addAll(items);
		}
	}

	public void executeSearch(int pageIndex, boolean isAll) {
		// Replaces the whole page object. The page size is read from the old object first, so it
		// carries over to the new one.
		pageUtils = ListService.myIncomeAndExpenditureList(ctx, pageIndex, pageUtils.getPageSize());
		
		isAllBySearch = isAll;
	}
	
	/**
	 * When isAll is true the page is appended, so a first page of 10 rows followed by a second
	 * page of 10 gives 20 rows; when false the list is cleared first and holds 10. When isCache is
	 * true the list is left as it is and only rebound.
	 */
	public void dealDataCenter(boolean isCache, boolean isAll){
		if(!isCache){
			if(!isAll){
				list.clear();
			}
			// Not null here, because searchDatCallBack checks getItem before calling this.
			List<MyIncome> result = (List<MyIncome>) pageUtils.getItem();
			for(int i = 0; i < result.size(); i++){
				list.add(result.get(i));
			}
		}
		
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	public void searchDatCallBack(){
		if(pageUtils != null && pageUtils.getItem() != null){
			dealDataCenter(false,isAllBySearch);
		}
		super.searchDatCallBack();
		// Runs after the merge so the placeholder reflects the updated row count.
		tempImgPanelVisible();
		if(pageUtils != null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	public void searchDatCallBackByLocal(){
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	/**
	 * The placeholder panel is visible only while the list has no rows.
	 */
	public void tempImgPanelVisible(){
		if(list.size() > 0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	private void isOpenSearchMenu(boolean isOpen){
		if(isOpen){
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), true);
			initSearchOnClickListener();
		}else{
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), false);
		}
	}
	
	
	public void initSearchOnClickListener(){
		try {
			ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
			
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			
			imageBtn.requestFocus();  

        	nameEditText.addTextChangedListener(new TextWatcher(){

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Clearing the search field resets to page 1 and reloads.
					if(JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						
						startSearchData(false, false);
					}
				}
        		
        	});
        	
			imageBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The button searches only with a non-empty keyword; otherwise it shows a
					// toast asking for one.
					if(!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						
						startSearchData(false, false);
					}else{
						((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字", 14);
					}
				}
			});
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * @说明 获取View 当前组件
	 * @return
	 */
	public View getView(){
		return view;
	}
	
	public void setView(View view){
		this.view = view;
	}
	/**
	 * 获取上下文
	 * @return
	 */
	public Context getCtx(){
		return ctx;
	}
	/**
	 * 设置上下文
	 */
	public void setCtx(Context ctx){
		this.ctx = ctx;
	}
}
