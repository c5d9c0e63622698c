/*
 * Lists Comment records page by page in a pull-to-refresh list, fetched from WodeControlService
 * with type argument 2. The constructor builds the layout and adapter, hides the search bar and
 * starts the first search. executeSearch stores the fetched page in pageUtils and the append flag
 * in isAllBySearch. searchDatCallBack reads both, so it must come after executeSearch; it copies
 * the page into list, refreshes the adapter, toggles the empty panel and stamps the refresh time.
 */
package com.dorsara.system.activity.wode.view;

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
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.AccessFinishListAdapter;
import com.dorsara.system.model.Comment;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户反馈信息
 */

public class AccessFinishListView extends BasePage {

	private List<Comment> cacheList = new ArrayList<Comment>();
	/**
	 * Rows behind the adapter. initListView replaces this instance before binding it, and later
	 * loads clear and refill it in place.
	 */
	private List<Comment> list = new ArrayList<Comment>();
	private AccessFinishListAdapter adapter;
	private String status;
	private String grabStatus;
	/**
	 * Carries isAll from executeSearch to searchDatCallBack: false makes the page replace the
	 * rows, true appends it.
	 */
	private boolean isAllBySearch;
	
	/**
	 * initPages must run first, because initListView uses the inflated view and pageUtils. The
	 * search starts last so the adapter exists when its results are handled.
	 */
	public AccessFinishListView(Context ctx){
		this.ctx = ctx;
		
		initPages();
		initListView();
		
		isOpenSearchMenu(false);
		
		startSearchData(false,false);
	}
	public void initPages() {
		try{
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider_access_start,null);
			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if(menuPg!=null){
				menuPg.setVisibility(View.VISIBLE);
			}
		}catch (Exception e) {
		}
	}
	public void initListView() {
		list = new ArrayList<Comment>();

		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter because ListView on older Android releases only
		// accepts footers added before an adapter is set.
		listView.addFooterView(footer.getView());
		adapter = new AccessFinishListAdapter(ctx, list, this);
		listView.setAdapter(adapter);

		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if(menuPg!=null){
							menuPg.setVisibility(View.VISIBLE);
						}
						flushPage();
					}
					@Override
					public void onPullUpToLoad() {
						// A page is requested only while pageUtils reports one and the footer is
						// not already loading, so repeated pulls do not fetch the same page twice.
						if (pageUtils.isHaveNext()
								&& !footer.isLoadIng()) {
							nextPage(1);
						}
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,long id) {
				
			}
		});

	}
	/**
	 * Flag 1 opens AccessStartViewActivity with a slide-right transition, and other flags do
	 * nothing. ctx must be a FragmentActivity or the cast throws.
	 */
	public void onShortcutMenuClickListener(Integer flag, Integer item) {
		switch (flag) {
		case 1:
			ActivityAnimationUtils.commonTransition(((FragmentActivity) ctx),
					AccessStartViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			break;
		}
	}

	public void submitToGetServAppeal(){
		submitData();
	}
	/**
	 * 内部方法，只可以在该类中调用
	 */
	private void submitData(){
		showSubmitDialog();
		submitThreadStart();
	}
	@Override
	public void executeSubmitFormData() {

	}
	/**
	 * Button 0 starts the submit thread, 1 refreshes the page and 2 restarts the search; any other
	 * id is ignored.
	 */
	public void callBackConfirm(Integer btnId) {

		switch (btnId) {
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
	public void callBackCancel(Integer btnId) {
		switch (btnId) {
		case 1:
			
			break;
		}
	}
	@Override
	public void executeSearchByLocal(int index, boolean isAll) {

	}
	
	public void loadStatus(String status) {
		this.status = status;
		startSearchData(false,false);
	}
	
	/**
	 * pageUtils is replaced by the service result for this start offset and the current page size.
	 * Type argument 2 is what separates this list from AccessStartListView, which passes 1.
	 */
	@Override
	public void executeSearch(int start,boolean isAll) {
		pageUtils = WodeControlService.getZzhCommentListAction(ctx, start, pageUtils.getPageSize(), 2);
		this.isAllBySearch = isAll;
	}
	@Override
	public void dealDataCenter(boolean isCache,boolean isAll) {
		
		// With isCache true the rows stay and the adapter is only notified. Otherwise isAll false
		// clears first, so the page replaces the rows, while true appends it: 10 rows plus a page
		// of 10 give 20.
		if(!isCache) {
			if(!isAll) {
				list.clear();
			}
			List<Comment> _list = (List<Comment>) pageUtils.getItem();
			for(int i = 0; i < _list.size(); i++) {
				list.add(_list.get(i));
			}
		}
		
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void searchDatCallBack() {
		// Rows change only when a page came back with items, so a null result keeps the old rows.
		// The empty panel then follows whatever list now holds.
		if(pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false,isAllBySearch);
		}
		super.searchDatCallBack();
		this.tempImgPanelVisible();
		if(pageUtils!=null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	@Override
	public void searchDatCallBackByLocal() {

	}
	public void updateData(List<Member> list) {

	}
	
	public void tempImgPanelVisible(){
		if(list.size()>0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	private void isOpenSearchMenu(boolean ifBoo){
		// true shows the bar and wires its listeners; false only hides it.
		if(ifBoo){
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), true);
			
			//搜索条件
			initSearchOnClickListener();
		}else{//隐藏搜索栏
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), false);
			
		}
	}
	/**
	 * 初始化查询事件
	 */
	public void initSearchOnClickListener() {
		// Clearing the box reloads from page 1 at once. The button reloads from page 1 only for
		// non-blank text and otherwise shows a toast asking for a keyword. Exceptions while wiring
		// these views are caught and ignored.
		try {
			final ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
			
			imageBtn.setFocusable(false);//添加此句后点击后不会每次点击光标都设置到textview上，在imagebutton上就可以了，然后就是把键盘隐藏就好了
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			
			nameEditText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {
					if(JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						startSearchData(false,false);
					}
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						startSearchData(false,false);
					} else {
						((JEREHBaseActivity)ctx).commonToastDefined("请输入查询关键字", 14.0f);
					}
				}
				
			});
		} catch (Exception e) { }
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

	
}
