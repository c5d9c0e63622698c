/*
 * Lets the user pick crops and enter an amount for each. onCreate takes two crop lists from the
 * shared object map and clears both keys so they are used once. One list, "CROPS_LIST_FOUR", holds
 * crops to leave out. The other, "CROPS_LIST_INFO", holds crops already chosen with their amounts.
 * A background thread loads all crops, drops the excluded ones and marks the chosen ones, then
 * posts the list to a CropsAdapter on the main thread. The confirm button writes the selected
 * crops back under "CROPS_LIST_INFO" before leaving.
 */
package com.dorsara.system.activity.shouye;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.adapter.CropsAdapter;
import com.dorsara.system.model.Crops;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ZuowuxuanzeViewActivity extends JEREHBaseFormActivity implements View.OnClickListener {

	private Member register;
	private List<Crops> list = new ArrayList<Crops>();
	private List<Crops> cropsList2;
	private List<Crops> cropsListFour;
	private ListView listView;
	private CropsAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zuowuxuanze_view);
		if(PlatformConstans.OBJECT_MAP.get("CROPS_LIST_INFO") != null) {
			cropsList2 = (List<Crops>) PlatformConstans.OBJECT_MAP.get("CROPS_LIST_INFO");
			// Clearing the key after reading keeps a later opening of this screen from picking up
			// a stale selection.
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_INFO", null);
		}else{
			cropsList2 = new ArrayList<Crops>(); 
		}
		if(PlatformConstans.OBJECT_MAP.get("CROPS_LIST_FOUR") != null) {
			cropsListFour = (List<Crops>) PlatformConstans.OBJECT_MAP.get("CROPS_LIST_FOUR");
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_FOUR", null);
		}else{
			cropsListFour = new ArrayList<Crops>();
		}
		initView();
		initData();		
		newThreadToData();		
	}
	
	private void initView() {
		this.findViewById(R.id.zhucewancheng).setOnClickListener(this);	     
	}
	
	private void initData() {	
		this.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToActivity();
			}
		});
	}
	
	@Override
	public void initLayoutData() { }

	@Override
	public void initFormObject() {  }

	@Override
	public boolean checkFormData() {
		return true;
	}
	
	@Override
	public void executeSubmitFormData() { }

	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

	public void newThreadToData() {
		try {
			Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						initLoadData();
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						loadData();
					} catch (Exception e) {
						Log.e("ZuowuxuanzeView", "loading crops failed", e);
						// If loading failed after list was set to null, list is replaced by an
						// empty one so the adapter still receives a list.
						if (list == null) {
							list = new ArrayList<Crops>();
						}
					}
					// Posted even after a failure, so the list view is always given an adapter.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}
		
	private void loadData(){
		//获取作物列表
		list = RegisterControlService.getCrops(this);
		if(cropsListFour != null && cropsListFour.size() > 0) {
			for(Crops c1 : cropsListFour) {
		 		 // Walks backwards so that removing index i shifts only entries that were already
		 		 // checked. With matches at indices 2 and 3, both are removed.
		 		 for(int i = list.size() - 1;i >= 0;i--) {
		 			if(c1.getId() == list.get(i).getId() ) {
		 				list.remove(i);
		 			}
		 		 }
			}		
		}	
		if(cropsList2 != null && cropsList2.size() > 0) {			
		 	for(Crops c1 : cropsList2) {
		 		 for(Crops c2 : list) {
		 			if(c1.getId() == c2.getId() ) {
		 				// A previously chosen crop is marked selected and gets back its earlier
		 				// amount.
		 				c2.setSelete(true);
		 				c2.setMath(c1.getMath());
		 			}
		 		 }
			}
		}
	}
	
	//显示列表
	private void initLoadData() {
		listView = (ListView)findViewById(R.id.listView);
		adapter = new CropsAdapter(this, list);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.zhucewancheng:
				// The adapter exists only after the background load has posted, so a tap before
				// then is ignored.
				if (adapter == null) {
					break;
				}
				cropsList2 = new ArrayList<Crops>();
	    		for(Crops crops : adapter.getData()) {
	    			//当前作物选中
	    			if(crops.isSelete()) {
	    				// Every selected crop must have a non-empty amount. The first crop without
	    				// one shows a toast and returns before anything is saved or the screen is
	    				// left.
	    				if(crops.getMath() != null && !"".equalsIgnoreCase(crops.getMath())) {
	    					cropsList2.add(crops);	
	    				}else{
	    					commonToastDefined("请输入作物亩数", 14.0F);
	    					return;
	    				}
	    			}	    			
	    		}
	    		PlatformConstans.OBJECT_MAP.put("CROPS_LIST_INFO", cropsList2);
	    		jumpToActivity();
				break;
		}
	}	
}
