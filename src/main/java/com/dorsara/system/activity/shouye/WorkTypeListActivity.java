/*
 * Lets the user pick a work type for a crop. The Crops comes from OBJECT_MAP under CROPS_INFO, or
 * is an empty Crops when that key is absent. A worker thread fetches the crop's work types, and a
 * Handler callback passes the new list to the adapter on the UI thread. Tapping a row stores that
 * WorkType in OBJECT_MAP under WORKTYPE_INFO and closes the screen.
 */
package com.dorsara.system.activity.shouye;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.adapter.WorkTypeAdapter;
import com.dorsara.system.model.Crops;
import com.dorsara.system.model.WorkType;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeListActivity extends JEREHBaseFormActivity implements
		OnClickListener{

	private ListView listView;
	Crops crop;
	private WorkTypeAdapter adapter;
	/**
	 * Starts empty and is replaced, not filled, by loadData. Row clicks index into it, so it must
	 * be the same list the adapter shows.
	 */
	private List<WorkType>list = new ArrayList<WorkType>();
	private List<WorkType> workTypeList2 = new ArrayList<WorkType>();
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_work_type_list);
		if(PlatformConstans.OBJECT_MAP.get("CROPS_INFO")!=null){
			crop = (Crops) PlatformConstans.OBJECT_MAP.get("CROPS_INFO");
		}else{
			crop = new Crops();
		}

		listView=(ListView)findViewById(R.id.listView);
		adapter=new WorkTypeAdapter(WorkTypeListActivity.this, list, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list, which initLoadData has also handed to the adapter, so the
				// row tapped and the WorkType stored match.
				WorkType worktype=list.get(position);
				PlatformConstans.OBJECT_MAP.put("WORKTYPE_INFO", worktype);
				finish();
			}
			
		});
		newThreadToData();
        
		
	}
	/**
	 * The Handler binds to the UI thread that calls this from onCreate. The callback is posted
	 * even when loading threw, and then re-sets the adapter with the unchanged list.
	 */
	public void newThreadToData(){
		try {  
			Handler handler=new Handler();
			Runnable callBack=  new Runnable() {  
			    public void run() {  
			    	try{
			    		initLoadData();
					}catch (Exception e) { 
						e.getStackTrace();
					} 
			    } 
			};
			Thread thread = new Thread() {
				public void run() {
			    try{
			    	loadData();
			    	
			    }catch (final Exception ex) {  

				} 
			        handler.post(callBack); 
				}
			};
			thread.start();
		} catch (Exception e) {
			
		}
	}
	private void loadData() {
		list = RegisterControlService.getWorkTypes(this,crop.getId());
	}
	private void initLoadData() {
		adapter.setList(list);
		adapter.notifyDataSetChanged();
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
	public void saveFormDataAsDraft(Integer msgCode) {

	}
	/**
	 * Passed to WorkTypeAdapter as its listener, but any click that reaches here does nothing.
	 */
	@Override
	public void onClick(View v) {
		


		
	}
}
