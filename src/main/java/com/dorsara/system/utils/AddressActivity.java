/*
 * Shows the phone's contacts in a searchable list with a side column of index letters, lets the
 * user tick contacts, and submits the ticked ones through ChangeStatusService.sharePhone. onCreate
 * shows a progress dialog and loads the contacts and letters through GetPerson on a worker thread.
 * That thread then posts JIAZAI_OK, so the handler attaches adapters and listeners on the UI
 * thread. Typing refilters the shown list, while tapping a letter or scrolling moves the list or
 * highlights a letter through handler messages. Ticked persons collect in seletelist, whose size
 * drives the totals text and the submit check.
 */
package com.dorsara.system.utils;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.system.activity.service.ChangeStatusService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own text watcher, contact-row click listener and scroll listener; setViews
 * registers all three once loading is done.
 */
public class AddressActivity extends JEREHBaseFormActivity implements TextWatcher, OnItemClickListener,OnScrollListener{
	private EditText etname;
	private Button btdelete;
	/**
	 * Contacts currently shown and read by both adapters; it starts empty, is replaced after
	 * loading and again on each search.
	 */
	private ArrayList<Person> list = new ArrayList<Person>(500);
	/** All contacts as loaded at start; an empty search shows them again. */
	private ArrayList<Person> allList = list;
	/**
	 * Persons the user has ticked, in tick order; executeSubmitFormData sends this list and
	 * getSumMath counts it.
	 */
	private ArrayList<Person> seletelist = new ArrayList<Person>();
	private ListView lv;
	private GetPerson gps = new GetPerson();
	/**
	 * Index letters shown in the side column; a tap at position p in that column refers to
	 * listzm.get(p).
	 */
	private ArrayList<Character> listzm = new ArrayList<Character>();
	private ListView lvch;
	private TextView tvzm;
	/**
	 * Trimmed search text; onTextChanged sets it and getDatas passes it to getPerson.
	 */
	private String etstr = "";
	/**
	 * Row to jump to, written by CeHua on a worker thread and read by the handler on LIST_CH.
	 */
	private int lvpo = 0;
	private MyAdapter adapter = new MyAdapter();
	private MyAdapter1 adapter1 = new MyAdapter1();
	/**
	 * Handler message codes: ET_CHANAGE_OK refreshes the contact rows, CHAR_OK the letter column,
	 * JIAZAI_OK wires the views after loading, LIST_CH scrolls to lvpo.
	 */
	private static final int ET_CHANAGE_OK = 0;
	private static final int CHAR_OK = 1;
	private static final int JIAZAI_OK = 2;
	private static final int LIST_CH = 3;
	private RelativeLayout RLParent; 
	private CheckBox seleteAll;
	private Boolean isAll;
	private ProgressDialog pDialog;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_address);
		initLayoutData();
		initFormObject();
		isAll=false;		
		// The dialog can be dismissed with back, but not by touching outside it.
		if(pDialog==null){
			pDialog = new ProgressDialog(this);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
		}
		pDialog.setTitle(getString(R.string.general_tip));
		pDialog.setMessage(getString(R.string.general_update_data));
		pDialog.show();
		// getViews must run before initData, because initData registers listeners on the views it
		// looks up.
		this.getViews();
		this.initData();

		// Loading runs off the UI thread; the JIAZAI_OK message returns control to the UI thread,
		// where setViews attaches the adapters only once the data exists.
		new Thread(new Runnable(){

				@Override
				public void run() {
					getDatas();
					handler.sendEmptyMessage(JIAZAI_OK);
				}
			
		}).start();	
	}
	/**
	 * Forwards the tag to the base form's submit handling; the share button calls this with tag 3.
	 */
	public void execRightBtnListener(Integer tg){
		 this.onSubmitFormDataListener(tg);
	}
	/**
	 * Stores the sharePhone outcome in the inherited result field for the base form flow.
	 */
	public void executeSubmitFormData(){
	    result = ChangeStatusService.sharePhone(this,seletelist);
	}

	/**
	 * Totals come only from the selection size, at 20 per person; for example, 3 ticked contacts
	 * give "合计3人" and "可获取60元奖励".
	 */
	public void getSumMath(){
		int sum=seletelist.size();
		sumPerson.setText(null);
		sumMoney.setText(null);
		String temp="合计"+sum*1+"人";
		sumPerson.setText(temp);
		temp="可获取"+sum*20+"元奖励";
		sumMoney.setText(temp);
	}
	/**
	 * Runs on a worker thread and replaces the list references. On an exception neither list is
	 * replaced; the dialog is dismissed in both cases.
	 */
	private void getDatas(){
		try {
			// allList is pointed at the same loaded list, so clearing the search later shows
			// exactly these contacts again.
			list = (ArrayList) gps.getPerson(this.getApplicationContext(),etstr);
			allList = list;
			listzm = gps.getZM();
			if(pDialog.isShowing()){
				pDialog.dismiss();
			}
		} catch (Exception e) {
			String s=""+e;
			Log.e("AddressActivity", s, e);
			if(pDialog.isShowing()){
				pDialog.dismiss();
			}
		}
	}
	/**
	 * Called from the handler on JIAZAI_OK; the text listener is registered last, so searching
	 * cannot start before the data is loaded.
	 */
	private void setViews(){
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnScrollListener(this);
		lvch.setAdapter(adapter1);

		// Each letter tap runs CeHua on a new thread; CeHua posts its view changes back with
		// runOnUiThread and the handler.
		lvch.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long arg3) {
				new Thread(new Runnable(){

						@Override
						public void run() {
							CeHua(position);
						}
					}).start();

				}
		});
		etname.addTextChangedListener(this);
	}
	private TextView sumMoney,sumPerson;
	private TextView gotoShare; 
	// 获取所有控件
	private void getViews() {
		lv = (ListView) this.findViewById(R.id.listview1);
		etname = (EditText) this.findViewById(R.id.edname);
		btdelete = (Button) this.findViewById(R.id.bt_delete);
		lvch = (ListView) this.findViewById(R.id.cehua);
		tvzm = (TextView) this.findViewById(R.id.ZM);
		RLParent = (RelativeLayout) this.findViewById(R.id.RLZM);
		// 全选按钮
		seleteAll = (CheckBox) findViewById(R.id.isAll);
		// 共多少人
		sumPerson = (TextView) findViewById(R.id.sumPerson);
		// 共多少钱
		sumMoney = (TextView) findViewById(R.id.sumMoney);
		gotoShare = (TextView) findViewById(R.id.gotoShare);
	}
	/**
	 * Wires the select-all box and the share button; both views must already be fetched by
	 * getViews.
	 */
	private void initData(){
		seleteAll.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// The selection is rebuilt from the currently shown list; for example, with 5
				// contacts shown and the box checked, seletelist holds those 5 and the reward text
				// reads 100.
				seletelist.clear();
				if(seleteAll.isChecked()){
					for(Person person:list){
						person.setSelete(true);
					}
					seletelist.addAll(list);
				}else{
					for(Person person:list){
						person.setSelete(false);
					}
				}
				adapter.notifyDataSetChanged();
				getSumMath();
			}
		});
		// Tapping share starts the form submit with tag 3.
		gotoShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				execRightBtnListener(3);
			}
		});
	}
	
	// 文本改变的监听
	@Override
	public void afterTextChanged(Editable s) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s, and trims it, so text made only of spaces counts
		// as empty.
		etstr = etname.getText().toString().trim();
		// While there is search text the delete button is shown and the letter column hidden; with
		// empty text it is the reverse.
		if (etstr.length() > 0) {
			btdelete.setVisibility(View.VISIBLE);
			lvch.setVisibility(View.INVISIBLE);
		} else {
			btdelete.setVisibility(View.INVISIBLE);
			lvch.setVisibility(View.VISIBLE);
		}
		// The loaded contacts are filtered here on the UI thread into a list of this screen's
		// own, since GetPerson reuses its result lists; an empty text shows all of them again.
		if (etstr.length() > 0) {
			list = new ArrayList<Person>(gps.getPerson(getApplicationContext(), etstr));
		} else {
			list = allList;
		}
		// Notification goes through the handler as ET_CHANAGE_OK, so the contact adapter redraws
		// from the new list.
		handler.sendEmptyMessage(ET_CHANAGE_OK);
	}
	// 删除搜索框内容
	public void doClick(View view) {
		// Clearing the field fires onTextChanged with empty text, which restores allList and the
		// letter column.
		etname.setText("");
	}
	// lv的单击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	// 按字母定位联系人列表,并短暂显示所选字母
	private void CeHua(final int position) {
		// Each call creates its own Timer, which hides the letter overlay after 1000 ms and then
		// cancels itself.
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable(){

						@Override
						public void run() {
							RLParent.setVisibility(View.INVISIBLE);
							tvzm.setVisibility(View.INVISIBLE);
							t.cancel();
						}
					});
			}
		}, 1000);
		// The first contact whose letter matches the tapped one wins; for example, if the tapped
		// letter's first contact sits at row 7, lvpo becomes 7 and LIST_CH scrolls there. If no
		// contact matches, no scroll message is sent.
		for(int i = 0;i<list.size();i++){
			if(list.get(i).getDzm()==listzm.get(position)){
				lvpo = i;
				handler.sendEmptyMessage(LIST_CH);
				break;
			}
		}
		// CeHua runs on a worker thread, so showing the overlay must be posted to the UI thread.
		runOnUiThread(new Runnable(){

				@Override
				public void run() {
					RLParent.setVisibility(View.VISIBLE);
					tvzm.setVisibility(View.VISIBLE);
					tvzm.setText(listzm.get(position) + "");
				}
			});
	}
	/**
	 * Letter of the first visible contact; MyAdapter1 paints it red. It stays null until the first
	 * scroll callback sets it.
	 */
	private Character xz;
	// 滚动状态改变的监听
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	// 监听所选中时的操作(首项滚动时处理)
	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each scroll callback starts a thread; work happens only when the list is non-empty and
		// the first visible contact's letter differs from xz.
		Thread th = new Thread(new Runnable(){

				@Override
				public void run() {
					if(list.size()>0){
						if(list.get(firstVisibleItem).getDzm()!=xz){
							new Thread(new Runnable(){

									@Override
									public void run() {
										// Updating xz and posting CHAR_OK repaints the letter
										// column so the new letter shows red; the overlay shows it
										// for 1000 ms.
										xz = list.get(firstVisibleItem).getDzm();
										handler.sendEmptyMessage(CHAR_OK);
										runOnUiThread(new Runnable(){

												@Override
												public void run() {
													final Timer t = new Timer();
													t.schedule(new TimerTask() {
														@Override
														public void run() {
															runOnUiThread(new Runnable(){

																	@Override
																	public void run() {
																		RLParent.setVisibility(View.INVISIBLE);
																		tvzm.setVisibility(View.INVISIBLE);
																		t.cancel();
																	}
																});
														}
													}, 1000);
													if(xz!=null){
														RLParent.setVisibility(View.VISIBLE);
														tvzm.setVisibility(View.VISIBLE);
														tvzm.setText(xz+"");
													}
												}
											});
									}
								}).start();
						}
					}
				}
			});
		th.start();
	}
	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, the main
	 * thread, so every case below may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case CHAR_OK:
					adapter1.notifyDataSetChanged();
					break;
				case ET_CHANAGE_OK:
					adapter.notifyDataSetChanged();
					break;
				case JIAZAI_OK:
					setViews();
					break;
				case LIST_CH:
					lv.setSelection(lvpo);
					break;
				default:
					break;

			}
		}
	};
	// 字母的适配器
	class MyAdapter1 extends BaseAdapter {
		@Override
		public int getCount() {
			Log.e("联系人的数据量", "" + list.size());
			return listzm.size();
		}
		@Override
		public Object getItem(int position) {
			return listzm.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 vh;
			if (convertView == null) {
				vh = new ViewHolder1();
				convertView = View.inflate(getApplicationContext(), R.layout.zm_item, null);
				vh.tvzm = (TextView) convertView.findViewById(R.id.tvname);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder1) convertView.getTag();
			}
			vh.tvzm.setText(listzm.get(position) + "");
			// Both colours are set because a reused row may still carry red from an earlier
			// letter.
			if(listzm.get(position) == xz){
				vh.tvzm.setTextColor(Color.RED);
			}else{
				vh.tvzm.setTextColor(Color.BLACK);
			}
			return convertView;
		}
	}
	// 字母项的ViewHolder
	class ViewHolder1 {
		TextView tvzm;
	}
	// 联系人的适配器
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {

			Log.e("联系人的数据量", "" + list.size());
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getApplicationContext(), R.layout.lianxiren_item, null);
			TextView tvname = (TextView) view.findViewById(R.id.tvname);
			final TextView tvzm = (TextView) view.findViewById(R.id.tvzm);
			final CheckBox selete = (CheckBox) view.findViewById(R.id.seletePhone);
			// The checkbox mirrors the Person's stored flag, so ticks survive scrolling and
			// refiltering.
			selete.setChecked(list.get(position).isSelete());
			selete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tick updates the Person flag, adds or removes that Person in seletelist,
					// then recomputes the totals.
					list.get(position).setSelete(selete.isChecked());
					if(selete.isChecked()){
						seletelist.add(list.get(position));
					}else{
						seletelist.remove(list.get(position));
					}
					getSumMath();
				}
			});
			// The first row shows its letter header only when the letter is A to Z; otherwise the
			// header keeps its layout default.
			if (position == 0
				&& list.get(position).getDzm() != null
				&& list.get(position).getDzm() >= 'A'
				&& list.get(position).getDzm() <= 'Z') {
				tvzm.setVisibility(View.VISIBLE);
			}
			// Later rows show the header only where the letter changes from the previous row,
			// grouping contacts under each letter.
			if (position > 0) {
				if (list.get(position).getDzm() != list.get(position - 1).getDzm()) {
					tvzm.setVisibility(View.VISIBLE);
				} else {
					tvzm.setVisibility(View.GONE);
				}
			}
			// Named contacts show name and letter text; contacts without a name show their phone
			// and leave the header text as inflated.
			if (list.get(position).getName() != null) {
				tvname.setText("  " + list.get(position).getName());
				tvzm.setText("    " + list.get(position).getDzm());
			} else {
				tvname.setText("  " + list.get(position).getPhone());
			}
			return view;
		}
	}

	// 点击后退时的监听
	public void onBackPressed() {
		// jumpToActivity runs before the normal back handling.
		jumpToActivity();
		super.onBackPressed();
	}
	@Override
	public void initLayoutData() {
		UIControlUtils.UIStyleControlUtils.setVisibility(this.findViewById(R.id.top_title), true);
		UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2, "邀请好友");
		UIControlUtils.UIStyleControlUtils.setVisibility(this.findViewById(R.id.returnBtn), true);
		UIControlUtils.UIStyleControlUtils.setVisibility(this.findViewById(R.id.topRightBtn1), false);
	}
	@Override
	public void initFormObject() {
	}
	@Override
	public boolean checkFormData() {
		boolean isCheck=true;
		if(seletelist!=null&&seletelist.size()>0){
			
		}else{
			commonToast("请选择联系人");
			isCheck=false;
		}
		return isCheck;
	}
	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public void callBackConfirm(Integer tag) {
		switch(tag){
		case 0:
			newThreadToSubmit();
			break;
		case 1:
			jumpToActivity();
			break;
		}
	}
	

}
