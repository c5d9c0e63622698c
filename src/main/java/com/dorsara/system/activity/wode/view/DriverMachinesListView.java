/*
 * Shows a paged, pull-to-refresh list of the machines belonging to one driver, whose id is given
 * to the constructor. The constructor finds the views, builds the adapter over the shared list and
 * starts the first search, all before any data arrives. executeSearch asks WodeControlService for
 * a page. searchDatCallBack then hands it to dealDataCenter, which merges it into list, sends the
 * total count to the host object by reflection and refreshes the adapter. A placeholder panel is
 * shown whenever list ends up empty.
 */
package com.dorsara.system.activity.wode.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.MyMachineListAdapter;
import com.dorsara.system.model.MachineInfo;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DriverMachinesListView extends BasePage implements
		View.OnClickListener{
	
	/**
	 * Is given the same list instance that dealDataCenter changes; it is reset through setList
	 * after each merge.
	 */
	private MyMachineListAdapter adapter;
	/**
	 * 缓存List
	 */
	private List<MachineInfo> cacheList = new ArrayList<MachineInfo>();
	
	private List<MachineInfo> list = new ArrayList<MachineInfo>();
	
	/**
	 * The driver id that is passed to every machineList request.
	 */
	private int id;	//机手id
	
	/**
	 * Keeps the isAll flag from executeSearch until searchDatCallBack, so the merge knows whether
	 * to append or replace.
	 */
	private boolean isAllBySearch;
	
	/**
	 * The host that is told the total count; it needs a public
	 * onShortcutMenuClickListener(Integer) method.
	 */
	private Object object;
	
	public DriverMachinesListView(Context ctx, int id, Object object, RelativeLayout view){
		this.ctx = ctx;
		this.id = id;
		this.object = object;
		this.view = view;
		
		// pageUtils and the adapter have to exist before startSearchData, because the search reads
		// the page size and the merge calls the adapter.
		initPages();
		initListView();
		
		// The search menu stays hidden, so its listeners are never attached from the constructor.
		isOpenSearchMenu(false);
		
		startSearchData(false, false);
	}

	public void initPages(){
		try {
			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
		} catch (Exception e) {
			;
		}
	}
	
	public void initListView(){
		list = new ArrayList<MachineInfo>();
		pullListView = (PullToRefreshListView)view.findViewById(R.id.pullListView);
		
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		
		// 设置Adapter
		adapter = new MyMachineListAdapter(ctx, list, this);
		listView.setAdapter(adapter);
		
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						flushPage();
					}

					@Override
					public void onPullUpToLoad() {
						// Loads a page only when one remains and the footer is not already
						// loading, so repeated pulls do not send duplicate requests.
						if(pageUtils.isHaveNext() && !footer.isLoadIng()){
							nextPage(1);
						}
					}
		});
	}
	
	public void reflectMethod(Integer tag){
		try{
			// Looks up the method by name with a single Integer parameter; if it is missing or
			// fails, the exception is printed and the count is dropped.
			Method cMethod = object.getClass().getMethod("onShortcutMenuClickListener", Class.forName("java.lang.Integer"));
			cMethod.invoke(object, tag);
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
	
	public void onShortcutMenuClickListener(Integer t, Integer idx){
		
	}
	
	public void submitToGetServAppeal(){
		submitData();
	}
	
	private void submitData() {
		showSubmitDialog();
		submitThreadStart();
	}

	@Override
	public void executeSubmitFormData() {
		
	}

	public void onClick(View v) {
		
	}
	
	public void callBackConfirm(Integer tag) {
		// Tag 0 starts a submit, tags 1 and 2 reload the list, and any other tag does nothing.
		switch (tag) {
			case 0:
				newThreadToSubmit();
				break;
				
			case 1:
			case 2:
		      //执行刷新
		      flushPage();
		      break;
		}
	}
	
	public void callBackCancel(Integer tag) {
		if(tag.intValue() == 1){
		}
	}
	
	@Override
	public void executeSearchByLocal(int page, boolean isAll) {
		cacheList.clear();
		// Copies the items of the current page into cacheList, or leaves it empty when there are
		// none.
		if(pageUtils.getItem()!=null && !pageUtils.getItem().isEmpty()){
			List<MachineInfo> item = (List<MachineInfo>) pageUtils.getItem();
			cacheList.addAll(item);
		}
	}
	
	@Override
	public void executeSearch(int page, boolean isAll) {
		// Replaces pageUtils with the returned page and carries over the current page size.
		pageUtils = WodeControlService.machineList(ctx, page, pageUtils.getPageSize(), id);
		isAllBySearch = isAll;
	}
	
	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		if(isCache){
			if(!isAll){
				cacheList.clear();
			}
			List<MachineInfo> item = (List<MachineInfo>) pageUtils.getItem();
			for(int i = 0; i < item.size(); i++){
				if(isExists(item.get(i))){
					update(item.get(i));
				}else{
					cacheList.add(item.get(i));
				}
			}
		}else{
			// With isAll false the new page replaces the whole list; with isAll true it is
			// appended.
			if(!isAll){
				list.clear();
			}
			List<MachineInfo> item = (List<MachineInfo>) pageUtils.getItem();
			// Matching items take the place of existing ones. For example, list 1,2 merged with
			// page 2,3 and isAll true gives 1, new 2, 3.
			for(int i = 0; i < item.size(); i++){
				if(isExists(item.get(i))){
					update(item.get(i));
				}else{
					list.add(item.get(i));
				}
			}
		}
		
		// Sends the total row count to the host before the adapter is refreshed.
		reflectMethod(pageUtils.getTotalCount());
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void searchDatCallBack() {
		// Merges only when a page with items came back, but the base callback and the panel update
		// run either way.
		if(pageUtils!=null && pageUtils.getItem()!=null){
			dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		
		if(pageUtils!=null){
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	public void tempImgPanelVisible(){
		// Hides the placeholder when at least one machine is listed and shows it when the list is
		// empty.
		if(list.size() > 0){
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isExists(MachineInfo obj){
		boolean b = false;
		for(int i = 0; i < list.size(); i++){
			// Finds a match by getId only, so two different objects with the same id count as one
			// machine.
			if(list.get(i).getId() == obj.getId()){
				b = true;
				break;
			}
		}
		return b;
	}
	
	public void update(MachineInfo obj){
		for(int i = 0; i < list.size(); i++){
			if(list.get(i).getId() == obj.getId()){
				// Removing and then inserting at the same index keeps the item in its place in the
				// list.
				list.remove(i);
				list.add(i, obj);
				break;
			}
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
		try{
			final ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
			
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			
			nameEditText.addTextChangedListener(new TextWatcher(){
				@Override          
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				@Override          
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {
					// Clearing the text goes back to page 1 and reloads the unfiltered list.
					if(JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});
			
			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A search with blank text only shows a toast asking for a keyword and does
					// not query.
					if(!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}else{
						((JEREHBaseActivity)ctx).commonToastDefined("请输入查询关键字", 14.0F);
					}
				}
			});
		}catch(Exception ex){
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
