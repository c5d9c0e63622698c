/*
 * Expert courtyard screen: each onStart, two background threads load the expert field list for the
 * grid and the count of followed experts for tv1. Each thread writes its result to a field and
 * then posts a callback to a Handler created on the main thread, which applies the result to the
 * views. Taps hand the choice to ExpertCompoundListActivity through PlatformConstans.OBJECT_MAP
 * under "EXPERTFIELD", "KEYWORD" or "IDX" and then switch to that screen. Leaving through
 * jumpToActivity clears "EXPERTFIELD".
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.adapter.ExpertFieldAdapter;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.ExpertField;

import java.util.ArrayList;
import java.util.List;

public class ExpertCompoundActivity extends JEREHBaseFormActivity implements View.OnClickListener {

	private GridView gridView;
	/**
	 * Read by the grid click listener and replaced by newThreadToInitList, which then passes the
	 * new list to the adapter in its posted callback.
	 */
	private List<ExpertField> lists;
	private ExpertFieldAdapter madapter;
	TextView tv1;
	EditText inputSearch;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_expert_compound);
		initView();
	}

	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),2,
				"专家大院");
		findViewById(R.id.search1).setOnClickListener(this);
		findViewById(R.id.search2).setOnClickListener(this);
		findViewById(R.id.search_xiaomai).setOnClickListener(this);
		findViewById(R.id.search_yumi).setOnClickListener(this);
		findViewById(R.id.search_shuidao).setOnClickListener(this);
		findViewById(R.id.search_mianhua).setOnClickListener(this);
		findViewById(R.id.search_tudou).setOnClickListener(this);
		findViewById(R.id.search_xihongshi).setOnClickListener(this);
		findViewById(R.id.search_youcai).setOnClickListener(this);
		inputSearch=(EditText)findViewById(R.id.inputSearch1);
		tv1 = (TextView) findViewById(R.id.tv1);
		lists = new ArrayList<ExpertField>();
		gridView = (GridView) findViewById(R.id.gridfx);
		// The adapter starts with an empty list, which is replaced when the load started in
		// onStart finishes.
		madapter = new ExpertFieldAdapter(this, lists);
		gridView.setAdapter(madapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// Only items with a positive id open the list, because ids 0 and -1 are used by
				// the two search buttons for all experts and followed experts.
				if(lists!=null&&lists.get(position)!=null&&lists.get(position) .getId()>0){
					PlatformConstans.OBJECT_MAP.put("EXPERTFIELD",lists.get(position));
						ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				}
				
			}
		});
		
	}

	@Override
	public void initLayoutData() {

	}

	@Override
	public void initFormObject() {

	}

	@Override
	public void executeSubmitFormData() {

	}

	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.search1:
				// The keyword is trimmed and sent together with a field of id 0 named "全部专家", so
				// the list screen shows that title.
				PlatformConstans.OBJECT_MAP.put("KEYWORD", inputSearch.getText().toString().trim());
				ExpertField ef0 = new ExpertField();
				ef0.setId(0);
				ef0.setName("全部专家");
				PlatformConstans.OBJECT_MAP.put("EXPERTFIELD", ef0);
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this, ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search2:
				ExpertField ef = new ExpertField();
				ef.setId(-1);//-1 表示请求关注的专家
				ef.setName("关注专家");
				
				PlatformConstans.OBJECT_MAP.put("EXPERTFIELD", ef);
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			// The crop buttons set only "IDX" and leave "EXPERTFIELD" as it is in the map, so the
			// list screen's title is that field's name, or "全部专家" when the key is null.
			case R.id.search_xiaomai:
				PlatformConstans.OBJECT_MAP.put("IDX", "1");
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_yumi:
				PlatformConstans.OBJECT_MAP.put("IDX", "2");
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_shuidao:
				PlatformConstans.OBJECT_MAP.put("IDX", "4");
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_mianhua:
				PlatformConstans.OBJECT_MAP.put("IDX", "5");
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_tudou:
				PlatformConstans.OBJECT_MAP.put("IDX", "6");
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_xihongshi:
				PlatformConstans.OBJECT_MAP.put("IDX", "7");
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.search_youcai:
				PlatformConstans.OBJECT_MAP.put("IDX", "8");
				ActivityAnimationUtils.commonTransition(ExpertCompoundActivity.this,ExpertCompoundListActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.getMessage();
		}

	}

//关注专家数量
	public void newThreadToData() {
		try {
			final Handler handler = new Handler();
			/*
			 * 线程放UI操作
			 */
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						// A null result object is shown as 0; a count of 5 is shown as "关注专家(5)".
						String s = result.getResultObject() == null ? "0" : result.getResultObject().toString();
						tv1.setText("关注专家(" + s + ")");
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// If the service throws, the callback is still posted and shows whatever
						// result currently holds.
						result = MyInfoService.focusCount(ExpertCompoundActivity.this);
					} catch (Exception e) {

					} 
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		// Both loads restart every time the screen becomes visible, so returning from the list
		// refreshes the count and the grid.
		newThreadToData();
		newThreadToInitList();
		super.onStart();
	}

	private void newThreadToInitList() {
		try {
			final Handler handler = new Handler();
			/*
			 * 线程放UI操作
			 */
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						// If the list load threw, lists still holds the previous list, and the
						// adapter is given that list again.
						madapter.setMenus(lists);
						madapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						lists = MyInfoService.expertFieldListAction2(ExpertCompoundActivity.this);
					} catch (Exception e) {
					} 
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void jumpToActivity() {
		// Records behaviour 93 with this screen and the target as source and destination, then
		// clears "EXPERTFIELD" before returning.
		CustomApplication.getInstance().subBehavior(93, "ExpertCompoundActivity", "MainActivity/FaxianFragment", "专家大院返回主页");
		PlatformConstans.OBJECT_MAP.put("EXPERTFIELD", null);
		super.jumpToActivity();
	}
}
