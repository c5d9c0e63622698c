/*
 * Shows the user's land records as a paged pull-to-refresh list and lets a long press delete one.
 * executeSearch fetches a page through WodeControlService, and searchDatCallBack merges it into
 * list by id, then refreshes the adapter and the empty-list placeholder. A tap hands the chosen
 * Land to MyLandViewActivity through PlatformConstans.OBJECT_MAP. A delete runs in order: the long
 * press stores deleteId and opens a confirm window, the window calls deleteMachine by name, and
 * newThreadToSubmit runs ChangeStatusService.deleteLand off the UI thread and posts
 * submitFormDataCallBack back through a Handler.
 */
package com.dorsara.system.activity.wode.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.system.activity.service.ChangeStatusService;
import com.dorsara.system.activity.wode.MyLandViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.LandListAdapter;
import com.dorsara.system.model.Land;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class LandListView extends BasePage implements View.OnClickListener {
	
	/**
	 * Holds a copy of the current page for local searches; the rows on screen come from list, not
	 * from this one.
	 */
	private List<Land> cacheList = new ArrayList<Land>();
	/**
	 * Backing list handed to the adapter; every merge and replacement happens here before the
	 * adapter is told to redraw.
	 */
	private List<Land> list = new ArrayList<Land>();
	
	private LandListAdapter adapter;
	/**
	 * Keeps the isAll flag of the last executeSearch so that searchDatCallBack, which runs later,
	 * knows whether to replace the rows or merge into them.
	 */
	private boolean isAllBySearch;
	
	/**
	 * Id of the last long-pressed land; set at the long press and read by deleteLand when the
	 * confirmed delete runs.
	 */
	private int deleteId;

	/**
	 * The order matters: initListView looks up views in the layout that initPages inflates, and
	 * the first page is requested only once the adapter exists.
	 */
	public LandListView(Context ctx) {
		this.ctx = ctx;
		initPages();
		initListView();
		isOpenSearchMenu(false);
		startSearchData(false,false);
	}
	
	/**
	 * 初始化:
	 */	
	public void initPages() {
		try {
			// Any exception in this block is swallowed, and every later step depends on view
			// having been set here.
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider_exm,null);
			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
			pageUtils = new JEREHPageUtils();
			// Page size comes from the shared COMM_PAGE_SIZE; executeSearch reads it back from
			// pageUtils for every request.
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 初始化ListView数据
	 */
	public void initListView() {
		list = new ArrayList<Land>();
		pullListView = (PullToRefreshListView)view.findViewById(R.id.listview);	
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footer.getView());
		adapter = new LandListAdapter(ctx ,list,this);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				flushPage();
			}

			@Override
			public void onPullUpToLoad() {
				// Loads the next page only when the last response reported more pages and no load
				// is in progress, so repeated pull-ups don't fetch the same page twice.
				if(pageUtils.isHaveNext() && !footer.isLoadIng()) {
					nextPage(1);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list directly because the list has no header rows; the footer
				// comes after the last item.
				Land bean = list.get(position);
				// The selected Land travels through the shared static map under the key
				// "LAND_INFO" rather than as an Intent extra.
				PlatformConstans.OBJECT_MAP.put("LAND_INFO", bean);
				ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx,
						MyLandViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				JEREHConfirmPopWindow callBackWindow2 = new JEREHConfirmPopWindow();
				// When confirmed, the window invokes the method named "deleteMachine" on this
				// object, so renaming that method breaks the delete.
				callBackWindow2.init(ctx, "确认删除吗？", LandListView.this, "deleteMachine",
						"");
				// Setting deleteId after init still works because the window only calls back on a
				// later tap by the user.
				deleteId = list.get(position).getId();
				// Returning true consumes the long press, so the ordinary item click does not fire
				// as well.
				return true;
			}
		});
	}	
	
	/**
	 * 回调函数(确认窗口按方法名调用)
	 */
	
	public void deleteMachine(Integer idx){
		// The idx argument is ignored; the land to delete is already held in deleteId.
		submitToGetServAppeal();
	}
	
	/**
	 * 快捷菜单点击事件处理:
	 * 
	 * @param t
	 * @param idx
	 */
	public void onShortcutMenuClickListener(Integer t,Integer idx) {
		
	}
	
	public void submitToGetServAppeal() {
		submitData();
	}
	
	/**
	 * 提交数据:
	 * 
	 */
	private void submitData() {
		/**
		 * 弹出提交表单对话框
		 */
		showSubmitDialog();
		/**
		 * 提交数据操作
		 */
		submitThreadStart();	
	}
	
	/**
	 * 提交事务处理:
	 * 
	 */
	@Override
	public void newThreadToSubmit() {
		/**
		 * 开启线程
		 */
		try {
			
			// Created on the calling UI thread, so callBack, when posted from the worker, runs on
			// that thread and may touch views.
			Handler handler = new Handler();
			
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						/**
						 * 数据加载后的回调操作:
						 */
						submitFormDataCallBack();
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			}; // end Runnable
			
			// The delete runs on a worker thread; handler.post sits after the try, so the callback
			// is posted whether or not the delete threw.
			Thread thread = new Thread() {
				public void run() {
					try {
						/**
						 * 提交表单数据动作
						 */
						executeSubmitFormData1();
					} catch (Exception ex) {
					}
					handler.post(callBack);
				}
			}; // end Thread;
			
			thread.start();
			
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
	}
	
	/**
	 * 执行提交表单数据:
	 */
	public void executeSubmitFormData1() {
		// Stores the service outcome in the inherited result field, which submitFormDataCallBack
		// reads after the post.
		result = ChangeStatusService.deleteLand(ctx, deleteId);
	}
	
	/**
	 * 执行提交表单数据:
	 */
	@Override
	public void executeSubmitFormData() {
		result = ChangeStatusService.deleteLand(ctx, deleteId);
	}
	
	/**
	 * 回调提示窗口:
	 * @param tag
	 */
	public void callBackConfirm(Integer tag) {
		// Tag 0 starts the delete thread, tags 1 and 2 reload the list with flushPage, and any
		// other tag does nothing.
		switch (tag) {
			case 0 :
				newThreadToSubmit();
				break;
			case 1:
				flushPage();
				break;
			case 2:
				flushPage();
				break;
			default :
		}
	}

	/**
	 * 回调提示取消:
	 * @param tag
	 */
	public void callBackCancel(Integer tag) {
		if (tag == 1) {
		}
	}

	/**
	 * 将当前页数据放入缓存
	 */
	@Override
	public void executeSearchByLocal(int pageIndex,boolean isAll) {
		// Rebuilds the cache from the page currently held in pageUtils; a missing or empty page
		// leaves the cache empty.
		cacheList.clear();
		if(pageUtils.getItem() != null && !pageUtils.getItem().isEmpty())
		{
			@SuppressWarnings("unchecked")
			List<Land> tt = (List<Land>)pageUtils.getItem();
			cacheList.addAll(tt);
		}
	}
	
	@Override
	public void executeSearch(int pageIndex,boolean isAll) {
		// Replaces pageUtils with the service's result and carries over the current page size; the
		// new object holds the fetched items and the paging state that isHaveNext reads.
		pageUtils = WodeControlService.getLandListAction(ctx, pageIndex, pageUtils.getPageSize());    //调用接口获取列表数据
		isAllBySearch = isAll;
	}

	/**
	 * 通过查询到的数据进行处理
	 */
	@Override
	public void dealDataCenter(boolean searchByLocal,boolean isAll) {
		if(searchByLocal) {
			if(!isAll)
			{
				cacheList.clear();
			}
			List<Land> tt = (List<Land>)pageUtils.getItem();
			for(int i=0;i<tt.size();i++){
				if(isExists(tt.get(i))) {
					update(tt.get(i));
				}else{
					cacheList.add(tt.get(i));
				}
			}
			
		}else{
			// Without isAll the list is cleared first, as on a refresh; with isAll the page is
			// merged onto the rows already shown.
			if(!isAll) {
				list.clear();
			}
			// Merges by id: an item whose id is already in list replaces that entry, otherwise it
			// is appended. For example, list ids [1,2] plus a page [2,3] with isAll true gives
			// [1,2',3].
			List<Land> tt = (List<Land>)pageUtils.getItem();
			for(int i=0;i<tt.size();i++){
				if(isExists(tt.get(i))) {
					update(tt.get(i));
				}else{
					list.add(tt.get(i));
				}
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 回调执行
	 */
	@Override
	public void searchDatCallBack() {
		// Merges only when the fetch produced a page of items; the base callback and the
		// placeholder update run either way.
		if(pageUtils != null && pageUtils.getItem() != null ) {
			dealDataCenter(false,isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils != null) {
			// Stamps the pull header with the current time in year-month-day hour:minute:second
			// form.
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	/**
	 * 当数据长度等于0时,显示默认提示图片
	 */
	public void tempImgPanelVisible() {
		// The placeholder image shows only when list is empty; cacheList plays no part in this.
		if(list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		}else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	

	public boolean isExists(Land obj) {
		boolean isExists = false;
		for(int i=0;i<list.size();i++) {
			// Two lands count as the same when getId() matches; no other field is compared.
			if(list.get(i).getId() == obj.getId()) {
				isExists = true;
				break;
			}
		}
		return isExists;
	}

	public void update(Land obj) {
		for(int i=0;i<list.size();i++) {
			if(list.get(i).getId() == obj.getId()) {
				// Removing and then re-inserting at i keeps the updated entry in its original
				// position.
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	}	
	
	/**
	 * The constructor passes false, so the search bar stays hidden and its listeners are wired
	 * only when this is called with true.
	 */
	private void isOpenSearchMenu(boolean result) {
		if(result){
			UIControlUtils.UIStyleControlUtils.setVisibility(this.getView()
				.findViewById(R.id.searchMenu), true);
			initSearchOnClickListener();
		}else {
			UIControlUtils.UIStyleControlUtils.setVisibility(this.getView()
				.findViewById(R.id.searchMenu), false);
		}
	}
	
	public void initSearchOnClickListener() {
		try {
			ImageButton imageBtn = (ImageButton)this.getView().findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText)this.getView().findViewById(R.id.search_text);
			// The button is made non-focusable, so the requestFocus that follows does not move
			// focus to it.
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
					String searchText = JEREHCommonStrTools.getFormatStr(nameEditText.getText());
					// Clearing the search box resets to page 1 and reloads the first page.
					if(searchText.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false,false);
					}
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String searchText = JEREHCommonStrTools.getFormatStr(nameEditText.getText());
					// A non-empty query restarts the search from page 1; an empty one only shows a
					// toast.
					if(!searchText.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false,false);
					}else{
						((JEREHBaseActivity)ctx).commonToastDefined("请输入查询关键字", 14.0F);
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

	@Override
	public void onClick(View v) {
		
	}

}
