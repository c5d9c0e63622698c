/*
 * Builds a paged, pull-to-refresh list of experts and opens the expert detail screen when a row is
 * tapped. The constructor inflates the layout, wires the list, hides the search menu and starts
 * the first search. executeSearch fetches one page through ListService, using keyword and field
 * filters read from the shared PlatformConstans.OBJECT_MAP. searchDatCallBack then merges that
 * page into list and refreshes the adapter. Pulling down reloads through flushPage, and pulling up
 * asks for the next page only when pageUtils reports one and no load is running.
 */
package com.valdafen.farmer_mobile;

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
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.ListService;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.adapter.ExpertCompoundListAdapter;
import com.dorsara.system.model.ExpertField;
import com.dorsara.system.model.ExpertInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部专家列表类
 */
public class ExpertCompoundListView extends BasePage {

    /**
     * Cleared and refilled from the current page's items each time executeSearchByLocal runs.
     */
    private List<ExpertInfo> cacheList = new ArrayList<ExpertInfo>();
    /**
     * Backing list shared with the adapter; click positions index straight into it.
     */
    private List<ExpertInfo> list = new ArrayList<ExpertInfo>();
    private ExpertCompoundListAdapter adapter;

    private TextView balanceMoney;

    /**
     * Written on the worker thread in newThreadToData and read by the callback posted back through
     * the handler.
     */
    private String scoreSum;

    /**
     * Holds the isAll flag of the last network search, so searchDatCallBack can tell
     * dealDataCenter whether to append the page (true) or replace the rows (false).
     */
    private boolean isAllBySearch;

    /**
     * Order matters: initPages creates view and pageUtils, which initListView and startSearchData
     * both need.
     */
    public ExpertCompoundListView(Context ctx) {
        this.ctx = ctx;
        this.initPages();
        this.initListView();
        this.isOpenSearchMenu(false);
        this.startSearchData(false, false);
    }

    public void initPages() {
        try {
            // Inflated with no parent; any exception during setup is caught and ignored.
            this.view = LayoutInflater.from(this.ctx).inflate(R.layout.common_list_view_divider_moneu, null);
            this.tempImgPanel = (LinearLayout) this.view.findViewById(R.id.tempImgPanel);
            this.pageUtils = new JEREHPageUtils();
            this.pageUtils.setPageSize(PlatformConstans.PageSettings.COMM_PAGE_SIZE);

            // menuPg is inherited and is made visible only if it has already been set.
            if (this.menuPg != null) {
                this.menuPg.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
    }

    public void initListView() {
        // Replaced before the adapter is built, so the adapter and this page hold the same list
        // instance.
        this.list = new ArrayList<ExpertInfo>();
        this.pullListView = (PullToRefreshListView) this.view.findViewById(R.id.listview);

        this.balanceMoney = (TextView) this.view.findViewById(R.id.balanceMoney);

        this.listView = this.pullListView.getRefreshableView();
        this.footer = new FooterView(this.ctx, this);
        // The footer tracks loading state, which the pull-up handler checks so that a second page
        // load is not started while one is running.
        this.listView.addFooterView(this.footer.getView());

        this.adapter = new ExpertCompoundListAdapter(this.ctx, this.list, this);
        this.listView.setAdapter(this.adapter);

        this.pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (menuPg != null) {
                    menuPg.setVisibility(View.VISIBLE);
                }
                flushPage();
            }

            @Override
            public void onPullUpToLoad() {
                if (pageUtils.isHaveNext() && !footer.isLoadIng()) {
                    nextPage(1);
                }
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped expert's id is stored as a string under EXPERTID, where
                // ExpertCompoundViewActivity reads it in onCreate.
                ExpertInfo rows = list.get(position);
                PlatformConstans.OBJECT_MAP.put("EXPERTID", rows.getId() + "");
                //跳转到详细页面
                ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx, ExpertCompoundViewActivity.class, Constans.Animation.SLIDE_RIGHT);
            }

        });
    }

    /**
     * 新起线程获取积分总数并显示
     */
    public void newThreadToData() {
        try {
            // The Handler binds to the calling thread's looper, so the callback runs on that
            // thread; when it is the main thread, touching balanceMoney is allowed.
            final Handler handler = new Handler();
            // 数据处理完后显示数据
            Runnable callBack = new Runnable() {

                @Override
                public void run() {
                    try {
                        balanceMoney.setText(scoreSum);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            };

            Thread thread = new Thread() {
                public void run() {
                    try {
                        // If the service throws, scoreSum keeps its previous value (null the first
                        // time) and the callback is still posted.
                        scoreSum = MyInfoService.scoreSum(ctx);
                    } catch (Exception e) {

                    }
                    handler.post(callBack);
                }
            };
            thread.start();

        } catch (Exception e) {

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
        // Tag 0 starts a submit, tag 1 reloads the list, and tag 2 restarts the search from
        // scratch.
        switch (tag) {
            case 0:
                this.newThreadToSubmit();
                break;
            case 1:
                this.flushPage();
                break;
            case 2:
                this.startSearchData(false, false);
                break;
        }
    }

    public void callBackCancel(Integer tag) {
        switch (tag) {
            case 1:
                break;
        }
    }

    @Override
    public void executeSearchByLocal(int page, boolean isAll) {
        // The page and isAll arguments are not used; only the items pageUtils already holds are
        // copied.
        this.cacheList.clear();
        if (this.pageUtils.getItem() != null && !this.pageUtils.getItem().isEmpty()) {
            List<ExpertInfo> item = (List<ExpertInfo>) this.pageUtils.getItem();
            this.cacheList.addAll(item);
        }
    }

    @Override
    public void executeSearch(int page, boolean isAll) {
        // Both filters default to empty strings. If EXPERTFIELD has id 7 and IDX is absent, idx
        // becomes "7"; when IDX is present, it overrides the value derived from the field.
        String keyword = "";
        String idx = "";
        if (PlatformConstans.OBJECT_MAP.get("KEYWORD") != null) {
            keyword = (String) PlatformConstans.OBJECT_MAP.get("KEYWORD");
        }
        if (PlatformConstans.OBJECT_MAP.get("EXPERTFIELD") != null) {
            ExpertField expertField = (ExpertField) PlatformConstans.OBJECT_MAP.get("EXPERTFIELD");
            if (expertField.getId() == 0) {
                idx = "0";
            } else {
                idx = "" + expertField.getId();
            }
        }
        if (PlatformConstans.OBJECT_MAP.get("IDX") != null) {
            idx = (String) PlatformConstans.OBJECT_MAP.get("IDX");
        }
        // The page size is read from the old pageUtils before it is replaced by the service
        // result, and later checks of isHaveNext and getItem use the new object.
        this.pageUtils = ListService.expertList(this.ctx, page, this.pageUtils.getPageSize(), keyword, idx);
        this.isAllBySearch = isAll;

    }

    @Override
    public void dealDataCenter(boolean isCache, boolean isAll) {
        // With isCache true nothing is merged and the adapter is only re-notified. With isAll
        // false the rows are replaced, and with true they are appended; two pages of 10 loaded
        // with isAll true on page 2 give 20 rows.
        if (!isCache) {
            if (!isAll) {
                this.list.clear();
            }
            // getItem must not be null here; searchDatCallBack checks this before calling.
            List<ExpertInfo> item = (List<ExpertInfo>) this.pageUtils.getItem();
            for (int i = 0; i < item.size(); i++) {
                this.list.add(item.get(i));
            }
        }
        this.adapter.setList(this.list);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void searchDatCallBack() {
        if (this.pageUtils != null) {
            if (this.pageUtils.getItem() != null) {
                this.dealDataCenter(false, this.isAllBySearch);
            }
        }
        // The superclass callback runs after the rows are merged, and the empty-state panel is
        // then set from the updated list.
        super.searchDatCallBack();
        this.tempImgPanelVisible();

        if (this.pageUtils != null) {
            // Stamps the pull header with the current time in the yyyy-MM-dd HH:mm:ss format.
            this.pullListView.setLastRefreshTime(JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        }
    }

    public void searchDatCallBackByLocal() {
        super.searchDatCallBackByLocal();
        this.tempImgPanelVisible();
    }

    public void tempImgPanelVisible() {
        // The placeholder panel is shown only while the list has no rows.
        if (this.list.size() > 0) {
            this.tempImgPanel.setVisibility(View.GONE);
        } else {
            this.tempImgPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The constructor passes false, so the search listeners are attached only when this is called
     * with true.
     */
    private void isOpenSearchMenu(boolean isOpen) {
        if (isOpen) {
            UIControlUtils.UIStyleControlUtils.setVisibility(this.view.findViewById(R.id.searchMenu), true);
            this.initSearchOnClickListener();
        } else {
            UIControlUtils.UIStyleControlUtils.setVisibility(this.view.findViewById(R.id.searchMenu), false);
        }
    }

    public void initSearchOnClickListener() {
        try {
            ImageButton imageBtn = (ImageButton) view.findViewById(R.id.searchBtn);
            final EditText nameEditText = (EditText) view.findViewById(R.id.search_text);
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
                    // Clearing the field reruns the search from page 1. The query itself takes its
                    // keyword from OBJECT_MAP, not from this text field.
                    if (JEREHCommonStrTools.getFormatStr(nameEditText
                                    .getText()).equalsIgnoreCase("")) {
                        // 启动查询
                        pageUtils.setPageIndex(1);
                        startSearchData(false, false);
                    }
                }
            });
            // The button searches from page 1 only when the formatted text is non-empty; otherwise
            // it shows a toast asking for a keyword.
            imageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 启动查询
                    if (!JEREHCommonStrTools.getFormatStr(nameEditText
                            .getText()).equalsIgnoreCase("")) {
                        // 启动查询
                        pageUtils.setPageIndex(1);
                        startSearchData(false, false);
                    } else {
                        ((JEREHBaseActivity) ctx).commonToastDefined("请输入查询关键字", 14.0F);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public View getView() {
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Context getCtx() {
        return this.ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

}
