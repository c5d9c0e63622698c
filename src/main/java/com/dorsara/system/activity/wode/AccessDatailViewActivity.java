/*
 * Shows a finished evaluation read-only, for the row stored under "XUQIUDAN_ITEM" in
 * PlatformConstans.OBJECT_MAP. onCreate disables the four rating bars and hides the submit button.
 * A background thread then fetches the AccessDetail by the row's id, and a Handler made on the
 * calling thread posts initLoadData back to fill in the tags, text and ratings. A failure while
 * loading leaves the detail unset and ends in a toast instead of filled fields.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.activity.CheckListView;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.Tag;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.activity.wode.entity.AccessDetail;
import com.dorsara.system.model.Comment;
import com.dorsara.system.model.Rows;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看服务评价详情
 */
public class AccessDatailViewActivity extends JEREHBaseFormActivity implements View.OnClickListener {
	

	/**
	 * These bars are display-only; initView disables them.
	 */
	private RatingBar ratingBar1,ratingBar2,ratingBar3,ratingBar4;
	
	
	//评分(星级满分5颗)
	private double rat1 = 5;

	//评分(星级满分5颗)
	private double rat2 = 5;

	//评分(星级满分5颗)
	private double rat3 = 5;

	//评分(星级满分5颗)
	private double rat4 = 5;
	
	private AccessDetail accessDetail;
	
	
	
	/**
	 * 标签数据
	 */
	private CheckListView checkListView;
	
	private List<Tag> mTags=new ArrayList<Tag>();
	
	/**
	 * Its id selects which evaluation is fetched; when the map has no entry, a new Rows is used.
	 */
	Rows row;
	Comment comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_access_datail_view);
		// Any exception during setup is caught and only its message is printed, so the activity
		// still opens.
		try{
			//设置标题
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(com.valdafen.farmer_mobile.R.id.top_title), 2,"查看评价");
			if(PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") == null)
				row = new Rows();
			else
				row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			initView();
			initData();
			
			newThreadToData();
			
		}catch(Exception e){
			System.out.println(e.getMessage());
		}

	}
	
	/**
	 * 开启新线程
	 */
	public void newThreadToData() {
		try {
			// The Handler is built on the thread running this method (the main thread, from
			// onCreate), so the posted callback runs there and may touch views.
			Handler handler=new Handler();
			Runnable callBack=new Runnable() {
				public void run() {
					try {
						initLoadData();
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			
			Thread thread=new Thread(){
				public void run() {
					try {
						loadData();
					} catch (Exception e) {
					}
					// The callback is posted even when loadData threw. initLoadData then finds
					// accessDetail unset and shows the failure toast itself.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}		
	}

	
	/**
	 * 加载服务数据
	 * 
	 */
	private void loadData() {
		WodeControlService wodeService = new WodeControlService(AccessDatailViewActivity.this);
		// This field is written on the worker thread and read afterwards by initLoadData on the
		// main thread.
		accessDetail = wodeService.farmerWorkCommentAction( AccessDatailViewActivity.this,row.getId());
	}
	
	
	/**
	 * 加载数据页面数据
	 */
	private void initLoadData() {
		try {
			// An empty string splits into a single "" piece, and the loop stops at the first empty
			// piece. So "" yields no tags, and "a,,b" yields only "a".
			String[] tags = accessDetail.getTags().split(",");
			mTags= new ArrayList<Tag>();
			for (String tag : tags) {
				if (tag.equals("")) {
					break;
				}
				Tag ta = new Tag();
				ta.setChecked(false);
				ta.setNoChecked(true);
				ta.setTitle(tag);
				mTags.add(ta);
			}
			checkListView.setTags(mTags);
			((TextView) findViewById(R.id.content)).setText(StringUtil
					.formatString(accessDetail.getZzhcontent()));
			
			// These lines run after the tags and content are set, so a failure here leaves those
			// shown and still raises the toast.
			ratingBar1.setRating(Float.valueOf(accessDetail.getTrueScore()));
			ratingBar2.setRating(Float.valueOf(accessDetail.getExactScore()));
			ratingBar3.setRating(Float.valueOf(accessDetail.getTimelyScore()));
			ratingBar4.setRating(Float.valueOf(accessDetail.getChargeScore()));
				
		} catch (Exception e) {
			Toast.makeText(AccessDatailViewActivity.this, "评价数据加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void initData() {
		// The button is hidden because this screen never submits.
		findViewById(R.id.submit).setVisibility(View.GONE);
	}
	

	private void initView() {
		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar2 = (RatingBar) findViewById(R.id.ratingBar2);
		ratingBar3 = (RatingBar) findViewById(R.id.ratingBar3);
		ratingBar4 = (RatingBar) findViewById(R.id.ratingBar4);
		
		ratingBar1.setEnabled(false);
		ratingBar2.setEnabled(false);
		ratingBar3.setEnabled(false);
		ratingBar4.setEnabled(false);
		
		checkListView = (CheckListView) findViewById(R.id.checkListView);
	}

	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void initLayoutData() {
		
		
	}


	/* (non-Javadoc)
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#initFormObject()
	 */
	@Override
	public void initFormObject() {
		
	}

	/* (non-Javadoc)
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#executeSubmitFormData()
	 */
	@Override
	public void executeSubmitFormData() {
		
	}

	/* (non-Javadoc)
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#checkFormData()
	 */
	@Override
	public boolean checkFormData() {
		
		return true;
	}

	/* (non-Javadoc)
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#saveFormDataAsDraft(java.lang.Integer)
	 */
	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
	
}
