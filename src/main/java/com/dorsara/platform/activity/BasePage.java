/*
 * Base class for list and form screens that do their data work on a background thread and then
 * update the UI. startSearchData chooses a local or a network search and runs executeSearch or
 * executeSearchByLocal on a new thread. It then posts searchDatCallBack or
 * searchDatCallBackByLocal back through a Handler. newThreadToSubmit does the same for
 * executeSubmitFormData and submitFormDataCallBack. Subclasses override the empty execute methods
 * and supply view, listView, footer, pageUtils and ctx, which the callbacks read.
 */
package com.dorsara.platform.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.valdafen.farmer_mobile.R;

/**
 * 界面的抽象类
 * 
 * 
 */
public abstract class BasePage {
	protected View view;
	protected ProgressBar menuPg;
	protected PullToRefreshListView pullListView;
	protected ListView listView;
	public BaseAdapter adapter;
	protected BaseAdapter imageAdapter;
	protected LinearLayout tempImgPanel;
	protected FooterView footer;
	protected JEREHPageUtils pageUtils;
	protected JEREHNetInfoUtils netUtils;

	protected Context ctx;
	protected DataControlResult result;
	protected ProgressDialog pDialog;
	protected JEREHSubmitCallBackPopWindow callBackWindow;
	protected NetErrorReceiver netErrorReceiver;
	protected FrameLayout netErrorParentView;
	protected boolean isRemoveFooter;
	protected boolean showLoading = true;
	
	public void submitFormDataCallBack(){
		dialogDismiss();
		callBackWindow = null;
		callBackWindow = new JEREHSubmitCallBackPopWindow();
		// Passes this page and the current result to the popup, along with two method-name strings
		// and the button text; what the popup does with them is decided there.
		callBackWindow.createConfirmPanelPop(this.ctx,
				this.result, this, "callBackConfirm", "callBackCancel", "重新提交");
	}
	
	public void executeSubmitFormData(){
	}
	
	public void submitThreadStart() {
		newThreadToSubmit();
	}
	
	/**
	 * 开新线程提交表单数据，完成后回调显示提交结果
	 */
	public void newThreadToSubmit() {
		try {
			// The Handler binds to the calling thread's Looper, so the callback runs on that
			// thread, normally the UI thread.
			final Handler handler = new Handler();
			// 回调
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						submitFormDataCallBack();
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			
			// 线程
			Thread thread = new Thread() {
				@Override
				public void run()
				{
					try
					{
						// Exceptions here are swallowed, so the callback is always posted and the
						// progress dialog always dismissed.
						executeSubmitFormData();
					}
					catch (Exception e)
					{
					}
					handler.post(callBack);
				}
			};
			thread.start();
		}
		catch (Exception e)
		{
			Log.e("Systemout", e.toString());
		}
	}
	
	/**
	 * 显示信息上传弹出框
	 */
	public void showSubmitDialog(){
		try {
			// The dialog is built once and reused on later calls; the user can cancel it.
			if (pDialog == null) {
				pDialog = new ProgressDialog(ctx);
				pDialog.setTitle(ctx.getString(R.string.general_tip));
				pDialog.setMessage(ctx.getString(R.string.general_send_data));
				pDialog.setCancelable(true);
				pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
			}
			pDialog.show();
		} catch (Exception e) {
		}
	}
	
	public void dialogDismiss(){
		if(pDialog!=null && pDialog.isShowing()){
			pDialog.dismiss();
		}
	}
	
	public Context getCtx() {
		return ctx;
	}

	protected void executeSearch(int pageIndex, boolean isAll) {
	}

	protected void executeSearchByLocal(int pageIndex, boolean isAll) {
	}

	protected void dealDataCenter(boolean gpsStatus, boolean isAll) {
	}

	public void showSearchLoad() {
		if (footer != null) {
			// On page 1 (first load or refresh) no footer is shown and any existing one is
			// removed; later pages show the loading footer at the bottom of the list.
			if(showLoading && pageUtils.getPageIndex() != 1){
				footer.show();
				footer.load(PlatformConstans.CodeFactroy.LOAD_MSG);
				if (listView != null) {
					listView.addFooterView(footer.getView());
				}
			}else if(listView != null) {
				listView.removeFooterView(footer.getView());
			}
		}
		if (menuPg != null) {
			menuPg.setVisibility(View.VISIBLE);
		}
	}

	public void searchDatCallBack() {
		if (pullListView != null) {
			pullListView.onRefreshComplete();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetChanged();
		}
		if (footer != null) {
			footer.setGone();
			// listView must be set whenever footer is, since it is used here without a null check.
			listView.removeFooterView(footer.getView());
		}
	}

	public void searchDatCallBackByLocal() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetChanged();
		}
		if (netUtils != null && !netUtils.checkNetInfoStatus(ctx) && footer != null) {
		}
	}
	
	/**
	 * 联网出错时的回调方法
	 */
	public void netErrorCallBack() {
		searchDatCallBack();
	}
	/**
	 * 开新线程从HTTP服务器获取数据
	 * @param isLocal
	 *            是否线程从本地获取数据
	 */
	protected void startSearchData(boolean isLocal, boolean isAll) {
		if (netUtils == null) {
			netUtils = new JEREHNetInfoUtils();
		}
		if (isLocal) {
			startSearchDataByLocal(isAll);
		} else if (netUtils.checkNetInfoStatus(ctx)) {// 联网情况下，开子线程去联网请求数据
			showSearchLoad();
			// The worker thread reads the page index when it starts, so the index must be set
			// before this call, as nextPage and flushPage do.
			final Handler handler = new Handler();
			// 回调
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					searchDatCallBack();
				}
			};

			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						executeSearch(pageUtils.getPageIndex(), isAll);
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} else {
			netErrorCallBack();
		}
	}

	/**
	 * 开新线程从本地获取数据
	 */
	protected void startSearchDataByLocal(boolean isAll) {
		final Handler handler = new Handler();
		// 回调
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				searchDatCallBackByLocal();
			}
		};

		// Unlike the network path, an exception in executeSearchByLocal is not caught here, so the
		// callback is not posted.
		Thread thread = new Thread() {
			@Override
			public void run() {
				executeSearchByLocal(pageUtils.getPageIndex(), isAll);
				handler.post(callBack);
			}
		};
		thread.start();
	}

	protected void nextPage(Integer currentClickId) {
		if (pageUtils.isHaveNext()) {
			pageUtils.setPageIndex(pageUtils.getPageIndex() + 1);
			// netUtils must already exist, created by an earlier startSearchData. For example,
			// page index 2 becomes 3, and the search then uses the network if it is available and
			// local data otherwise.
			if (netUtils.checkNetInfoStatus(ctx)) {
				startSearchData(false, true);
			} else {
				startSearchData(true, true);
			}
		} else if (footer != null) {
			footer.loadOver(PlatformConstans.CodeFactroy.LOAD_FINISH_MSG,
					pageUtils);
		}
	}
	
	/**
	 * 刷新当前页面
	 * 
	 */
	public void flushPage() {
		// Resetting to page 1 makes showSearchLoad skip the footer.
		pageUtils.setPageIndex(1);
		startSearchData(false, false);
	}
	
	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public View getView() {
		return view;
	}
}
