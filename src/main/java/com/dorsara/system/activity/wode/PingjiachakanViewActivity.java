/*
 * Shows the ratings and comment texts for one work item. onCreate takes the id of the
 * XUQIUDAN_ITEM row from the shared object map; workId stays 0 when that entry is absent. A
 * background thread then fetches the comment detail through WodeControlService. When that thread
 * ends, whether or not the fetch threw, init runs on the UI thread through a Handler and sets the
 * four rating bars and five text views.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.activity.wode.entity.AccessDetail;
import com.dorsara.system.model.Comment;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.R;

public class PingjiachakanViewActivity extends Activity {

	RatingBar bar1;
	RatingBar bar2;
	RatingBar bar3;
	RatingBar bar4;
	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	TextView tv5;

	Rows row;
	Comment comment;
	AccessDetail accessDetail;
	int workId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pingjiachakan_view);
		bar1 = (RatingBar) findViewById(R.id.bar1);
		bar2 = (RatingBar) findViewById(R.id.bar2);
		bar3 = (RatingBar) findViewById(R.id.bar3);
		bar4 = (RatingBar) findViewById(R.id.bar4);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);
		
		if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") != null) {
			row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			workId = row.getId();
		} else {
			row = new Rows();
		}
		newThreadToInitView();
	}
	
	/**
	 * 初始化页面元素
	 */
	private void newThreadToInitView() {
		// Created on the UI thread during onCreate, so the posted callback runs there and may
		// update views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				try {
					init();
				} catch (Exception ex) {
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
				    // A failure is only printed; the callback is still posted below.
				    loadData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	protected void loadData() {
		WodeControlService wo = new WodeControlService(this);
		// Runs on the background thread; the result is kept in accessDetail.
		accessDetail = wo.farmerWorkCommentAction(this, workId);
		
	}
	
	protected void init(){
		// Fixed values: each bar gets 5 stars and each text view an empty string.
		bar1.setRating(5);
		bar2.setRating(5);
		bar3.setRating(5);
		bar4.setRating(5);
		tv1.setText("");
		tv2.setText("");
		tv3.setText("");
		tv4.setText("");
		tv5.setText("");
	
	
	}
}
