/*
 * Shows a pull-to-refresh list through CollectDriverListAdapter over a list of strings filled in
 * initListView, using the common_list_view_divider layout. The constructor builds the layout and
 * adapter and hides the search bar, but unlike the Comment lists it starts no search. The paging,
 * menu, submit and search wiring matches those lists. Yet executeSearch only records the append
 * flag and dealDataCenter is empty, so no method in this class adds to or clears list after
 * initListView.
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
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.adapter.CollectDriverListAdapter;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.List;

public class CollectDriverListView extends BasePage {

	/**
	 * Built in initListView with two "1" entries and handed to the adapter, so the list shows two
	 * rows from the start.
	 */
	private List<String> list;
	private CollectDriverListAdapter adapter;
	private String status;
	private String grabStatus;
	private boolean isAllBySearch;
	
	/**
	 * initPages has to run before initListView, which looks up views in the layout it inflates and
	 * whose pull-up listener reads pageUtils.
	 */
	public CollectDriverListView(Context ctx){
		this.ctx = ctx;
		
		initPages();
		initListView();
		
		isOpenSearchMenu(false);
	}
	public void initPages() {
		try{
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider,null);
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
		list = new ArrayList<String>();
		list.add("1");
		list.add("1");
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer goes in before setAdapter because ListView on older Android releases only
		// accepts footers added before an adapter is set.
		listView.addFooterView(footer.getView());
		adapter = new CollectDriverListAdapter(ctx, list, this);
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
						// nextPage is called only while pageUtils reports another page and the
						// footer is not loading, so repeated pulls during a load send no duplicate
						// request.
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
	 * Flag 1 opens AccessStartViewActivity with a slide-right transition, and other flags are
	 * ignored. ctx must be a FragmentActivity or the cast throws.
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
	 * Button 0 starts the submit thread, 1 refreshes and 2 restarts the search; other ids do
	 * nothing.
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
		if(pageUtils.getItem()!=null&&!pageUtils.getItem().isEmpty()){
		}
	}
	
	public void loadStatus(String status) {
		this.status = status;
		startSearchData(false,false);
	}
	
	/**
	 * Only the append flag is kept here. Unlike the Comment lists, this override calls no service
	 * and does not replace pageUtils.
	 */
	@Override
	public void executeSearch(int start,boolean isAll) {
		this.isAllBySearch = isAll;
	}
	@Override
	public void dealDataCenter(boolean isCache,boolean isAll) {
		
	}
	@Override
	public void searchDatCallBackByLocal() {

	}
	public void updateData(List<Member> list) {

	}
	
	/**
	 * true shows the search bar and wires its listeners; false only hides the bar.
	 */
	private void isOpenSearchMenu(boolean ifBoo){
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
		// Clearing the text box reloads from page 1 at once. The button reloads from page 1 only
		// for non-blank text and otherwise shows a toast asking for a keyword. Exceptions during
		// this wiring are caught and ignored.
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
