/*
 * Lists the comments for the current driver. onCreate binds an adapter over an empty list and
 * starts a worker thread. The worker fetches the first page of ten comments by the driver's member
 * id. A Handler then posts initLoadData back to the UI thread, which swaps the new list into the
 * adapter and refreshes it. The back button finishes the activity.
 */
package com.valdafen.farmer_mobile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.adapter.JishouPingjiaAllAdapter;
import com.dorsara.system.model.Comment;
import com.dorsara.system.model.Driver;

import java.util.ArrayList;
import java.util.List;

public class JishouPingjiaAllActivity extends Activity {
	private JishouPingjiaAllAdapter adapter;
	Driver driver;
	private ListView listView;
	private List<Comment> list = new ArrayList<Comment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jishou_pingjia_all);
		
        // Falling back to a new Driver keeps driver non-null for the getMemberId call in loadData.
        if (PlatformConstans.OBJECT_MAP.get("DRIVER_INFO") != null) {
            driver = (Driver) PlatformConstans.OBJECT_MAP.get("DRIVER_INFO");
        } else {
        	driver = new Driver();
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        listView = (ListView) findViewById(R.id.listview);
        // The adapter starts on the empty list so the ListView can show before the fetch returns.
        adapter = new JishouPingjiaAllAdapter(JishouPingjiaAllActivity.this, list, JishouPingjiaAllActivity.this);
        listView.setAdapter(adapter);
        newThreadToInitData();
	}

    private void newThreadToInitData() {
        try {
            // Created on the UI thread, so callBack runs there.
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        initLoadData();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        loadData();
                    } catch (Exception ex) {
                    }
                    // Posted even when loadData fails; its exception is ignored, and list then
                    // keeps its earlier value.
                    handler.post(callBack);
                }
            };
            thread.start();
        } catch (Exception ex) {
        }
    }
    /**
     * 请求数据
     */
    private void loadData() {
    	// The two numbers after the member id request page 1 with ten items per page; this runs on
    	// the worker thread.
    	list = ShouyeControlService.getZzhCommentListAction(JishouPingjiaAllActivity.this, driver.getMemberId(),1,10);
    }
    /**
     * 加载数据
     */
    private void initLoadData() {
    	// The list must be handed to the adapter before notifying it, because loadData replaced
    	// the field instead of filling the list the adapter was built with.
    	adapter.setList(list);
    	adapter.notifyDataSetChanged();
    }
}
