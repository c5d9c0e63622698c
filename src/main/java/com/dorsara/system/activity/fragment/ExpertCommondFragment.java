/*
 * Shows the expert hub screen: a title bar, fixed search buttons and a grid of expert fields. Each
 * button or grid tap stores its selection in the shared PlatformConstans.OBJECT_MAP and then opens
 * ExpertCompoundListActivity, which reads those keys. On every onStart, two background threads
 * fetch the follow count and the field list from MyInfoService. Each result is posted back through
 * a Handler that was created on the calling thread, so the label and the adapter are updated
 * there. initView must run before either callback arrives, because the callbacks use tv1 and
 * madapter.
 */
package com.dorsara.system.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.adapter.ExpertFieldAdapter;
import com.dorsara.system.model.ExpertField;
import com.valdafen.farmer_mobile.ExpertCompoundListActivity;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ExpertCommondFragment extends Fragment implements
		View.OnClickListener {

	private Activity activity;
	private List<ExpertField> lists;
	/**
	 * Written by the loader thread and read by the main-thread callback, so it is volatile to make
	 * the new list visible across threads.
	 */
	private volatile List<ExpertField> loadedLists;
	private ExpertFieldAdapter madapter;
	private GridView gridView;
	private View view;
	/**
	 * Holds the last focusCount response and is shared the same way; it stays null until the first
	 * fetch succeeds.
	 */
	private DataControlResult result;
	TextView tv1;
	EditText inputSearch;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the container does not apply the layout_ attributes on the
		// XML root.
		View rootView = inflater.inflate(
				R.layout.activity_expert_compound, null);
		return rootView;
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);		
		this.view = view;
		initView();
		// initView must run first because it creates lists, madapter and tv1, which the onStart
		// callbacks use.
		initData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initData() {

	}

	/**
	 * Wires up the views and starts the grid with an empty list, which the loader later replaces.
	 */
	public void initView() {
		((TextView) view.findViewById(R.id.top_title)).setText("专家大院");
		view.findViewById(R.id.temp).setVisibility(View.GONE);

		
		view.findViewById(
				R.id.search1)
				.setOnClickListener(this);
		view.findViewById(R.id.search2)
				.setOnClickListener(this);
		view.findViewById(R.id.search_xiaomai)
				.setOnClickListener(this);
		view.findViewById(R.id.search_yumi)
				.setOnClickListener(this);
		view.findViewById(R.id.search_shuidao)
				.setOnClickListener(this);
		view.findViewById(R.id.search_mianhua)
				.setOnClickListener(this);
		view.findViewById(R.id.search_tudou)
				.setOnClickListener(this);
		view.findViewById(R.id.search_xihongshi)
				.setOnClickListener(this);
		view.findViewById(R.id.search_youcai)
				.setOnClickListener(this);
		
		inputSearch = (EditText)view.findViewById(R.id.inputSearch1);
		tv1 = (TextView)view.findViewById( R.id.tv1);
		lists = new ArrayList<ExpertField>();
		gridView = (GridView) view
				.findViewById(R.id.gridfx);
		madapter = new ExpertFieldAdapter(activity, lists);
		gridView.setAdapter(madapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int loc, long arg3) {
					// Only fields with a positive id open the list, because ids 0 and -1 are
					// reserved for the two search buttons below.
					if(lists != null && lists.get(loc) != null && lists.get(loc).getId() > 0){
						ExpertField tep = lists.get(loc);
						PlatformConstans.OBJECT_MAP.put("EXPERTFIELD",tep);
						ActivityAnimationUtils.commonTransition(
								activity, ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);  
					}
			}
		});
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {		
			case R.id.search1:
					// Stores the trimmed search text together with a synthetic field of id 0, so
					// the list screen gets the keyword and the id 0 marker.
					PlatformConstans.OBJECT_MAP.put("KEYWORD", inputSearch.getText().toString().trim());
					ExpertField ef = new ExpertField();
					ef.setId(0);
					ef.setName("全部专家");
					PlatformConstans.OBJECT_MAP.put("EXPERTFIELD",ef);
					ActivityAnimationUtils.commonTransition(activity, 
							ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);				
				break;
			case R.id.search2:	//关注专家		
					// Id -1 marks the followed-experts view; unlike search1, it does not update
					// KEYWORD.
					ExpertField ef2 = new ExpertField();
					ef2.setId(-1);
					ef2.setName("关注专家");
					PlatformConstans.OBJECT_MAP.put("EXPERTFIELD",ef2);				
					ActivityAnimationUtils.commonTransition(activity, 
							ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_xiaomai:
				// These category buttons set only IDX, so any EXPERTFIELD or KEYWORD stored by an
				// earlier tap stays in OBJECT_MAP unchanged.
				PlatformConstans.OBJECT_MAP.put("IDX", "1");					
				ActivityAnimationUtils.commonTransition(activity, 
						ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_yumi:
				PlatformConstans.OBJECT_MAP.put("IDX", "2");					
				ActivityAnimationUtils.commonTransition(activity, 
						ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_shuidao:
				PlatformConstans.OBJECT_MAP.put("IDX", "4");					
				ActivityAnimationUtils.commonTransition(activity, 
						ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_mianhua:
				PlatformConstans.OBJECT_MAP.put("IDX", "5");					
				ActivityAnimationUtils.commonTransition(activity, 
						ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_tudou:
				PlatformConstans.OBJECT_MAP.put("IDX", "6");					
				ActivityAnimationUtils.commonTransition(activity, 
						ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_xihongshi:
				PlatformConstans.OBJECT_MAP.put("IDX", "7");					
				ActivityAnimationUtils.commonTransition(activity, 
						ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_youcai:
				PlatformConstans.OBJECT_MAP.put("IDX", "8");					
				ActivityAnimationUtils.commonTransition(activity, 
						ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Any failure during navigation is dropped, and the tap then does nothing.
			e.getMessage();
		}
	}

	/**
	 * The Handler is created on the calling thread (the main thread, from onStart), so callBack
	 * runs there and can touch tv1.
	 */
	public void newThreadToData() {
		try {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						String s = "0";
						// A null result object is shown as 0; if the service returned 3, for
						// example, the label's count becomes 3.
						if(result.getResultObject() != null){
							s = result.getResultObject().toString();
						}
						tv1.setText("关注专家(" + s + ")");
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread;
			thread = new Thread() {
				@Override
				public void run() {
					try {						
						result = MyInfoService.focusCount(activity);
					} catch (Exception e) {

					}
					// Posted even when focusCount throws, so the label is refreshed from whatever
					// result holds at that point.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {

		}
	}
	
	@Override
	public void onStart() {
		// Both fetches restart on every start, so returning to this screen refreshes the count and
		// the grid.
		newThreadToData();
		newThreadToInitList();
		super.onStart();
	}
	private void newThreadToInitList() {
		try {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						// A null loadedLists (the fetch failed or has not finished) keeps the
						// current list.
						if (loadedLists != null) {
							lists = loadedLists;
						}
						// The adapter gets the same list object that onItemClick reads, so grid
						// positions match lists indices.
						madapter.setMenus(lists);
					 	madapter.notifyDataSetChanged();	
					} catch (Exception e) {
						e.getStackTrace();
					}
				}

			};

			Thread thread;
			thread = new Thread() {
				@Override
				public void run() {
					try {						
						// The loaded list is handed to the main thread, which replaces lists. If
						// the call throws, the old list stays and the adapter is refreshed with it
						// (empty on the first start).
						loadedLists = MyInfoService.expertFieldListAction2(activity);
					} catch (Exception e) {

					}
					handler.post(callBack);
				}
			};

			thread.start();
		} catch (Exception e) {

		}
	}
}
