/*
 * Shows one page of farm work rows inside the host activity, with three tabs that each select a
 * status value (1, 2 or 3) for the server query. The constructor inflates the layout, sets up the
 * pull-to-refresh list and the tab cursor, then starts the first search. Query results come back
 * through the BasePage callbacks into dealDataCenter, which merges rows into list by id and
 * refreshes the adapter. Taps on rows and shortcut menus pass the chosen row and its ids to the
 * next activity through PlatformConstans.OBJECT_MAP instead of intent extras.
 */
package com.dorsara.system.activity.wode.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.BasePage;
import com.dorsara.platform.activity.FooterView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.PullToRefreshBase;
import com.dorsara.platform.activity.PullToRefreshListView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.activity.wode.BuRechargeMarginActivity;
import com.dorsara.system.activity.wode.DaiwanchengxiangqingViewActivity;
import com.dorsara.system.activity.wode.FarmWorkListActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.FarmWorkListAdapter;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing2ViewActivity;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing3ViewActivity;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing4ViewActivity;
import com.valdafen.farmer_mobile.Daiwanchengxiangqing5ViewActivity;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.Yiwanchengxiangqing2ViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A BasePage that is also the click listener for the three tab labels; ctx must be a
 * FarmWorkListActivity, because initCursor and some row taps cast it to that type.
 */
public class FarmWorkListView extends BasePage implements View.OnClickListener{
	private FarmWorkListAdapter adapter;
	private TextView daiwancheng, yiwancheng, yiquxiao;
	
	/**
	 * Filled only by the local search path and by dealDataCenter with isCache true; the adapter is
	 * always given list, never this one.
	 */
	private List<Rows> cacheList = new ArrayList<Rows>();
	/**
	 * Backing list for the adapter; row positions from item clicks and shortcut menus index
	 * straight into it.
	 */
	private List<Rows> list = new ArrayList<Rows>();
	/**
	 * Selected tab as a status code: 1, 2 or 3 map to cursor index 0, 1 or 2, and the value is
	 * sent with every server query.
	 */
	int status = 1;

	/**
	 * Order matters: initPages must build view, pageUtils and status before initListView reads
	 * them, and the search starts last, once the adapter exists.
	 */
	public FarmWorkListView(Context ctx) {
		this.ctx = ctx;
		this.initPages();
		this.initListView();
		this.isOpenSearchMenu(false);
		this.startSearchData(false, false);
	}

	public void initPages() {
		try {
			// Any failure in this block is swallowed, but cursor lookup and click wiring below
			// still run against view.
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider, null);
			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
	    	pageUtils = new JEREHPageUtils();
	    	pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if (menuPg != null) {
				menuPg.setVisibility(View.VISIBLE);
			}
			
			
			daiwancheng = (TextView)view.findViewById(R.id.daiwancheng);
	    	yiquxiao = (TextView)view.findViewById(R.id.yiquxiao);
	    	yiwancheng = (TextView)view.findViewById(R.id.yiwancheng);
		} catch (Exception e) {
		}
		this.cursor = (ImageView) view.findViewById(R.id.cursor);
		initCursor();		
		view.findViewById(R.id.daiwancheng).setOnClickListener(this);
		view.findViewById(R.id.yiwancheng).setOnClickListener(this);
		view.findViewById(R.id.yiquxiao).setOnClickListener(this);
		
		// A status left in the shared map by other screens selects the opening tab; without one
		// the first tab is used.
		if (PlatformConstans.OBJECT_MAP.get("FARMWORK_STATUS") != null) {
			status = (Integer) PlatformConstans.OBJECT_MAP.get("FARMWORK_STATUS");
		}else {
			status = 1;
		}
		// Moves the cursor to the tab for the stored status; any other value leaves the cursor
		// where initCursor placed it.
		switch (status) {
		case 1:
			CursorAnimation(0);
			break;
		case 2:
			CursorAnimation(1);
			break;
		case 3:
			CursorAnimation(2);
			break;

		default:
			break;
		}
	}

	public void initListView() {
		this.list = new ArrayList<Rows>();
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		// The adapter takes the status when built, so onClick builds a new adapter whenever the
		// tab changes.
		adapter = new FarmWorkListAdapter(ctx, list, this, status);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (menuPg != null) {
					menuPg.setVisibility(View.VISIBLE);
				}
				// Pull-down reloads the current query; pull-up below fetches the next page only
				// when pageUtils reports one and the footer is not already loading.
				flushPage();
			}

			@Override
			public void onPullUpToLoad() {
				if (pageUtils.isHaveNext() && !footer.isLoadIng()) {
					nextPage(1);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Rows rows = list.get(position);
				// The whole row goes into the shared map before any branch, so every detail screen
				// opened below can read it.
				PlatformConstans.OBJECT_MAP.put("XUQIUDAN_ITEM", rows);
				int itemStatus = 0;
				// A disabled row only shows a confirm popup and opens no screen.
				if (StringUtil.formatString(rows.getIsDisable()).equals("1")) {
					JEREHConfirmPopWindow callBackWindow = new JEREHConfirmPopWindow();
					callBackWindow.init(ctx, "该需求单已被禁用", FarmWorkListView.this, "deleteMachine", "");
				}else {
					// The screen to open depends first on the tab and then on the row's own status
					// code; codes not listed open nothing.
					switch (status) {
					case 1:
						//代完成
						itemStatus = list.get(position).getStatus();
						switch (itemStatus) {
						// Codes 540 and 541 open the same screen; 542 differs only in the target
						// class.
						case 540:
							PlatformConstans.OBJECT_MAP.put("WORK_ID", rows.getId()+"");
	    					ActivityAnimationUtils.commonTransition((JEREHBaseActivity)ctx, DaiwanchengxiangqingViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						case 541:
							PlatformConstans.OBJECT_MAP.put("WORK_ID", rows.getId()+"");
	    					ActivityAnimationUtils.commonTransition((JEREHBaseActivity)ctx, DaiwanchengxiangqingViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						case 542:
							PlatformConstans.OBJECT_MAP.put("WORK_ID", rows.getId()+"");
	    					ActivityAnimationUtils.commonTransition((JEREHBaseActivity)ctx, Daiwanchengxiangqing3ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						// Codes 543 and 544 open their screens without putting WORK_ID, so only
						// the row stored above is set for them.
						case 543:
							ActivityAnimationUtils.commonTransition((JEREHBaseActivity)ctx, Daiwanchengxiangqing4ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						case 544:
							ActivityAnimationUtils.commonTransition((JEREHBaseActivity)ctx, Daiwanchengxiangqing5ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						default:
							break;
						}
						
						break;
					case 2:
						//已完成
						itemStatus = list.get(position).getStatus();
						switch (itemStatus) {
						case 544:
							ActivityAnimationUtils.commonTransition((JEREHBaseActivity)ctx, Daiwanchengxiangqing5ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						case 545:
							// Here ctx is cast to FarmWorkListActivity rather than
							// JEREHBaseActivity; both casts fail unless ctx is an instance of the
							// target type.
							ActivityAnimationUtils.commonTransition((FarmWorkListActivity)ctx, Yiwanchengxiangqing2ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						case 546:
							ActivityAnimationUtils.commonTransition((FarmWorkListActivity)ctx, Yiwanchengxiangqing2ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	    					break;
						default:
							break;
						}
						break;
					case 3:
						//已取消
						PlatformConstans.OBJECT_MAP.put("WORK_ID", rows.getId()+"");
						ActivityAnimationUtils.commonTransition((FarmWorkListActivity)ctx, Daiwanchengxiangqing2ViewActivity.class,Constans.Animation.SLIDE_RIGHT);
						break;
					default:
						break;
					}
				}
				
				
				
				
			}
		});
	}

	/**
	 * Type 1 opens a screen with no row data; type 2 copies the number of the row at index into a
	 * new NewWork and stores it for the next screen, so index must be a valid position in list.
	 */
	public void onShortcutMenuClickListener(Integer type, Integer index) {
		switch (type) {
		case 1:
			ActivityAnimationUtils.commonTransition((FragmentActivity)ctx, AccessStartViewActivity.class,Constans.Animation.SLIDE_RIGHT);
			break;
		case 2:
			NewWork temp = new NewWork();
			if (list.get(index).getNo() != null) {
				temp.setNo(list.get(index).getNo());
			}
			PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", temp);
			ActivityAnimationUtils.commonTransition((FragmentActivity)ctx, BuRechargeMarginActivity.class,Constans.Animation.SLIDE_RIGHT);
			break;
		default:
			break;
		}
	}

	public void submitToGetServAppeal() {
		this.submitData();
	}

	private void submitData() {
		this.showSubmitDialog();
		this.submitThreadStart();
	}

	@Override
	public void executeSubmitFormData() {
	}

	/**
	 * Tag 0 submits, tag 1 reloads the current query, tag 2 starts a fresh search; other tags are
	 * ignored.
	 */
	public void callBackConfirm(Integer tag) {
		switch (tag) {
		case 0:
			this.newThreadToSubmit();
			break;
		case 1:
			flushPage();
			break;
		case 2:
			this.startSearchData(false, false);
			break;
		default:
			break;
		}
	}

	public void callBackCancel(Integer tag) {
		switch (tag) {
		case 0:
			break;
		case 1:
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces cacheList with the items already held by pageUtils; when there are none, cacheList
	 * is left empty.
	 */
	@Override
	public void executeSearchByLocal(int page, boolean isAll) {
		cacheList.clear();
		if (null == pageUtils.getItem() || pageUtils.getItem().isEmpty()) {
			return;
		}
		List<Rows> item = (List<Rows>) pageUtils.getItem();
    	cacheList.addAll(item);
	}

	@Override
	public void executeSearch(int page, boolean isAll) {
		// pageUtils is replaced by the service result, so page size is read from the old instance
		// first and then carried into the new one by the call.
		pageUtils = WodeControlService.getRowsList(ctx, page, pageUtils.getPageSize(),status);
		if (pageUtils.getPageTotal() > 0) {
    		System.out.println(pageUtils.getPageTotal());
    	} 
    	// Kept in a field because searchDatCallBack, not this method, decides whether to append or
    	// replace.
    	isAllBySearch = isAll;
	}
    private boolean isAllBySearch = false;

	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		if (isCache) {
			if(!isAll) {
				cacheList.clear();
			}
			List<Rows> item = (List<Rows>) pageUtils.getItem();
			for (int i = 0; i < item.size(); i++) {
				if(this.isExists(item.get(i))){
					this.update(item.get(i));
				}else{
					cacheList.add(item.get(i));
				}
			}
		} else {
			if(!isAll) {
				list.clear();
			}
			List<Rows> item = (List<Rows>) pageUtils.getItem();
			for (int i = 0; i < item.size(); i++) {
				if(this.isExists(item.get(i))){
					this.update(item.get(i));
				}else{
					list.add(item.get(i));
				}
			}
		}
		// Both branches rebind the adapter to list, so rows placed only in cacheList do not show.
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void searchDatCallBack() {
		if (pageUtils != null) {
			if (pageUtils.getItem() != null) {
				this.dealDataCenter(false, isAllBySearch);
			}
		}
		super.searchDatCallBack();
		this.tempImgPanelVisible();
		if (pageUtils != null) {
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}

	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		this.tempImgPanelVisible();
	}

	/**
	 * The placeholder panel shows only while list is empty, for example after a query returns no
	 * rows.
	 */
	public void tempImgPanelVisible() {
		if(list.size() > 0){
			tempImgPanel.setVisibility(View.GONE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Linear scan by id; cost grows with the number of rows already loaded.
	 */
	public boolean isExists(Rows rows){
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == rows.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the first row with the same id at its old position, so a refreshed row keeps its
	 * place in the list.
	 */
	public void update(Rows rows){
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == rows.getId()) {
				list.remove(i);
				list.add(i, rows);
				break;
			}
		}
	}
	
	/**
	 * The constructor passes false, so the search bar stays hidden and its listeners are never
	 * attached on that path.
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), true);
			this.initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), false);
		}
	}

	public void initSearchOnClickListener() {
		try {
			ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
			
			// Keeps the button from taking focus from the text field when the page opens.
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			
			nameEditText.addTextChangedListener(new TextWatcher() {
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	            }

	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            }
	            @Override
	            public void afterTextChanged(Editable s) {
	            	// Clearing the text resets to page 1 and reloads, bringing back the full list.
	            	if(JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")){
						pageUtils.setPageIndex(1);
						FarmWorkListView.this.startSearchData(false, false);
					}
	            }
	        });
			
			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty field shows a toast instead of searching; the typed text itself is
					// read here only for this emptiness check.
					if (!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						FarmWorkListView.this.startSearchData(false, false);
					} else {
						((JEREHBaseActivity)ctx).commonToastDefined("请输入查询关键字", 14);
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
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	/*******按钮页*****/
	private ImageView cursor;// 动画图片
	/**
	 * Start x of the cursor image, in pixels.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Cursor index (0 to 2) reached by the last animation; it is the start point of the next one.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	/**
	 * Number of equal parts the screen width is split into for the tabs.
	 */
	private int barSum=3;// 一个大的屏幕将会被横划为多份

	/**
	 * 初始化头标
	 * 
	 */
	private void initCursor() {
		DisplayMetrics dm = new DisplayMetrics();
		((FarmWorkListActivity)ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

		ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
		layoutParams.height = 4;
		layoutParams.width = screenW/3;
		bmpW = layoutParams.width;

		cursor.setLayoutParams(layoutParams);
		// Integer division: any remainder of the width split is dropped.
		offset = (screenW / barSum - bmpW) / 3;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);// 将动画图片滑动到初始位置
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 头标点击监听
	 * 
	 * @param index
	 */
	public void CursorAnimation(int index) {
		if (index == 0) {
			daiwancheng.setTextColor(ctx.getResources().getColor(R.color.etian_green));
			yiwancheng.setTextColor(ctx.getResources().getColor(R.color.text_sort0));
			yiquxiao.setTextColor(ctx.getResources().getColor(R.color.text_sort0));
		} else if (index == 1) {
			daiwancheng.setTextColor(ctx.getResources().getColor(R.color.text_sort0));
			yiwancheng.setTextColor(ctx.getResources().getColor(R.color.etian_green));
			yiquxiao.setTextColor(ctx.getResources().getColor(R.color.text_sort0));
		} else if (index == 2) {
			daiwancheng.setTextColor(ctx.getResources().getColor(R.color.text_sort0));
			yiwancheng.setTextColor(ctx.getResources().getColor(R.color.text_sort0));
			yiquxiao.setTextColor(ctx.getResources().getColor(R.color.etian_green));
		}
		int one = offset*2 + bmpW;
		TranslateAnimation animation = null;
		if (currIndex==0) {
			animation = new TranslateAnimation(offset, one * index, 0, 0);
		} else {
			animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
		}
		currIndex = index;
		// Without fill-after the cursor would jump back to its start when the 300 ms animation
		// ends.
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		cursor.startAnimation(animation);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daiwancheng:
			this.CursorAnimation(0);
			if (status != 1) {
				status = 1;
				// list is kept, so rows from the old tab stay in it until the new search clears it
				// through dealDataCenter.
				adapter = new FarmWorkListAdapter(ctx, list, this, status);
				listView.setAdapter(adapter);
				this.startSearchData(false, false);
			}else {
				this.flushPage();
			}
			break;
		case R.id.yiwancheng:
			this.CursorAnimation(1);
			if (status != 2) {
				status = 2;
				adapter = new FarmWorkListAdapter(ctx, list, this, status);
				listView.setAdapter(adapter);
				this.startSearchData(false, false);
			}else {
				this.flushPage();
			}
			
			break;
		case R.id.yiquxiao:
			this.CursorAnimation(2);
			if (status != 3) {
				status = 3;
				adapter = new FarmWorkListAdapter(ctx, list, this, status);
				listView.setAdapter(adapter);
				this.startSearchData(false, false);
			}else {
				this.flushPage();
			}
			break;
		}
	}
}
