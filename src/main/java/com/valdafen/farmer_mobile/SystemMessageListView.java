/*
 * Shows a paged, pull-to-refresh list of messages of the type given by idx. The constructor
 * inflates the layout, builds the list and adapter, hides the search bar and starts the first
 * search. executeSearch swaps in the page object returned by ListService and records the append
 * flag. searchDatCallBack merges the page into the rows through dealDataCenter and toggles the
 * empty-list placeholder. Long presses are consumed, and confirm-dialog tags either start the
 * submit thread or refresh the page.
 */
package com.valdafen.farmer_mobile;

import android.content.Context;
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
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.activity.service.ListService;
import com.dorsara.system.adapter.SystemMessageAdapter;
import com.dorsara.system.model.SystemNews;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageListView extends BasePage implements View.OnClickListener{
	
	private SystemMessageAdapter adapter;
	private List<SystemNews> list ;
	
	private List<SystemNews> cacheList = new ArrayList<SystemNews>();  
	
	/**
	 * Carries the isAll flag from executeSearch to searchDatCallBack, which decides whether the
	 * page is appended or replaces the rows.
	 */
	private boolean isAllBySearch; 
	
	
	private int deleteId;
	
	/**
	 * Sent with every fetch, so it decides which message type is listed.
	 */
	private int idx;
	
	public SystemMessageListView(Context ctx,int idx) {
		list = new ArrayList<SystemNews>();
		this.ctx = ctx;
		this.idx = idx;
		initPages();//初始化分页
		// initListView looks up views in the layout that initPages inflates, so these two calls
		// must stay in this order.
		initListView();//初始化ListView控件
		isOpenSearchMenu(false);
		
		startSearchData(false, false);
	}
	
	/**
	 * @说明 加载布局并初始化分页
	 */
	public void initPages() {
		try {
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider_exm, null);
			
			tempImgPanel  = (LinearLayout) view.findViewById(R.id.tempImgPanel);  
			
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
		} catch (Exception e) {}
	}
	/**
	 * @说明 初始化ListView组件 
	 */
	public void initListView() {
		//初始化数据对象
		this.list = new ArrayList<SystemNews>();
		
		//初始化List组件
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		
		//初始化列表
		listView = pullListView.getRefreshableView();
		//添加模板
		footer = new FooterView(ctx, this);  
        // The footer is added before setAdapter, because older Android versions ignore footers
        // added after an adapter is set.
        listView.addFooterView(footer.getView());  
		adapter = new SystemMessageAdapter(ctx, list, this);
		listView.setAdapter(adapter);

		//重新检索事件、加载更多检索事件
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				flushPage();
			}

			public void onPullUpToLoad() {
				// The next page loads only when more pages remain and the footer is not already
				// loading, so repeated pulls don't fetch the same page twice.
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
		
		//ListView长按事件
				listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					// Returning true consumes the long press, so no item click follows it.
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						return true;
					}
				});
	}
	
	/**
	 * The idx argument is ignored; this only starts the submit dialog and the submit thread.
	 */
	public void deleteMachine(Integer idx){
		submitToGetServAppeal();
	}
	
	public void onShortcutMenuClickListener(Integer t, Integer idx){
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
	 * Tag 0 starts the submit thread; tags 1 and 2 both refresh the page.
	 */
	public void callBackConfirm(Integer tag){
		switch (tag) {
		case 0:
			newThreadToSubmit();
			break;
		case 1:
		case 2:
			flushPage();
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
	 * Only empties the cache and fetches nothing, so a local search leaves the displayed rows as
	 * they are.
	 */
	public void executeSearchByLocal(int pageIndex, boolean isAll) {
		cacheList.clear();
	}

	public void executeSearch(int pageIndex, boolean isAll) {
		// The page size is read from the old page object before it is replaced, so it carries over
		// to the new one.
		pageUtils = ListService.getMessageListByMessageAction(ctx, pageIndex, pageUtils.getPageSize(),idx);
		this.isAllBySearch = isAll;
	}
	
	/**
	 * With isCache the page goes into cacheList, otherwise into list; with isAll false the target
	 * is cleared first. The adapter is always given list, so cache-mode results don't change the
	 * displayed rows.
	 */
	public void dealDataCenter(boolean isCache, boolean isAll){
		if(isCache){
			if(!isAll){
				cacheList.clear();
			}
			List<SystemNews> result = (List<SystemNews>) pageUtils.getItem();
			for(int i = 0; i < result.size(); i++){
				// isExists returns false in this class, so update is never reached and each item
				// is appended.
				if(isExists(result.get(i))){
					update(result.get(i));
				}else{
					cacheList.add(result.get(i));
				}
			}
		}else{
			if(!isAll){
				list.clear();
			}
			List<SystemNews> result = (List<SystemNews>) pageUtils.getItem();
			for(int i = 0; i < result.size(); i++){
				if(isExists(result.get(i))){
					update(result.get(i));
				}else{
					list.add(result.get(i));
				}
			}
			
		}
		
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	public void searchDatCallBack(){
		if(pageUtils != null && pageUtils.getItem() != null){
			// Not reached when the page object or its items are null, so dealDataCenter can read
			// getItem without its own check.
			dealDataCenter(false,isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils != null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	public void searchDatCallBackByLocal(){
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	public void tempImgPanelVisible(){
		// The placeholder panel is visible only while list has no rows.
		if(list.size() > 0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isExists(Object obj){
		return false;
	}
	
	public void update(Object obj){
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
					// Clearing the search field resets to page 1 and reloads the list.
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

	@Override
	public void onClick(View v) {
	}

	public int getIdx() {
		return idx;
	}

	/**
	 * Since executeSearch reads idx on every call, changing it affects only later fetches, not
	 * rows already shown.
	 */
	public void setIdx(int idx) {
		this.idx = idx;
	}

}
