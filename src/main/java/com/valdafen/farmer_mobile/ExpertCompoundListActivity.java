/*
 * Pull-to-refresh list of experts whose title comes from the ExpertField stored under
 * "EXPERTFIELD" in the shared map, or "全部专家" when that key is null. The layout is wrapped,
 * together with an ExpertCompoundListView, in a BaseListActivityView. The list is refreshed
 * through flushPage every time the screen starts. Leaving through jumpToActivity clears
 * "EXPERTFIELD", "IDX" and "KEYWORD", so a later visit starts from the defaults.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dorsara.platform.activity.BaseListActivityView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.model.ExpertField;

public class ExpertCompoundListActivity extends JEREHBasePullListActivity {

	private BaseListActivityView contentView;
	private ExpertCompoundListView listView;
	private View view;
	
	/**
	 * Replaced by the field from the shared map when one is present; otherwise this empty
	 * ExpertField is kept.
	 */
	ExpertField expertField = new ExpertField();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			view = LayoutInflater.from(this).inflate(
					R.layout.activity_expert_compound_list, null);
			String name = "全部专家";
			if(PlatformConstans.OBJECT_MAP.get("EXPERTFIELD") != null){
				expertField = (ExpertField)PlatformConstans.OBJECT_MAP.get("EXPERTFIELD");
				name = expertField.getName();
			}
			
			super.setTopTitle(view, name, true);
			listView = new ExpertCompoundListView(this);
			contentView = new BaseListActivityView(this, view, listView);
			setContentView(contentView.getView());
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	public void jumpToActivity() {
		PlatformConstans.OBJECT_MAP.put("EXPERTFIELD", null);
		PlatformConstans.OBJECT_MAP.put("IDX", null);
		PlatformConstans.OBJECT_MAP.put("KEYWORD", null);
		super.jumpToActivity();
	}

	@Override
	protected void onStart() {
		listView.flushPage();
		super.onStart();
	}
}
