/*
 * Shows a paged pull-to-refresh list of money records fetched through ListService, along with a
 * balance and a referral count that background loads fill in. executeSearch fetches a page into
 * pageUtils, and searchDatCallBack then appends to or replaces list and updates the adapter and
 * the empty-list placeholder. newThreadToData and newThreadToMath each run a service call on a
 * worker thread, then post a Runnable through a Handler made on the calling thread to write the
 * result into a TextView. Unlike the land list, rows are appended without checking for duplicate
 * ids.
 */
package com.dorsara.system.activity.wode.view;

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
import com.dorsara.system.activity.service.FindDetailService;
import com.dorsara.system.activity.service.ListService;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.entity.MachinerOrderDetail;
import com.dorsara.system.activity.wode.entity.MoneyList;
import com.dorsara.system.adapter.MoneyListAdapter;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyListView extends BasePage {
	
	/**
	 * Copy of the current page kept for local searches; it is never shown on screen.
	 */
	private List<MoneyList> cacheList = new ArrayList<MoneyList>();
	/**
	 * Backing list of the adapter; dealDataCenter fills it and then notifies the adapter.
	 */
	private List<MoneyList> list = new ArrayList<MoneyList>();
	
	private MoneyListAdapter adapter;
	/**
	 * The isAll flag of the last executeSearch, read later by searchDatCallBack to choose between
	 * appending and replacing.
	 */
	private boolean isAllBySearch;
	
	/**
	 * TextView in the inflated layout that receives scoreSum once newThreadToData finishes.
	 */
	private TextView balanceMoney;
	/**
	 * Written by the worker thread in newThreadToData and read by the posted callback on the
	 * handler's thread.
	 */
	private String scoreSum;
	
	private int status = 1;
	
	/**
	 * The order matters: initListView looks up views in the layout that initPages inflates, and
	 * the first page is requested only once the adapter exists.
	 */
	public MoneyListView(Context ctx) {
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
			view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view_divider_moneu,null);
			tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			// menuPg is inherited from BasePage and may be null here, hence the check.
			if(menuPg != null) {
				menuPg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 初始化ListView数据
	 */
	public void initListView() {
		list = new ArrayList<MoneyList>();
		pullListView = (PullToRefreshListView)view.findViewById(R.id.listview);
		balanceMoney = (TextView) view.findViewById(R.id.balanceMoney) ;
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footer.getView());
		adapter = new MoneyListAdapter(ctx ,list,this);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Each pull-down refresh shows menuPg again before reloading the list.
				if(menuPg != null) {
					menuPg.setVisibility(View.VISIBLE);
				}
				flushPage();
			}

			@Override
			public void onPullUpToLoad() {
				// Fetches the next page only when more pages exist and none is loading, so
				// repeated pull-ups don't load the same page twice.
				if(pageUtils.isHaveNext() && !footer.isLoadIng()) {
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
	 * 加载余额并显示
	 */
	public void newThreadToData() {
        try {
            /**
              * 定义收集从线程传递过来的数据
              **/
            Handler handler = new Handler();
            /**
             * 匿名定义从handler传递过来的线程参数
             */
            Runnable callBack = new Runnable() {
              public void run() {
                  try {
                	  // Runs on the handler's thread, so the TextView is updated on the thread
                	  // that called newThreadToData.
                	  balanceMoney.setText(scoreSum);
                  }catch(Exception ex) {
                	  ex.getStackTrace();
                  }
              } 
            }; // end Runnable
            /**
             * 定义一个匿名线程
             */
            Thread thread = new Thread() {
				public void run() {
					try {
						// The service call runs on the worker thread; if it throws, scoreSum keeps
						// its previous value, and that value is still posted.
						scoreSum = MyInfoService.scoreSum(ctx);
					} catch (Exception e) {
						
					}
					// Posted after the try, so the label is updated whether or not the fetch
					// succeeded.
					handler.post(callBack);
				}
            }; // end Thread;
            
            thread.start();
        } catch (Exception ex) {
        	
        } 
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
	 * 执行提交表单数据:
	 */
	@Override
	public void executeSubmitFormData() {
		
	}
	
	/**
	 * 回调提示窗口:
	 * @param tag
	 */
	public void callBackConfirm(Integer tag) {
		// Tag 0 starts the base submit thread, tag 1 reloads with flushPage, tag 2 restarts the
		// search with startSearchData, and any other tag does nothing.
		switch (tag) {
			case 0 :
				newThreadToSubmit();
				break;
			case 1:
				flushPage();
				break;
			case 2:
				startSearchData(false,false);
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
		// Rebuilds the cache from the page held in pageUtils; a missing or empty page leaves the
		// cache empty.
		cacheList.clear();
		if(pageUtils.getItem() != null && !pageUtils.getItem().isEmpty())
		{
			@SuppressWarnings("unchecked")
			List<MoneyList> tt = (List<MoneyList>)pageUtils.getItem();
			cacheList.addAll(tt);
		}
	}
	
	@Override
	public void executeSearch(int pageIndex,boolean isAll) {
		// Swaps in a new pageUtils from the service and reuses the current page size; the new
		// object carries the fetched items and the paging state.
		pageUtils = ListService.moneyListCollect2(ctx, pageIndex, pageUtils.getPageSize());    //调用接口获取列表数据
		isAllBySearch = isAll;
	}

	/**
	 * 通过查询到的数据进行处理
	 */
	@Override
	public void dealDataCenter(boolean searchByLocal,boolean isAll) {
		// A local search leaves list unchanged, and only the adapter refresh below runs.
		if(!searchByLocal) {
			// Without isAll the rows are replaced; with it the page is appended after the existing
			// rows. For example, 20 rows shown plus a page of 20 with isAll true gives 40.
			if(!isAll) {
				list.clear();
			}
			List<MoneyList> tt = (List<MoneyList>)pageUtils.getItem();
			for(int i=0;i<tt.size();i++){
				list.add(tt.get(i));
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
		// Fills the list only when the fetch produced a page of items; the base callback and the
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
		// The placeholder image is shown only when list has no rows.
		if(list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		}else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	

	private void isOpenSearchMenu(boolean result) {
		// The constructor passes false, so the search bar stays hidden and its listeners are not
		// wired.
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
					// Clearing the search box jumps back to page 1 and reloads.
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
					// Non-empty text restarts the search at page 1; empty text only shows a toast.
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
	
	public void newThreadToMath() {
        try {
            /**
              * 定义收集从线程传递过来的数据
              **/
            Handler handler = new Handler();
            /**
             * 匿名定义从handler传递过来的线程参数
             */
            Runnable callBack = new Runnable() {
              public void run() {
                  try {
                	  initLoadData();
                  }catch(Exception ex) {
                	  ex.getStackTrace();
                  }
              } 
            }; // end Runnable
            /**
             * 定义一个匿名线程
             */
            Thread thread = new Thread() {
				public void run() {
					try {
						// loadData runs on the worker thread and leaves its outcome in the
						// inherited result field for initLoadData.
						loadData();
					} catch (Exception e) {
						
					}
					// Posted after the try, so initLoadData runs even when loadData threw.
					handler.post(callBack);
				}
            }; // end Thread;
            
            thread.start();
        } catch (Exception ex) {
        	
        } 
  }
	
	/**
	 * 获取数据:
	 */
	private void loadData() {
		result = FindDetailService.recommendMath(ctx);
	}
	
	/**
	 * 执行加载数据:
	 */
	private void initLoadData() {
		// Only a success code fills the label; with any other code the label is left as it was.
		if(result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS) {
			// The result object is cast to MachinerOrderDetail, and its getNum() supplies the
			// count of referred users who completed registration in the message.
			MachinerOrderDetail temp = (MachinerOrderDetail) result.getResultObject();
			TextView tv = (TextView) (view.findViewById(R.id.myRecommend));
			tv.setText("已推荐"+temp.getNum()+"人完成注册，0人作业超过50亩");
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
