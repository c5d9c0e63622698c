/*
 * Builds a paged, pull-to-refresh list of recommendation records plus a header label holding a
 * count fetched separately. The constructor inflates the layout, wires the list and footer, hides
 * the search menu, asks BasePage's startSearchData for the first page, and starts a worker thread
 * for the count. executeSearch replaces pageUtils with the fetched page and keeps the isAll flag;
 * searchDatCallBack then hands that flag to dealDataCenter to replace or append rows and toggles
 * the empty-state panel. The count thread stores its answer in the inherited result field and
 * posts initLoadData back to the Handler's thread to set the header text.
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
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.datacontrol.FindDetailService;
import com.dorsara.system.activity.wode.entity.RecommendDetail;
import com.dorsara.system.adapter.RecommendListAdapter;
import com.dorsara.system.model.MachinerOrderDetail;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendListView extends BasePage {

	private RecommendListAdapter adapter;

	/**
	 * Filled only by executeSearchByLocal with a copy of the current page's items; the adapter
	 * never reads it.
	 */
	private List<RecommendDetail> cacheList = new ArrayList<RecommendDetail>();
	/**
	 * initListView assigns a new instance before building the adapter; after that, dealDataCenter
	 * clears or appends in place and passes this same list to the adapter again.
	 */
	private List<RecommendDetail> list = new ArrayList<RecommendDetail>();

	private int status = 1;
	private TextView balanceMoney;
	private String scoreSum;
	
	/**
	 * Order matters: initPages inflates view and creates pageUtils, and initListView,
	 * isOpenSearchMenu and startSearchData all read those.
	 */
	public RecommendListView(Context ctx) {
		this.ctx = ctx;
		this.initPages();
		this.initListView();
		this.isOpenSearchMenu(false);
		this.startSearchData(false, false);
		// newThreadToMath creates its Handler on the constructing thread, so the header update is
		// posted back to that thread's Looper.
		this.newThreadToMath();
	}

	public void initPages() {

		try {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.common_list_view_divider_recommend, null);
			tempImgPanel = (LinearLayout) view
					.findViewById(R.id.tempImgPanel);
			// A fresh pager carrying only the page size; executeSearch reads this size before
			// replacing the object with the fetched page.
			pageUtils = new JEREHPageUtils();
			pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);
			if (menuPg != null) {
				menuPg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The footer is added before setAdapter, the order older ListView versions require for
	 * footers.
	 */
	public void initListView() {
		list = new ArrayList<RecommendDetail>();
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx, this);
		listView.addFooterView(footer.getView());
		adapter = new RecommendListAdapter(ctx, list, this);
		listView.setAdapter(adapter);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					public void onRefresh() {
					if (menuPg != null) {
							menuPg.setVisibility(View.VISIBLE);
						}
						// Pull-down first shows menuPg when present, then reloads through
						// flushPage.
						flushPage();
					}

					@Override
					public void onPullUpToLoad() {
						// Pull-up asks for the next page only when the pager reports more pages
						// and the footer is not mid-load, so one gesture cannot queue the same
						// page twice.
						if (pageUtils.isHaveNext() && !footer.isLoadIng())
							nextPage(1);
					}
				});
		

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		
	}

	public void newThreadToData() {

		try {
			Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				public void run() {
					try {

					} catch (Exception e) {
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						scoreSum = MyInfoService.scoreSum(ctx);
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception ex) {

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

	public void callBackConfirm(Integer tag) {
		// Dispatches dialog confirmations by tag: 0 submits, 1 reloads via flushPage, 2 restarts
		// the search; other tags do nothing.
		switch (tag) {
		// 提交申诉
		case 0:
			this.newThreadToSubmit();
			break;
		case 1:
			this.flushPage();
			break;
		case 2:
			this.startSearchData(false, false);
			break;
		default:
			break;
		}
	}

	public void callBackCancel(Integer tag) {
		if (tag == 1) {
		}
	}
	
	@Override
	public void executeSearchByLocal(int pageIndex, boolean isAll) {
		// Cleared first, so a null or empty page leaves cacheList empty instead of holding rows
		// from an older page.
		cacheList.clear();
		if (pageUtils.getItem() == null || pageUtils.getItem().isEmpty()) {
		} else {
			List<RecommendDetail> listTemp = (List<RecommendDetail>) pageUtils
					.getItem();
			cacheList.addAll(listTemp);
		}
	}

	private boolean isAllBySearch;
	
	@Override
	public void executeSearch(int pageIndex, boolean isAll) {
		// The page size is read from the current pager before it is replaced by the object
		// returned for pageIndex.
		pageUtils = MyInfoService.recommendList(ctx, pageIndex,pageUtils.getPageSize());
		
		// Kept because searchDatCallBack takes no arguments yet must know whether to append or
		// replace.
		isAllBySearch = isAll;
	}
	
	@Override
	public void dealDataCenter(boolean isCache, boolean isAll) {
		// With isCache true no rows are merged; the adapter is only refreshed with the list as it
		// stands.
		if (!isCache) {
			// isAll false replaces rows, isAll true appends: with 10 rows shown and a 10-item
			// page, false leaves 10 rows and true leaves 20.
			if (!isAll) {
				list.clear();
			}

			List<RecommendDetail> listTemp = (List<RecommendDetail>) pageUtils
					.getItem();
			for (int i = 0; i < listTemp.size(); i++) {
				list.add(listTemp.get(i));
			}
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void searchDatCallBack() {
		// A null pager or item list skips the merge, so earlier rows stay, while the base callback
		// and panel toggle still run.
		if (pageUtils != null && pageUtils.getItem() != null) {
			this.dealDataCenter(false, isAllBySearch);
		}
		super.searchDatCallBack();
		tempImgPanelVisible();
		if(pageUtils != null) {
			pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		tempImgPanelVisible();
	}
	
	/**
	 * The empty-state panel shows only while list holds no rows.
	 */
	public void tempImgPanelVisible() {
		if(list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Listeners on the search box and button are attached only when the menu is opened.
	 */
	private void isOpenSearchMenu(boolean isOpen) {
		if (isOpen) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), true);
			initSearchOnClickListener();
		} else {
			UIControlUtils.UIStyleControlUtils.setVisibility(view
					.findViewById(R.id.searchMenu), false);
		}
	}

	public void initSearchOnClickListener() {

		try {

			ImageButton imageBtn = (ImageButton) view
					.findViewById(R.id.searchBtn);
			final EditText nameEditText = (EditText) view
					.findViewById(R.id.search_text);
			imageBtn.setFocusable(false);
			imageBtn.setFocusableInTouchMode(false);
			imageBtn.requestFocus();
			nameEditText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				// Once the formatted text is empty, paging resets to 1 and the search restarts.
				public void afterTextChanged(Editable s) {
					if (JEREHCommonStrTools.getFormatStr(
							nameEditText.getText()).equalsIgnoreCase("")) {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});
			imageBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// An empty entry only shows a toast; otherwise paging resets to 1 before
					// searching.
					if (JEREHCommonStrTools.getFormatStr(
							nameEditText.getText())
							.equalsIgnoreCase("")) {
						((JEREHBaseActivity) ctx).commonToastDefined(
								"请输入查询关键字", 14.0F);
					} else {
						pageUtils.setPageIndex(1);
						startSearchData(false, false);
					}
				}
			});

		} catch (Exception e) {
		}
	}
	
	
	/**
	 * loadData runs on a worker thread; initLoadData is posted to the Handler's thread so the
	 * TextView is touched there. The post happens even if loadData throws.
	 */
	public void newThreadToMath() {

		try {
			Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				public void run() {
					try {
						initLoadData();
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						loadData();
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception ex) {

		}
	}
	
	private void loadData() {
		// Writes the inherited result field, which initLoadData reads after the post.
		result = FindDetailService.recommendMath(ctx);
	}

	private void initLoadData() {

		// Only a success code updates the header; other codes leave its text unchanged.
		if (result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS) {
			MachinerOrderDetail temp = (MachinerOrderDetail) result
					.getResultObject();
			
			// A null or empty count is stored as "0", so an empty value yields a label built
			// around 0.
			if(temp.getNum() == null || temp.getNum().equals("")) {
				temp.setNum("0");
			}
			
			TextView headImage = (TextView) view
					.findViewById(R.id.headImage);
			headImage.setText("已推荐" + temp.getNum() + "人完成注册");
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
