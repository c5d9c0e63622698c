/*
 * A BasePage that lists the coupons of one category, idx, in a pull-to-refresh list. The
 * constructor inflates the layout, builds the list with a footer and a CouponListAdapter, then
 * starts a search. executeSearch fetches the whole category from MyInfoService into list and
 * pageUtils. searchDatCallBack then pushes list into the adapter, shows the placeholder panel when
 * the list is empty, and stamps the refresh time. Pulling to refresh calls flushPage to reload.
 */
package com.dorsara.system.activity;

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
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.entity.Coupon;
import com.dorsara.system.adapter.CouponListAdapter;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class CouponSortListView extends BasePage {
	
	private List<Coupon> list = new ArrayList<Coupon>();;
	private String keyWord ;
	
	private CouponListAdapter adapter;
	
	private int idx;
	
	public CouponSortListView(Context ctx,int idx){
		this.ctx = ctx;
		this.idx = idx;
		initPages();
		initListView();
		startSearchData(false,false);
	}
	public void initPages(){
		// Any exception while inflating or setting up paging is swallowed silently. initListView
		// and tempImgPanelVisible rely on view and tempImgPanel being set here.
		try{
			view = LayoutInflater.from(ctx).inflate(R.layout.activity_coupon_have_view, null);

			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if(menuPg != null){
				menuPg.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			
		}

	}
    @Override
	public void executeSearch(int curPageIndex, boolean isfrist) {
    	 // curPageIndex is not used: each search replaces list with the full result for category
    	 // idx. tempImgPanelVisible later reads that field.
    	 list = MyInfoService.couponList(ctx,idx);
		 pageUtils.setItem(list);
	}

	public void initListView() {
		// list starts empty, so the adapter shows nothing until the first search result arrives.
		list = new ArrayList<Coupon>();
		
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new CouponListAdapter(ctx, list,this,idx);
		listView.setAdapter(adapter);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if(menuPg != null){
							menuPg.setVisibility(View.VISIBLE);
						}
						flushPage();
					}

					@Override
					public void onPullUpToLoad() {
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					final View view, int position, long id) {
				
			}
		});
	}


	public void onShortcutMenuClickListener(Integer t, Integer action) {
		switch (t) {
		default:
			return;
		}
	} 

	private void submitData() {
		showSubmitDialog();
		submitThreadStart();
	}

	@Override
	public void executeSubmitFormData() {
	}


	/**
	 * Tag 0 submits, tag 1 reloads through flushPage and tag 2 starts a new search; any other tag
	 * is ignored.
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
			startSearchData(false,false);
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
	 * 查询本地
	 */
	@Override
	public void executeSearchByLocal(int curPageIndex, boolean isfrist) {
		
	}

	@Override
	public void dealDataCenter(boolean isLocal,boolean isFirst) {
		// Both flags are ignored; the adapter always receives the list that executeSearch set
		// last.
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 查询完成后的回调
	 */
	@Override
	public void searchDatCallBack() {
		// The adapter is refreshed only when pageUtils holds a result. The placeholder check below
		// runs either way and is based on list.size().
		if(pageUtils != null && pageUtils.getItem() != null){
			dealDataCenter(false,false);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();//执行 更改页面的不可用提示图标部分的显示
		if(pageUtils != null){
			// Timestamp shown in the pull header, for example "2020-01-31 14:05:09" in the pattern
			// yyyy-MM-dd HH:mm:ss.
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}

	public void tempImgPanelVisible() {
		// A non-empty list hides the empty-state panel; an empty list shows it.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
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

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	

}
