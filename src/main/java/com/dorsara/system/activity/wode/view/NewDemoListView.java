/*
 * Paged pull-to-refresh list of Score rows shown through ScoreListAdapter, with a balance label
 * filled by a separate background fetch. The constructor builds the layout and list, hides the
 * search bar, and starts the first search. It then starts the total fetch, so the two load
 * independently. executeSearch replaces pageUtils with the page returned by
 * MyInfoService.scoreList. searchDatCallBack then passes its items to dealDataCenter, which
 * replaces or appends to list and refreshes the adapter before the empty-state panel is toggled.
 */
package com.dorsara.system.activity.wode.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.activity.wode.entity.Score;
import com.dorsara.system.adapter.ScoreListAdapter;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分列表
 */
public class NewDemoListView extends BasePage {
	
	/**
	 * Listview 适配器
	 */ 
	private ScoreListAdapter adapter;
	
	/**
	 * 临时缓存的数据列表(用于搜索)
	 */
	private List<Score> cacheList = new ArrayList<Score>();
	
	/**
	 * 数据列表
	 */
	private List<Score> list = new ArrayList<Score>();
	
	/**
	 * 查询标识
	 */
	private boolean isAllBySearch;
	
	/**
	 * 总积分
	 */
	private String scoreSum;
	
	/**
	 * 积分
	 */
	private TextView balanceMoney;
	
	private int status = 1;
	
	public NewDemoListView(Context ctx) {
		// ctx comes first because initPages inflates with it. initListView needs the inflated
		// layout, and it must find balanceMoney before newThreadToData posts its update.
		this.ctx = ctx;
		initPages();
		initListView();
		isOpenSearchMenu(false);
		startSearchData(false, false);
		
		newThreadToData();
	}
	
	/**
	 * 1级 初始化对象
	 */
	public void initPages() {
		try {
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider_exm, null);
			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if (menuPg != null) {
				menuPg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 初始化列表视图
	 */
	public void initListView() {
		// list and the adapter share one instance, so clear and add calls on list change what the
		// adapter draws.
		list = new ArrayList<Score>();
		pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		balanceMoney = (TextView) view.findViewById(R.id.balanceMoney);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// Added before setAdapter, because older Android list views show footers only when they
		// are added first.
		listView.addFooterView(footer.getView());
		adapter = new ScoreListAdapter(ctx, list, this);
		listView.setAdapter(adapter);
		
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
            	if (menuPg != null) {
					menuPg.setVisibility(View.VISIBLE);
				}
            	flushPage();
            }
            
            @Override
            public void onPullUpToLoad() {
            	// The next page loads only if the helper reports one and the footer is idle, which
            	// keeps repeated pull-ups from stacking requests.
            	if (pageUtils.isHaveNext()) {
					if (!footer.isLoadIng()) {
						nextPage(1);    
					}
				}
            }
        });
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Any row opens the same screen, without passing the position or the Score it shows.
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				//跳转
				ActivityAnimationUtils.commonTransition((FragmentActivity) ctx, AccessStartViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}
	
	/**
	 * 菜单点击事件
	 */
	public void onShortcutMenuClickListener(Integer t, Integer idx) {
		// Only a first argument of 1 triggers the transition; a null argument throws when the
		// switch unboxes it.
		switch(t) {
		case 1:
			//跳转
			ActivityAnimationUtils.commonTransition((FragmentActivity) ctx, AccessStartViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			break;
		}
	}
	
	/**
	 * 新线程获取总积分
	 */
	public void newThreadToData() {
		try {
			// The Handler binds to the constructing thread's looper, so the label update runs
			// there. On a thread without a looper, this constructor throws and the catch below
			// leaves the label unset.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
		 		public void run() {
		 			try {
		 				//更新界面
		 				balanceMoney.setText(scoreSum);
		 			} catch(Exception ex) {
		 				ex.getStackTrace();
		 			}
		 		}
		 	};
		 	
			Thread thread = new Thread() {
			 	public void run() {
			 		try {
			 			// If the service call throws, scoreSum keeps its previous value (null at
			 			// first), and the callback is still posted with that value.
			 			scoreSum = MyInfoService.scoreSum(ctx);
			 		} catch(Exception ex) {
			 		}
			 		handler.post(callBack);
			 	}
			};
			thread.start();
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * 提交索取服务诉求数据
	 */
	public void submitToGetServAppeal() {
		submitData();
	}
	
	/**
	 * 提交索取服务诉求数据
	 */
	@SuppressWarnings("deprecation")
	private void submitData() {
		// 显示'提交中'的自定义提示框
		showSubmitDialog();
		// The dialog is raised before the thread starts so it covers the whole submission.
		submitThreadStart();
	}
	
	/**
	 * 执行需要提交的表单数据
	 */
	@Override
	public void executeSubmitFormData() {
	}
	
	/**
	 * 提交数据返回
	 * @param tag 0 提交 1 刷新数据  2 查询数据
	 */
	public void callBackConfirm(Integer tag) {
		// Unlisted tags do nothing; a null tag throws when unboxed.
		switch(tag) {
		case 0:
			//数据提交
			newThreadToSubmit();
			break;
		case 1:
			//数据刷新
			flushPage();
			break;
		case 2:
			//查询
			 startSearchData(false, false);
			break;
		}
	}
	
	/**
	 * 回滚数据返回
	 */
	public void callBackCancel(Integer tag) {
		switch(tag) {
		case 1:
			break;
		}
	}
	
	/**
	 * 执行本地查询
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void executeSearchByLocal(int pageIndex, boolean isAll) {
		// Emptied before copying, so each local search holds just the current items.
		cacheList.clear();
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			List<Score> tempList = (List<Score>) pageUtils.getItem();
			cacheList.addAll(tempList);
		}
	}
	
	/**
	 * 执行页面查询
	 */
	@Override
	public void executeSearch(int pageIndex, boolean isAll) {
		// The page size is read from the current helper before it is replaced. The returned object
		// then supplies the items, page index and has-next state that the callbacks read.
		pageUtils = MyInfoService.scoreList(ctx, pageIndex, pageUtils.getPageSize());
		isAllBySearch = isAll;
	}
	
	/**
	 * 查询数据中心
	 * @param isCache 是否查询本地数据标识
	 * @param isAll 是否展现全部
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		// isAll false clears before adding, isAll true keeps earlier rows: 10 shown plus a 10-row
		// page gives 20 when appending, 10 when replacing. isCache true skips the merge and only
		// refreshes the adapter.
		if (!isCache) {
			if (!isAll) {
				list.clear();
			}
			List<Score> listTemp = (List<Score>)pageUtils.getItem();
			for (int i = 0; i < listTemp.size(); i++) {
				list.add(listTemp.get(i));
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 查询数据返回
	 */
	@Override
	public void searchDatCallBack() {
		// The merge runs before the base callback and the panel check, so the panel sees the new
		// list size.
		if (pageUtils != null && pageUtils.getItem() != null) {
			dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if (pageUtils != null) {
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	/**
	 * 执行页面查询(查询缓存)
	 */
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	/**
	 * 无数据时显示提示面板
	 */
	public void tempImgPanelVisible() {
		// No rows shows the placeholder panel; one or more hides it.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 
	 * 是否显示查询按钮
	 * 
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), true);
			// 初始化搜索按钮监听器
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.searchMenu), false);
		}
	}
	
	/**
	 * 初始化搜索按钮监听器
	 */
	public void initSearchOnClickListener() {
		try {
			ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
			imageBtn.setFocusable(false);//将触点去除 
			imageBtn.setFocusableInTouchMode(false); 
			imageBtn.requestFocus(); 
			nameEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					// An emptied field resets to page 1 and reloads.
					if (JEREHCommonStrTools.getFormatStr(nameEditText.getText())
							.equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only non-empty text after formatting starts a search; empty text shows a
					// keyword toast instead.
					if (!JEREHCommonStrTools.getFormatStr(nameEditText.getText()).equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					} else {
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
}
