/*
 * Edits one land record: area, plot count, contract start and end dates, and the crops grown on
 * it. onCreate prefills the form from the LAND_INFO entry of the shared object map when one is
 * present. It then loads the crop list on a background thread and binds it to a grid on the UI
 * thread, preselecting crops already on the record. A save click runs checkFormData before
 * starting the submit thread. executeSubmitFormData rebuilds a Land from the fields and the grid
 * selection and passes it to WodeControlService.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsara.platform.activity.GridViewScroll;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.SeleteDayView;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.adapter.MyLandTypeListAdapter;
import com.dorsara.system.model.Land;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class MyLandViewActivity extends JEREHBaseFormActivity implements
		View.OnClickListener {

	EditText mu;
	EditText chunk;
	EditText contractDate;
	EditText contractPrice;
	EditText remark;
	EditText cropId;
	/**
	 * Id of the record being edited. It stays 0 when the screen opens without LAND_INFO.
	 */
	int id;

	Land land;
	SeleteDayView startContractDate;
	SeleteDayView endContractDate;

	private List<ItemIdName> list;
	private MyLandTypeListAdapter adapter;
	private List<ItemIdName> seletes;
	private GridViewScroll gridV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_land_view);
		((TextView) findViewById(R.id.top_title)).setText("我的土地");

		mu = (EditText) findViewById(R.id.mu);
		chunk = (EditText) findViewById(R.id.chunk);
		startContractDate = (SeleteDayView) findViewById(R.id.startContractDate);
		startContractDate.setOnClickListener(this);
		endContractDate = (SeleteDayView) findViewById(R.id.endContractDate);
		endContractDate.setOnClickListener(this);
		if (PlatformConstans.OBJECT_MAP.get("LAND_INFO") != null) {
			land = (Land) PlatformConstans.OBJECT_MAP.get("LAND_INFO");
			// Concatenating with an empty string turns the numeric fields into strings for
			// StringUtil.formatString.
			mu.setText(StringUtil.formatString("" + land.getMu()));
			chunk.setText(StringUtil.formatString("" + land.getChunk()));
			startContractDate.setText(StringUtil.formatString(""
					+ land.getContractStart()));
			endContractDate.setText(StringUtil.formatString(""
					+ land.getContractEnd()));

			id = land.getId();
		} else {
			land = new Land();
		}

		initView();
		/**
		 * 初始化作物
		 */
		newThreadToInitCrops();

	}

	private void initView() {
		findViewById(R.id.save).setOnClickListener(MyLandViewActivity.this);
	}

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	@Override
	public void executeSubmitFormData() {
		land = new Land();
		// Any id that is not positive is sent as 0.
		if (id > 0) {
			land.setId(id);
		} else {
			land.setId(0);
		}
		String muTemp = mu.getText().toString().trim();
		// An empty area becomes 0 rather than reaching parseInt, which throws on an empty string.
		if ("".equalsIgnoreCase(muTemp)) {
			land.setMu(0);
		} else {
			land.setMu(Integer.parseInt(muTemp));
		}
		String chunkTemp = chunk.getText().toString().trim();
		if ("".equalsIgnoreCase(chunkTemp)) {
			land.setChunk(0);
		} else {
			land.setChunk(Integer.parseInt(chunkTemp));
		}
		String startContractDateTemp = startContractDate.getText().toString()
				.trim();
		if ("".equalsIgnoreCase(startContractDateTemp)) {
			// Empty dates are sent as the string 0.
			land.setContractStart("0");
		} else {
			land.setContractStart(startContractDateTemp);
		}
		String endContractDateTemp = endContractDate.getText().toString()
				.trim();
		if ("".equalsIgnoreCase(endContractDateTemp)) {
			land.setContractEnd("0");
		} else {
			land.setContractEnd(endContractDateTemp);
		}

		// Selected crop ids are joined with commas and the trailing comma is cut: ids 3 and 7
		// build "3,7," and the substring leaves "3,7".
		StringBuffer sb = new StringBuffer();
		List<ItemIdName> items = (List<ItemIdName>) adapter.getList();
		for (ItemIdName item : items) {
			if (item.isSelete()) {
				sb.append(item.getId()).append(",");
			}
		}
		if (sb.length() > 0) {
			land.setCropId(StringUtil
					.formatString(sb.substring(0, sb.length() - 1)));
			WodeControlService wodeControlService = new WodeControlService(this);
			result = wodeControlService.addLandAction(land);
		} else {
			commonToastDefined("请选择种植作物", 14);
		}
	}

	@Override
	public boolean checkFormData() {
		// Checks run in a fixed order and stop at the first failure, each with its own toast: area
		// present, at least one crop selected, plot count present and above 0, start date chosen,
		// end date chosen, and end not before start.
		boolean valid = true;
		String muTemp = mu.getText().toString().trim();
		if ("".equalsIgnoreCase(muTemp)) {
			commonToastDefined("亩数不能为空", 14);
			valid = false;
		} else {

			StringBuffer sb = new StringBuffer();
			// The adapter exists only after the crop loader's callback has run. Until then the
			// selection counts as empty, so an early save stops at the crop toast instead of
			// throwing.
			List<ItemIdName> items = adapter == null || adapter.getList() == null ? new ArrayList<ItemIdName>() : (List<ItemIdName>) adapter.getList();
			for (ItemIdName item : items) {
				if (item.isSelete()) {
					sb.append(item.getId()).append(",");
				}
			}
			if (sb.length() == 0) {
				commonToastDefined("请选择种植作物", 14);
				valid = false;
			} else {

				String chunkTemp = chunk.getText().toString().trim();
				if ("".equalsIgnoreCase(chunkTemp)) {
					commonToastDefined("块数不能为空", 14);
					valid = false;
				} else {
					// A count of 0 or less shows the same message as an empty count.
					if (Integer.valueOf(chunkTemp) > 0) {

						String startTime = ((TextView) findViewById(R.id.startContractDate))
								.getText().toString().trim();
						// Until a date is picked, the date views show the literal 承包时间, so that
						// text means no date was chosen.
						if ("承包时间".equalsIgnoreCase(startTime)) {
							commonToastDefined("开始承包时间不能为空", 14);
							valid = false;
						} else {
							String endTime = ((TextView) findViewById(R.id.endContractDate))
									.getText().toString().trim();
							if ("承包时间".equalsIgnoreCase(endTime)) {
								commonToastDefined("结束承包时间不能为空", 14);
								valid = false;
							} else {

								if (startTime.length() > 0
										&& endTime.length() > 0) {
									// Dates are split on "-" into year, month and day and compared
									// field by field; equal dates pass. Example: a start of month
									// 5 day 10 and an end of month 4 day 1 in the same year fail
									// at the month test.
									int startTime_year = Integer
											.parseInt(startTime.split("-")[0]);
									int startTime_mouth = Integer
											.parseInt(startTime.split("-")[1]);
									int startTime_day = Integer
											.parseInt(startTime.split("-")[2]);
									int endTime_year = Integer
											.parseInt(endTime.split("-")[0]);
									int endTime_mouth = Integer
											.parseInt(endTime.split("-")[1]);
									int endTime_day = Integer
											.parseInt(endTime.split("-")[2]);
									if (startTime_year > endTime_year
											|| (endTime_year == startTime_year && startTime_mouth > endTime_mouth)
											|| (endTime_year == startTime_year
													&& endTime_mouth == startTime_mouth && startTime_day > endTime_day)) {
										commonToastDefined(
												"结束承包时间不能在开始承包时间之前", 14);
										return false;
									}
								}
								valid = true;
							}
						}
					} else {
						commonToastDefined("块数不能为空", 14);
						valid = false;
					}
				}
			}
		}
		return valid;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	/**
	 * 新线程执行装载作物列表数据
	 */
	private void newThreadToInitCrops() {
		// The Handler is created on the UI thread in onCreate, so callbacks posted to it run there
		// and may touch views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				try {
					// 绑定作物列表
					seletes = new ArrayList<ItemIdName>();
					// Runs on the UI thread after the loader ends. The adapter and grid listener
					// are set up only here.
					gridV = (GridViewScroll) findViewById(R.id.grid);
					adapter = new MyLandTypeListAdapter(
							MyLandViewActivity.this, list, MyLandViewActivity.this);
					try {
						gridV.setAdapter(adapter);
					} catch (Exception ex) {
					}

					gridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							// A click toggles that crop's selection in the shared list, then the
							// adapter redraws the grid.
							if (list.get(position).isSelete()) {
								list.get(position).setSelete(false);
							} else {
								list.get(position).setSelete(true);
							}

							adapter.setList(list);
							adapter.notifyDataSetChanged();
						}
					});
				} catch (Exception ex) {
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// The crop list is fetched off the UI thread. Each id in the record's
					// comma-separated cropId is compared, ignoring case, with every item's id as
					// text, and matches are marked selected.
					list = RegisterControlService
							.getCrops2(MyLandViewActivity.this);
					if( land.getCropId()!=null && land.getCropId().length() > 0 ){
						String[] CropId = land.getCropId().split(",");
						for(int i=0;i<CropId.length;i++){
							for (ItemIdName iin : list) {
								if(CropId[i].equalsIgnoreCase(iin.getId()+""))
									iin.setSelete(true);
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Posted even when loading threw, so the grid is still set up, though list may
				// then be null.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startContractDate:
			startContractDate.onOpenPopWindow();
			break;
		case R.id.endContractDate:
			endContractDate.onOpenPopWindow();
			break;
		case R.id.save:
			if (checkFormData()) {
				submitThreadStart(3);
			}
			break;
		default:
			break;
		}
	}
	
	@Override 
	public void jumpToActivity(){
		// Clearing the entry makes the next onCreate start from a new, empty Land.
		PlatformConstans.OBJECT_MAP.put("LAND_INFO", null);

		super.jumpToActivity();
	}
}
