/*
 * Shows one work request and the quotes made on it, and offers actions to cancel it, view its
 * details or delay it by three days. The request id is read from the shared
 * PlatformConstans.OBJECT_MAP under "WORK_ID". Each onStart starts two worker threads: one loads
 * the Rows record and publishes it as "XUQIUDAN_ITEM", and the other loads the Driver quote list.
 * Each thread posts a Runnable through a Handler made on the main thread, and that Runnable fills
 * the views. Confirmation pop windows call submitData1 and submitData2 back by name, and the map
 * keys "FABUXUQIUDAN", "CANCEL_STATUS" and "DRIVER_INFO" pass data to the next screens.
 */
package com.dorsara.system.activity.wode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.adapter.DaiwanchengListViewAdapter;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaiwanchengxiangqingViewActivity extends JEREHBaseFormActivity
		implements View.OnClickListener {
	/**
	 * Bound once in onCreate and filled by init and init2 after each load.
	 */
	TextView workTypeName, statusname, acreage, chuck, no, address,
			jishoubaojia, workBeginTime, add_three_day;
	/**
	 * Starts as an empty Rows, so init and the click handlers have an object to read before the
	 * first load finishes.
	 */
	Rows row = new Rows();
	String workId;
	NewWork nw;
	private TextView payMargin;
	protected LinearLayout tempImgPanel;
	/**
	 * Set to true only by the record-load callback, and submitData sends the delay request only
	 * when this is true.
	 */
	Boolean isEnd = false;
	/**
	 * Outcome of the last delay request; it is written on a worker thread and read in the posted
	 * callback.
	 */
	DataControlResult result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dingdanxiangqing_view);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,
				"需求单详情");
		try {
			workTypeName = (TextView) findViewById(R.id.workTypeName);
			statusname = (TextView) findViewById(R.id.statusname);
			acreage = (TextView) findViewById(R.id.acreage);
			chuck = (TextView) findViewById(R.id.chuck);
			no = (TextView) findViewById(R.id.no);
			address = (TextView) findViewById(R.id.address);
			workBeginTime = (TextView) findViewById(R.id.workBeginTime);
			// 支付保证金
			payMargin = (TextView) findViewById(R.id.payMargin);

			jishoubaojia = (TextView) findViewById(R.id.jishoubaojia);
			// 没有报价单
			tempImgPanel = (LinearLayout) findViewById(R.id.tempImgPanel);

			// A missing id becomes "", so both loads still run with an empty string instead of
			// null.
			if (PlatformConstans.OBJECT_MAP.get("WORK_ID") != null) {
				workId = (String) PlatformConstans.OBJECT_MAP.get("WORK_ID");
			} else {
				workId = "";
			}
			// Only attaches listeners here; loading starts in onStart.
			initData();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both loads run on every onStart, so coming back from a child screen refreshes the record
		// and the quotes.
		newThreadToInitView();
		newTheadToInitDriverList();
	}

	private void newThreadToInitView() {
		// Created on the main thread, so the posted callbacks run where views may be touched.
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// Set before init runs, so the delay action works even if init throws.
					DaiwanchengxiangqingViewActivity.this.isEnd = true;
					DaiwanchengxiangqingViewActivity.this.init();
				} catch (Exception e) {

				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					loadData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Posted even when loadData failed, so init still runs on whatever row currently
				// holds.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	// 初始化
	protected void init() {

		// The pay-margin button shows only when isPay is "0" and the status is 540 or 541; for
		// example, isPay "0" with status 542 hides it.
		if (row.getIsPay() != null && row.getIsPay().equals("0")
				&& (row.getStatus() == 540 || row.getStatus() == 541)) {
			payMargin.setVisibility(View.VISIBLE);
		} else {
			payMargin.setVisibility(View.GONE);
		}

		if (row.getWorkTypeName() != null) {
			// A null crop name becomes "", so the crop name "A" with the type "B" shows "AB", and
			// a missing crop name shows just "B".
			workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());
		}
		if (row.getStatusname() != null) {
			statusname.setText(row.getStatusname());
		}
		// A negative acreage is shown as "0".
		if (row.getAcreage() >= 0) {
			acreage.setText("" + row.getAcreage());
		} else {
			acreage.setText("0");
		}
		// The count of land pieces goes inside the unit label; for example, 3 gives "亩(3块地)", and
		// a negative count shows 0.
		if (row.getChunk() >= 0) {
			String chunkTemp = row.getChunk() + "";
			chuck.setText("亩(" + chunkTemp + "块地)");
		} else {
			chuck.setText("亩(0块地)");
		}
		if (row.getNo() != null) {
			no.setText(row.getNo());
		}
		// The address is written only when all three parts are present; otherwise the layout's own
		// text stays.
		if (row.getProvinceName() != null && row.getCityName() != null
				&& row.getAreaName() != null) {
			address.setText(row.getProvinceName() + row.getCityName()
					+ row.getAreaName());
		}
		if (row.getDelayDate() != null) {
			workBeginTime.setText(row.getDelayDate() + "天");
		}
		// Re-attached on every init, so the newest row is the one used.
		payMargin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NewWork temp = new NewWork();
				// Without a number, nothing is put in the map and a toast shows instead of
				// navigating.
				if (row.getNo() != null) {
					temp.setNo(row.getNo());
					PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", temp);
					ActivityAnimationUtils.commonTransition(
							DaiwanchengxiangqingViewActivity.this,
							BuRechargeMarginActivity.class,
							Constans.Animation.FADE);
				} else {
					commonToastDefined("网络错误", 14);
				}
			}
		});

	}

	/**
	 * Runs on a worker thread; row becomes whatever the service returns, and init and onClick read
	 * it afterwards.
	 */
	protected void loadData() {
		WodeControlService wo = new WodeControlService(this);
		row = wo.getFarmWorkInfoAction(this, workId);
		PlatformConstans.OBJECT_MAP.put("XUQIUDAN_ITEM", this.row);
	}

	// 初始化
	private void initData() {
		// 查看作业详情
		findViewById(R.id.zuoyexiangqing)
				.setOnClickListener(this);
		// 延长3天
		add_three_day = (TextView) findViewById(R.id.add_three_day);
		// All three targets route to this activity's onClick, which dispatches by view id.
		add_three_day.setOnClickListener(this);
		// 取消服务单
		findViewById(R.id.quxiaofuwudan).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quxiaofuwudan:// 取消服务单
			// Cancelling and viewing details both need a loaded row; the delay action relies on
			// submitData's checks instead.
			if (row != null) {
				submitToGetServAppeal1();
			}
			break;
		case R.id.zuoyexiangqing:// 查看作业详情
			if (row != null) {

				ActivityAnimationUtils.commonTransition(this,
						ZuoyexiangqingViewActivity.class,
						Constans.Animation.SLIDE_RIGHT);
			}
			break;
		case R.id.add_three_day:// 延长3天
			submitToGetServAppeal2();
			break;

		}
	}

	public void submitToGetServAppeal1() {
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// The pop window gets this activity and the method name "submitData1" and invokes it when
		// confirmed, so renaming that method breaks the callback.
		confirmWindow.init(this,
				getResources().getString(R.string.cancelFuwudan), this,
				"submitData1", "");
	}

	public void submitData1(Integer idx) {

		// Puts the cancel flag into the shared map before opening the cancel screen, which is
		// added on top of this one.
		PlatformConstans.OBJECT_MAP.put("CANCEL_STATUS", 1);
		ActivityAnimationUtils.commonTransitionAdd(this,
				QuxiaofuwudanXuquerenViewActivity.class,
				Constans.Animation.SLIDE_RIGHT);
	}

	public void submitToGetServAppeal2() {
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// Same by-name callback as above, this time to submitData2.
		confirmWindow.init(this, "延长后作业开始时间以及作业结束时间将延长3天,是否确认延长?", this,
				"submitData2", "");
	}

	public void submitData2(Integer idx) {
		newThreadToInitChangeStatusAddThreeDay();
	}

	/**
	 * Same worker-and-handler pattern, running submitDataQuxiaofuwudan off the main thread and
	 * then dataCallback2 on it.
	 */
	private void newThreadToInitChangeStatusQuxiaofuwudan() {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {

					dataCallback2();
				} catch (Exception e) {

				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					submitDataQuxiaofuwudan();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	protected void submitDataQuxiaofuwudan() {
		new WodeControlService(this);
	}

	// 延长3天
	protected void submitData() {
		// Until the first load has ended, nothing is sent and result stays null.
		result = null;
		// farmId stays "" when row is null or its id is not positive, and that empty id is still
		// sent.
		if (isEnd) {
			String farmId = "";
			if (row != null && row.getId() > 0) {
				farmId = row.getId() + "";
			}

			WodeControlService wodeService = new WodeControlService(this);
			result = wodeService.delayFarmerWork(this,farmId);
		}
	}

	private void newThreadToInitChangeStatusAddThreeDay() {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// The failure toast shows when no request went out, when the code is missing,
					// or when the code differs from CODE_SUCCESS, compared case-insensitively.
					if (result == null || result.getResultCode() == null
							|| !result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
						commonToastDefined("延长失败", 14);
					}
					// Reloads the record whatever the outcome, so any new dates appear.
					newThreadToInitView();
				} catch (Exception e) {

				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					submitData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	protected void dataCallback2() {
		// On success, shows a toast, then moves to FarmWorkListActivity and finishes this screen.
		if (result != null && result.getResultCode() != null
				&& result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			commonToastDefined("取消成功", 14);
			ActivityAnimationUtils.commonTransitionFinish(this,
					FarmWorkListActivity.class,
					Constans.Animation.SLIDE_RIGHT);
		} else {
			// Keeps the server's message but forces the failure code; with no result at all, the
			// message becomes "服务器连接失败".
			if (result != null && result.getResultCode() != null) {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
						result.getResultMessage());
			} else {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			}

			JEREHSubmitCallBackPopWindow confirmPanelPop = new JEREHSubmitCallBackPopWindow();
			// The pop window calls back by the given method names, with a resubmit button label.
			confirmPanelPop.createConfirmPanelPop(this, result, this,
					"callBackConfirm", "callBackCancel", "重新提交");
		}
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

	/**
	 * The base-class form hooks are left empty, and the form check always reports false.
	 */
	@Override
	public boolean checkFormData() {
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}

	@Override
	public void commonToastDefined(String text, float textSize) {
		// Builds the toast from a custom layout with the size in dip, centered and 10 px lower.
		LayoutInflater inflate = getLayoutInflater();
		View toastRoot = inflate.inflate(R.layout.jereh_toast_layout, null);
		TextView message = (TextView) toastRoot.findViewById(R.id.message);
		message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

		message.setText(text);
		Toast toastStart = new Toast(this);
		toastStart.setGravity(Gravity.CENTER, 0, 10);
		toastStart.setDuration(Toast.LENGTH_SHORT);
		toastStart.setView(toastRoot);
		toastStart.show();
	}

	/**
	 * Written by the quote-load thread, then read by the posted callback and the item clicks.
	 */
	List<Driver> driverList;

	private void newTheadToInitDriverList() {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					// A null list leaves the count label unchanged, and the empty panel is then
					// shown.
					if (driverList != null) {
						init2(driverList.size());
					}
					// 没有报价单
					if (driverList != null && driverList.size() > 0) {
						tempImgPanel.setVisibility(View.GONE);
					} else {
						tempImgPanel.setVisibility(View.VISIBLE);
					}

					final ListView listV = (ListView) findViewById(R.id.listView);
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					// The null check in the loop condition makes a null list give an empty
					// adapter.
					for (int i = 0; driverList != null && i < driverList.size(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("headImg",
								StringUtil.formatString(driverList.get(i)
										.getHeadImg()));
						map.put("rz",
								StringUtil.formatString(driverList.get(i)
										.getRz()+""));
						
						//姓名
						if(StringUtil.formatString(
										driverList.get(i).getRealName()).equals("")){
							map.put("tv1", StringUtil.formatString(
									driverList.get(i).getLinkMan()));
						}
						else{
							map.put("tv1", StringUtil.formatString(
									driverList.get(i).getRealName()));
						}
						//价格
						map.put("tv3", StringUtil.formatString(driverList.get(i)
								.getAmount()+""));
						map.put("tv4", StringUtil.formatString(driverList.get(i)
								.getMu()+""));
						//星级
						map.put("tv5", StringUtil.formatString(driverList.get(i)
								.getStar()));
						//距离
						map.put("tv6", StringUtil.formatString(driverList.get(i)
								.getDistance()));
						// 描述
						map.put("tv7", StringUtil.formatString(driverList.get(i)
								.getDescription()));
						
						// This value is also checked on click to decide whether the quote can be
						// opened.
						map.put("additionalStatus", StringUtil.formatString(driverList.get(i)
								.getAdditionalStatus()));
						//地址
						map.put("tv8", StringUtil.formatString(driverList.get(i)
								.getProvincename()+driverList.get(i)
								.getCityname()+driverList.get(i)
								.getAreaname()));

						list.add(map);
					}

					DaiwanchengListViewAdapter adapter = new DaiwanchengListViewAdapter(
							DaiwanchengxiangqingViewActivity.this,list);

					listV.setAdapter(adapter);
					listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View v,
								int position, long id) {
							// Ignores positions beyond the list, such as footer or header rows.
							if (position <= driverList.size() - 1) {
								try {
									// 附加状态为 609 的报价不可进入详情
									if(!StringUtil.formatString(driverList.get(position).getAdditionalStatus()).equals("609")){
											Driver driver = driverList
													.get(position);
											// Copies the request's payment flag onto the chosen
											// quote before sharing it as "DRIVER_INFO".
											driver.setIsPay(row.getIsPay());
											PlatformConstans.OBJECT_MAP.put(
													"DRIVER_INFO", driver);
											ActivityAnimationUtils
													.commonTransitionAdd(
															DaiwanchengxiangqingViewActivity.this,
															DaixuanzebaojiaxiangqingViewActivity.class,
															Constans.Animation.SLIDE_RIGHT);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
					// 关闭加载弹窗
					dismissDialog();
				} catch (Exception ex) {
				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Shows the loading dialog from the worker thread, and the callback's
					// dismissDialog closes it.
					showSearchLoad();
					// Set to an empty list first, so if the service call throws, the callback sees
					// an empty list and shows the empty panel.
					driverList = new ArrayList<Driver>();
					driverList = ShouyeControlService.getMyWorkQuoteListAction(
							DaiwanchengxiangqingViewActivity.this, workId);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Posted whether or not the fetch succeeded.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	protected void init2(int size) {
		// 机手报价(8)
		TextView jishoubaojia = (TextView) findViewById(R.id.jishoubaojia);
		// Rebuilds the label with the quote count in parentheses.
		jishoubaojia.setText("机手报价" + "(" + size + ")");
	}

	/**
	 * Binds six map keys, tv1 to tv6, into item_dingdanxiangqing rows and reuses inflated rows
	 * through the Zujian holder.
	 */
	public class Item extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;
		private LayoutInflater layoutInflater;

		public Item(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return this.data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the map at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			Zujian zujian;
			if (view == null) {
				zujian = new Zujian();
				view = layoutInflater.inflate(R.layout.item_dingdanxiangqing,
						null);
				zujian.tv1 = (TextView) view
						.findViewById(R.id.tv1);
				zujian.tv2 = (TextView) view
						.findViewById(R.id.tv2);
				zujian.tv3 = (TextView) view
						.findViewById(R.id.tv3);
				zujian.tv4 = (TextView) view
						.findViewById(R.id.tv4);
				zujian.tv5 = (TextView) view
						.findViewById(R.id.tv5);
				zujian.tv6 = (TextView) view
						.findViewById(R.id.tv6);
				// The tag keeps the holder, so a recycled view skips the findViewById lookups.
				view.setTag(zujian);
			} else {
				zujian = (Zujian) view.getTag();
			}

			zujian.tv1.setText((String) data.get(position).get("tv1"));
			zujian.tv2.setText((String) data.get(position).get("tv2"));
			zujian.tv3.setText((String) data.get(position).get("tv3"));
			zujian.tv4.setText((String) data.get(position).get("tv4"));
			zujian.tv5.setText((String) data.get(position).get("tv5"));
			zujian.tv6.setText((String) data.get(position).get("tv6"));

			return view;
		}

		public final class Zujian {
			public TextView tv1;
			public TextView tv2;
			public TextView tv3;
			public TextView tv4;
			public TextView tv5;
			public TextView tv6;
		}
	}
}
