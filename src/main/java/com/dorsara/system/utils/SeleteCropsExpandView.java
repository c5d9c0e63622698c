/*
 * Two-level picker: the upper grid lists crops and the lower grid lists the work types of the
 * selected crop. setContentView builds the content and loads crops on a background thread; a
 * Handler callback then selects the first crop and starts a work-type load for it. Tapping a crop
 * reloads work types, tapping a work type records its position, and confirm hands that item to the
 * listener while cancel collapses the view.
 */
package com.dorsara.system.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dorsara.system.activity.shouye.GridViewFarmAdapter;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class SeleteCropsExpandView extends FrameLayout implements OnClickListener {
	private Animation mExpandAnimation;
	private Animation mCollapseAnimation;
	private boolean mIsExpand;
	private GridView grid1, grid2;
	/**
	 * Replaced by the background load; the adapter receives the new list through setMenus.
	 */
	private List<ItemIdName> list = new ArrayList<ItemIdName>();
	private List<ItemIdName> list2 = new ArrayList<ItemIdName>();
	/**
	 * Position in list2 of the selected work type; reset to 0 whenever work types are reloaded.
	 */
	private int result;
	private int temp = 1;
	private GridViewFarmAdapter madapter;
	private GridViewFarmAdapter madapter2;
	private Context context;
	private int typeId;
	/**
	 * Counts work-type requests; a result is applied only if no later request has started.
	 */
	private int workTypeRequest;

	public SeleteCropsExpandView(Context context) {
		this(context, null);
	}

	public SeleteCropsExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SeleteCropsExpandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initExpandView();
		// Stored after inflation; only the adapters and loaders use it later.
		this.context = context;
	}

	private OnClickItemOther onClickItemOther;

	public final void setOnClickItemOther(OnClickItemOther listener) {
		onClickItemOther = listener;
	}

	public interface OnClickItemOther {
		void onItem(ItemIdName result);
	}

	private void initExpandView() {
		LayoutInflater.from(getContext()).inflate(R.layout.selete_crop_type_extend_approve, this, true);

		mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
		mExpandAnimation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}
		});

		mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
		mCollapseAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				setVisibility(View.GONE);
			}

		});
	}

	public void collapse() {
		if (mIsExpand) {
			mIsExpand = false;
			clearAnimation();
			startAnimation(mCollapseAnimation);
		}
	}

	public void expand() {
		if (!mIsExpand) {
			mIsExpand = true;
			clearAnimation();
			startAnimation(mExpandAnimation);
		}
	}

	public boolean isExpand() {
		return mIsExpand;
	}

	public void setContentView() {
		temp = 1;
		// Builds fresh content on each call; both adapters start over the current lists and are
		// refreshed when loads finish.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.selete_crop_type_extend_approve, null);
		grid1 = (GridView) v.findViewById(R.id.grid1);
		grid2 = (GridView) v.findViewById(R.id.grid2);
		madapter = new GridViewFarmAdapter(context, list);
		madapter2 = new GridViewFarmAdapter(context, list2);
		grid1.setAdapter(madapter);
		grid2.setAdapter(madapter2);

		grid1.setEnabled(true);
		grid1.setClickable(true);
		grid1.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < list.size(); i++) {
					// Marks exactly one crop as selected, the tapped one.
					if (i == position) {
						list.get(i).setSelete(true);
					} else {
						list.get(i).setSelete(false);
					}
				}

				madapter.setMenus(list);
				madapter.notifyDataSetChanged();
				
				// The tapped crop's ID drives the work-type reload.
				typeId = list.get(position).getId();
				newThreadToData2();
			}
		});

		grid2.setEnabled(true);
		grid2.setClickable(true);
		grid2.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < list2.size(); i++) {
					if (i == position) {
						list2.get(i).setSelete(true);
					} else {
						list2.get(i).setSelete(false);
					}
				}

				madapter2.setMenus(list2);
				madapter2.notifyDataSetChanged();
				
				result = position;
			}
		});

		v.findViewById(R.id.quxiao).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				collapse();
			}
		});

		v.findViewById(R.id.queding).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Sends the work type at the recorded position of the current list2.
				onClickItemOther.onItem(list2.get(result));
			}
		});

		this.removeAllViews();
		this.addView(v);

		newThreadToData();
	}

	public void newThreadToData() {
		try {
			// new Handler() binds to the calling thread's Looper, so this must be called on a
			// thread that has one; the callback, with its list and adapter updates, runs on that
			// thread.
			final Handler handler = new Handler();
			// 这里是runnable封装了回调
			Runnable callBack = new Runnable() {
				public void run() {
					// 内部调用
					try {
						// If the crop list is empty, get(0) throws, the catch swallows it, and the
						// work-type load below is skipped.
						initLoadData();
						
						newThreadToData2();

					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			// 封装一个线程
			Thread commentThread = new Thread() {
				public void run() {
					// 发出异步请求
					try {
						loadData();
					} catch (Exception ex) {
					}
					// 结束后调用runnable回调
					handler.post(callBack);
				}
			};
			commentThread.start();
		} catch (Exception lxx) {
		}
	}

	private void loadData() {
		list = RegisterControlService.getCrops2(context);
	}

	private void initLoadData() {
		list.get(0).setSelete(true);
		typeId = list.get(0).getId();
		madapter.setMenus(list);
		madapter.notifyDataSetChanged();
	}
	
	public void newThreadToData2() {
		try {
			final Handler handler = new Handler();
			// Copied now so the worker loads the crop selected at call time, even if typeId
			// changes before it runs.
			final int requestTypeId = typeId;
			// Example: tapping crop A then crop B issues requests 1 and 2; when request 1's
			// callback runs, workTypeRequest is 2, so its result is dropped.
			final int request = ++workTypeRequest;
			// Filled by the worker and read by the callback; it stays empty if the fetch throws.
			final List<List<ItemIdName>> loaded = new ArrayList<List<ItemIdName>>();
			// 这里是runnable封装了回调
			Runnable callBack = new Runnable() {
				public void run() {
					// 内部调用
					try {
						if (request != workTypeRequest) {
							return;
						}
						// After a failed fetch list2 keeps its earlier contents, which are
						// selected again below.
						if (!loaded.isEmpty()) {
							list2 = loaded.get(0);
						}
						initLoadData2();

					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			// 封装一个线程
			Thread commentThread = new Thread() {
				public void run() {
					// 发出异步请求
					try {
						loaded.add(RegisterControlService.getWorkTypes2(context, requestTypeId));
					} catch (Exception ex) {
					}
					// 结束后调用runnable回调
					handler.post(callBack);
				}
			};
			commentThread.start();
		} catch (Exception lxx) {
		}
	}

	private void loadData2() {
		list2 = RegisterControlService.getWorkTypes2(context, typeId);
	}

	private void initLoadData2() {
		// Selects the first work type and sets result to match; an empty list makes get(0) throw,
		// which the callback catches.
		list2.get(0).setSelete(true);
		result = 0;
		madapter2.setMenus(list2);
		madapter2.notifyDataSetChanged();
	}

	public void onClick(View v) {
	}
}
