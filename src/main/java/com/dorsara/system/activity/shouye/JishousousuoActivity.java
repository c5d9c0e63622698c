/*
 * Builds a screen from a header view with a search box and a DriverWorkListView, joined by
 * BaseListActivityView. Tapping search with a non-empty trimmed keyword hands the keyword to the
 * list and calls flushPage to reload it. An empty keyword only shows a toast.
 */
package com.dorsara.system.activity.shouye;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.system.activity.shouye.view.DriverWorkListView;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

/**
 * 搜索机手：按输入的关键字查询机手作业列表
 */
public class JishousousuoActivity extends JEREHBasePullListActivity {

	private DriverWorkListView listView;
	private ClearEditText inputSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_jishousousuo, null);
		super.setTopTitle(view, "搜索机手", true);
		inputSearch = (ClearEditText) view.findViewById(R.id.inputSearch);
		view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyWord = inputSearch.getText().toString().trim();
				if ("".equals(keyWord)) {
					commonToastDefined("请输入查询关键字", 14.0F);
					return;
				}
				listView.setKeyWord(keyWord);
				listView.flushPage();
			}
		});
		// The list is created before the content view is set, so it exists before any tap can
		// reach the search listener.
		listView = new DriverWorkListView(this);
		setContentView(new BaseListActivityView(this, view, listView).getView());
	}
}
