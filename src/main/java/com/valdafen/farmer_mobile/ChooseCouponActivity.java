/*
 * Lists the coupons available for the work order stored under "XUQIUDAN_ITEM" in
 * PlatformConstans.OBJECT_MAP and records the chosen coupon under "YOUHUIQUAN" in the same map.
 * onCreate reads the order id and wires the views, then starts a worker thread that fetches the
 * coupons. A Handler then hands the result back to the main thread, which refreshes the adapter
 * and switches between the list and the empty panel. Tapping a row keeps exactly one coupon
 * selected and stores it. Ticking ck1 or pressing back stores null instead.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.entity.ChooseCoupon;
import com.dorsara.system.adapter.ChooseCouponListAdapter;
import com.dorsara.system.model.Rows;

import java.util.ArrayList;
import java.util.List;

public class ChooseCouponActivity extends JEREHBaseFormActivity implements View.OnClickListener {
	
	private EditText key;
	private ListView listView;
	private List<ChooseCoupon> list = new ArrayList<ChooseCoupon>();
	private ChooseCouponListAdapter adapter;
	protected LinearLayout tempImgPanel;
	int workId;
	CheckBox ck1;
	protected LinearLayout ck_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_choose_capoon);
		
		// Without a stored order, workId stays 0 and the coupon request is made with 0.
		if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM")!=null) {
			Rows row = (Rows)PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			this.workId = row.getId();
		}
		
		try {
			UIControlUtils.UIStyleControlUtils.
					setVisibility(
									this.findViewById(R.id.tvBtnSubmit), true);
			UIControlUtils.UITextControlsUtils.
					setUIText(this.findViewById(R.id.tvBtnSubmit), 
							2, "确定");
			this.initView();
			this.newThreadToData();
		} catch (Exception x) {
			x.getMessage();
		}
	}

	public void onShortcutMenuClickListener(Integer tag, Integer tg) {
		switch (tag) {
		default:
			break;
		}
	}

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
		
	}

	private void initView() {
		UIControlUtils.UITextControlsUtils.
			setUIText(this.findViewById(R.id.top_title), 2, "支付服务费");
		
		UIControlUtils.UIStyleControlUtils
				.setVisibility(findViewById(R.id.returnBtn), true);
		findViewById(R.id.returnBtn).setOnClickListener(this);
		
		try {
			ck1 = (CheckBox) this.findViewById(R.id.ck1);
			ck1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the checked state acts: unticking leaves every coupon unselected and
					// "YOUHUIQUAN" unchanged.
					if (ck1.isChecked()) {
						for (ChooseCoupon cc : list) {
							cc.setSelelct(false);
						}
						PlatformConstans.OBJECT_MAP.put("YOUHUIQUAN", null);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				}
			});
			ck_ll =(LinearLayout) this.findViewById(R.id.ck_ll);
			ck_ll.setOnClickListener(this);
		} catch (Exception e) {
			e.getMessage();
		}
		
		listView = (ListView) this.findViewById(R.id.listview);
		tempImgPanel = (LinearLayout)this.findViewById(R.id.tempImgPanel);
		adapter = new ChooseCouponListAdapter(this,list,this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Unticks the "no coupon" box, so it and a coupon row are never chosen together.
				ck1.setChecked(false);
				for (ChooseCoupon cc : list) {
					cc.setSelelct(false);
				}
				// Tapping position 2 of three rows leaves only list.get(2) selected, and that
				// object becomes the stored coupon.
				list.get(position).setSelelct(true);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				PlatformConstans.OBJECT_MAP.put("YOUHUIQUAN", list.get(position));
			}
		});
	}

	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void executeSubmitFormData() {
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}
	
	public void newThreadToData() {
		try {
			// Built on the main thread from onCreate, so the posted callback runs on the UI thread
			// where views may be touched.
			Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						initLoadData();
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						loadData();
					} catch (Exception ex) {
					}
					// Posted even when loadData threw. The refresh then shows whatever list still
					// holds, which on a first run is the empty initial list.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception ex) {
		}
	}
	
	private void loadData(){
		// Replaces the list reference; the adapter keeps the old one until initLoadData passes the
		// new list in.
		list = MyInfoService.couponGet(this, workId);
	}
	
	public void tempImgPanelVisible(){
		// A null or empty result shows tempImgPanel and hides the ck_ll row, since there is
		// nothing to opt out of.
		if (list!=null && list.size()>0) {
			tempImgPanel.setVisibility(View.GONE);
			ck_ll.setVisibility(View.VISIBLE);
		}else{
			tempImgPanel.setVisibility(View.VISIBLE);
			ck_ll.setVisibility(View.GONE);
		}
	}
	
	private void initLoadData(){
		adapter.setList(list);
		adapter.notifyDataSetChanged();
		tempImgPanelVisible();
	}
	
	/** 回调 */
	public void execRightBtnListener(Integer tg) {
		// Leaves without touching "YOUHUIQUAN", so the coupon last tapped (or null from ck1) stays
		// stored for the caller.
		jumpToActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			// Back clears any choice before leaving, so the caller finds no coupon.
			PlatformConstans.OBJECT_MAP.put("YOUHUIQUAN", null);
			jumpToActivity();
			break;
		}
	}

}
