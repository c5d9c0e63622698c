/*
 * Android screen that completes a member's profile: the user picks an identity type from a popup
 * list, enters total acreage, and ticks crops with per-crop acreage. On creation it takes the
 * member from the shared PlatformConstans.OBJECT_MAP, or makes an empty one, then wires the views
 * and loads crops on a background thread. Each background load calls RegisterControlService and
 * posts its result back through a Handler made on the UI thread. The submit button runs
 * checkFormData before handing off to the base class's submitThreadStart; executeSubmitFormData
 * fills the inherited result field, which submitFormDataCallBack reads. Crops are passed to and
 * from ZuowuxuanzeViewActivity through the OBJECT_MAP keys CROPS_LIST_FOUR and CROPS_LIST_INFO,
 * which onStart reads back.
 */
package com.dorsara.system.register;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.shouye.ZuowuxuanzeViewActivity;
import com.dorsara.system.adapter.CropsAdapter;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Crops;
import com.dorsara.system.model.Maps;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WanshanxinxiViewActivity extends JEREHBaseFormActivity implements View.OnClickListener{
	RelativeLayout chooseMaps;
	EditText chooseMaps2;
	ListView crops;
	TextView crops_more;
	private PopupWindow popupWindow;
	private View popupWindowView;
	CropsAdapter cAdapter;
	/**
	 * Id of the identity type picked in the popup; it stays 0 until a row is clicked.
	 */
	int userType;
	int framType;
	private ClearEditText framSum;
	RelativeLayout chooseCrops;
	TextView chooseCrops2;
	/**
	 * The first crops loaded (up to four), handed to the crop chooser.
	 */
	List<Crops> cropsFour = new ArrayList<Crops>();
	/**
	 * Rebuilt by checkFormData from the selected crops that have acreage; this is the list that is
	 * submitted.
	 */
	List<Crops> cropsListSubmit = new ArrayList<Crops>();
	/**
	 * Selected crops exchanged with the crop chooser screen.
	 */
	private List<Crops> cropsList2 = new ArrayList<Crops>();
	/**
	 * Backing list of the crop adapter; the background load replaces this reference rather than
	 * filling it.
	 */
	List<Crops> cropsList = new ArrayList<Crops>();
	private Member register;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_wanshanxin);
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText("完善信息");
		framSum = (ClearEditText) findViewById(R.id.framSum);
		try {
			// MEMBERINFO is filled elsewhere; the empty Member fallback keeps register non-null
			// for later calls.
			if(PlatformConstans.OBJECT_MAP.get("MEMBERINFO")!=null){
				register = (Member)PlatformConstans.OBJECT_MAP.get("MEMBERINFO");
			}else{
				register = new Member();
			}
			initView();
			initData();
		} catch (Exception e) {
			Log.i("e", e.getMessage());
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		try {
			chooseMaps = (RelativeLayout) findViewById(R.id.chooseMaps);
			chooseMaps2 = (EditText) findViewById(R.id.chooseMaps2);
			chooseMaps.setOnClickListener(this);
			chooseMaps2.setOnClickListener(this);
			crops = (ListView) findViewById(R.id.cropsList);
			// The adapter starts on the empty list; the load callback hands it the new list
			// through setData.
			cAdapter = new CropsAdapter(WanshanxinxiViewActivity.this, cropsList);
			crops.setAdapter(cAdapter);
			crops_more = (TextView) findViewById(R.id.crops_more);
			crops_more.setOnClickListener(this);

		} catch (Exception e) {
			Log.i("e", e.getMessage());
		}

	}
	/**
	 * 初始化数据
	 */
	private void initData(){
		findViewById(R.id.zhucewancheng).setOnClickListener(this);
		newThreadToInitCrops();
	}
	/**
	 * 初始化作物数据（最多保留前四条）
	 */
	private void newThreadToInitCrops(){
		// Created on the UI thread from onCreate, so the posted callback runs where the adapter
		// may be touched.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// Removes from the end so indices 0 to 3 survive. With 7 items it removes
					// indices 6, 5 and 4; with 4 or fewer the loop never runs.
					for (int i = (cropsList.size() - 1); i >= 4; i--) {
						cropsList.remove(i);
					}
					cropsFour.addAll(cropsList);
					cAdapter.setData(cropsList);
					cAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
		};
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					// If this throws, cropsList keeps its old value and the callback below still
					// runs on it.
					cropsList = RegisterControlService.getCropsThree(WanshanxinxiViewActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		t.start();
	}
	// 身份类型数据
	List<Maps> mapsList = new ArrayList<Maps>();
	/**
	 * 加载身份类型列表
	 */
	private void newThreadToInitMaps() {
		// A new Handler is made each time the popup is opened.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// Looks up the list in the current popupWindowView, so popWindow must run
					// before this callback; onClick calls it first.
					ListView maps = (ListView) popupWindowView.findViewById(R.id.crops);
					List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
					// Rows only get the "tv1" key. In getView, "iv2" is therefore null, the
					// equalsIgnoreCase test is false, and the icon is hidden.
					for (int i = 0; i < mapsList.size(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("tv1", mapsList.get(i).getName());
						listItems.add(map);
					}
					maps.setAdapter(new Item(WanshanxinxiViewActivity.this, listItems));
					maps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							// Row positions match mapsList indices because the rows were built in
							// the same order.
							chooseMaps2.setText(mapsList.get(position).getName());
							userType = mapsList.get(position).getId();
							popupWindow.dismiss();
						}
					});
				} catch (Exception e) {
				}
			}
		};
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					mapsList = RegisterControlService.getMaps(WanshanxinxiViewActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		t.start();
	}
	
	@Override
	public void initLayoutData() {
	}
	@Override
	public void initFormObject() {
	}
	@Override
	public void executeSubmitFormData() {
		// Sends the member id, chosen type, validated crops and raw total-acreage text; the
		// returned result is read later by submitFormDataCallBack.
		register.setUserType(userType);
		RegisterControlService regControlService = new RegisterControlService(this);
		result = regControlService.completeUserInfoAction(register.getMemberId(),userType,cropsListSubmit,framSum.getText().toString());
	}
	@Override
	public boolean checkFormData() {
		// Checks run in order: identity type text, then total acreage, then every ticked crop must
		// have acreage, and at least one crop must be ticked. Example: with a type and total "20",
		// ticking two crops where one has no acreage shows the crop-acreage toast and returns
		// false.
		if (!"".equalsIgnoreCase(chooseMaps2.getText().toString().trim())) {
			if (!"".equalsIgnoreCase(framSum.getText().toString().trim())) {
				// Cleared first so that repeated submit taps do not pile up entries.
				cropsListSubmit.clear();
				for (Crops crops : cAdapter.getData()) {
					if (crops.isSelete()) {
						if (crops.getMath() != null && !"".equalsIgnoreCase(crops.getMath())) {
							cropsListSubmit.add(crops);
						} else {
							commonToastDefined("请输入作物亩数", 14);
							return false;
						}
					}
				}
				if (cropsListSubmit != null && cropsListSubmit.size() != 0) {
					return true;
				} else {
					commonToastDefined("种植信息最少选择一条", 14);
					return false;
				}
			} else {
				commonToastDefined("请输入总亩数", 14);
			}
		} else {
			commonToastDefined("身份类型不能为空", 14);
		}
		return false;
	}
	@Override
	public void saveFormDataAsDraft(Integer documentStatus) {
	}

	@Override
	public void submitFormDataCallBack() {
		// Success is when the code equals CODE_SUCCESS, ignoring case.
		if (result != null && result.getResultCode() != null && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			// Updates the member held in OBJECT_MAP, which is the same object as register when it
			// existed at onCreate.
			Member member = ((Member)PlatformConstans.OBJECT_MAP.get("MEMBERINFO"));
			member.setUserType(userType);
			CustomApplication.getInstance().setMember(member);
			// Stored members are deleted before this one is saved.
			JEREHDBService.deleteAll(this, Member.class);
			JEREHDBService.saveOrUpdate(this, member);
			try {
				// With no target class recorded, jumpToActivity decides where to go; otherwise the
				// screen moves to that class with a fade.
				if (PlatformConstans.CommParams.loginToClass == null) {
					jumpToActivity();
				} else {
					ActivityAnimationUtils.commonTransitionFinish(this,
							PlatformConstans.CommParams.loginToClass, Constans.Animation.FADE);
				}
			} catch (Exception e) {
			}
		} else {
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
			// The code is forced to failure; the server message is kept when a code came back,
			// otherwise a connection-failure message is used.
			if (result != null && result.getResultCode() != null) {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage()); 
			} else {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败"); 
			}
			JEREHSubmitCallBackPopWindow4 confirmPanelPop = new JEREHSubmitCallBackPopWindow4();
			confirmPanelPop.createConfirmPanelPop(this, result, this, "", "", "");
		}
	}
	@Override
	public void onClick(View v) {
		// Both identity-type views open the popup and then start loading into it.
		switch (v.getId()) {
		case R.id.chooseMaps:
			popWindow();
			setUpData(2);
			break;
		case R.id.chooseMaps2:
				popWindow();
				setUpData(2);
			break;
		case R.id.crops_more:
			// Collects the ticked crops that have acreage and stops on the first one without
			// acreage; it then passes them, with the first four, to the chooser.
			PlatformConstans.OBJECT_MAP.put("REGISTERINFO", register);
			cropsList2 = new ArrayList<Crops>();
			for (Crops crops : cAdapter.getData()) {
				if (crops.isSelete()) {
					if (crops.getMath() != null && !"".equalsIgnoreCase(crops.getMath())) {
						cropsList2.add(crops);
					} else {
						commonToastDefined("请输入作物亩数", 14);
						return;
					}
				}
			}
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_FOUR", cropsFour);
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_INFO", cropsList2);
			ActivityAnimationUtils.commonTransition(this, ZuowuxuanzeViewActivity.class,Constans.Animation.SLIDE_RIGHT);
			break;

		case  R.id.zhucewancheng:
			if (this.checkFormData()) {
				submitThreadStart(3);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a new full-screen, focusable popup each call, centred over chooseMaps; the maps
	 * callback binds to the newest view.
	 */
	private void popWindow(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupWindowView = inflater.inflate(R.layout.popupwindow_crops, null);
		popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置popWindow的显示和消失动画
		popupWindow.setAnimationStyle(R.style.popupAnimation);
		popupWindow.showAtLocation(chooseMaps, Gravity.CENTER, 0, 0);
	}
	/**
	 * Case 2 falls through to default, which does nothing; onClick here only passes 2.
	 */
	private void setUpData(int i){
		
		switch (i) {
		case 1:
			newThreadToInitCrops();
			break;
		case 2:
			newThreadToInitMaps();
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		// When coming back from the chooser, its selections are applied once, and the key is set
		// to null so a later onStart does not reapply them.
		if (PlatformConstans.OBJECT_MAP.get("CROPS_LIST_INFO") != null) {
			cropsList2 = (List<Crops>)PlatformConstans.OBJECT_MAP.get("CROPS_LIST_INFO");
			if (cropsList2 != null && cropsList2.size()>0) {
				// 刷新作物列表
				this.updateAdapter();
			}
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_INFO", null);
		}
		super.onStart();
	}

	
	/**
	 * 更新作物adapter
	 */
	protected void updateAdapter(){
		try {
			// Trims to the first four base crops and then appends the chooser's selections. For
			// example, 4 base crops plus 3 chosen gives 7 rows.
			for (int i = (cropsList.size() - 1); i >= 4; i--) {
				cropsList.remove(i);
			}
			if (cropsList2 != null && cropsList2.size() > 0) {
				cropsList.addAll(cropsList2);
			}
			cAdapter.setData(cropsList);
			cAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	// 适配器
	public class Item extends BaseAdapter {
		/**
		 * List adapter whose rows are maps: "tv1" gives the row text and "iv2" controls the icon.
		 */
		private LayoutInflater layoutInflater;
		private List<Map<String, Object>> data;
		private Context context;
		// 1.构造函数，传入数据源
		public Item(Context context, List<Map<String, Object>> listItems) {
			super();
			this.context = context;
			data = listItems;
			// 初始化布局管理器，使其在getview中能够根据xml文件生成对应的视图对象
			layoutInflater = LayoutInflater.from(context);
		}
		// 2.返回数据行数
		@Override
		public int getCount() {
			return data.size();
		}
		// 3.返回点中的标识（当前行的id）
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row map.
			return position;
		}
		// 4.返回当前行的id
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 获得ID为item的layout并且赋值
			Zujian holder;
			// Reuses recycled row views, keeping their child views in a holder attached as the
			// tag.
			if (convertView == null) {
				holder = new Zujian();
				convertView = layoutInflater.inflate(R.layout.item_zuowuxuanze,	null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
				convertView.setTag(holder);
			} else {
				holder = (Zujian) convertView.getTag();
			}
			// 设置文字
			holder.tv1.setText((String) data.get(position).get("tv1"));
			// The icon shows only when "iv2" is exactly the empty string; a missing key gives
			// null, which hides it.
			if ("".equalsIgnoreCase((String)data.get(position).get("iv2"))) {
				holder.iv2.setVisibility(View.VISIBLE);
			}else{
				holder.iv2.setVisibility(View.GONE);
			}
			return convertView;
		}
		// 5.对象类
		public final class Zujian {
			/**
			 * Holds the text and icon views of one row so recycled rows skip findViewById.
			 */
			public TextView tv1;
			public ImageView iv2;
		}
	}
}
