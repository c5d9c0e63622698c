/*
 * Collects a new evaluation for the row stored under "XUQIUDAN_ITEM" in
 * PlatformConstans.OBJECT_MAP: four ratings, tags chosen from a dictionary list, and up to 100
 * characters of text. The dictionary is fetched on a worker thread and turned into CheckListView
 * tags on the main thread through a Handler. The submit button calls the base class's
 * submitThreadStart. executeSubmitFormData builds a Comment, sends it through WodeControlService
 * and stores the reply in the inherited result field. submitFormDataCallBack reads that field to
 * either close out or offer to resubmit.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.activity.CheckListView;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.Tag;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.service.FindDetailService;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Comment;
import com.dorsara.system.model.Rows;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价 ViewActivity 发起评价
 */
public class AccessStartViewActivity extends JEREHBaseFormActivity implements
		View.OnClickListener {

	private RatingBar ratingBar1, ratingBar2, ratingBar3, ratingBar4;

	// 评分(星级满分5颗)
	private double rat1 = 5;

	// 评分(星级满分5颗)
	private double rat2 = 5;

	// 评分(星级满分5颗)
	private double rat3 = 5;

	// 评分(星级满分5颗)
	private double rat4 = 5;

	/**
	 * 标签数据
	 */
	private CheckListView checkListView;

	private List<Tag> mTags = new ArrayList<Tag>();

	Rows row;
	Comment comment;
	/**
	 * 数据字典集合
	 */
	private List<ItemIdName> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_access_start_view);
		// 设置标题
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(com.valdafen.farmer_mobile.R.id.top_title), 2,
				"评价");
		if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") == null)
			row = new Rows();
		else
			row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
		// The list starts empty, so if the dictionary fetch throws, initLoadData iterates nothing
		// and no tags appear.
		list = new ArrayList<ItemIdName>();
		initView();
		/**
		 * 初始化数据
		 */
		initData();

		newThreadToData();

	}

	/**
	 * 开启新线程 加载数据字典
	 */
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
					}
					// The callback is posted even when loadData throws; list then keeps its
					// previous value.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	/**
	 * 加载服务数据 加载数据字典
	 * 
	 */
	private void loadData() {
		// This runs on the worker thread; list is read only after the Handler post.
		list = FindDetailService.accessList(AccessStartViewActivity.this);
	}

	/**
	 * 加载服务数据
	 */
	private void initLoadData() {
		// Each dictionary entry becomes an unchecked tag carrying its id and name. The ids are
		// what executeSubmitFormData later sends.
		mTags = new ArrayList<Tag>();
		for (ItemIdName map : list) {
			Tag tag = new Tag();
			tag.setId(map.getId());
			tag.setChecked(false);
			tag.setTitle(map.getName());
			mTags.add(tag);
		}
		checkListView.setTags(mTags);
	}

	private void initData() {
		findViewById(R.id.submit)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Starts the base class's submit routine with argument 3.
						submitThreadStart(3);
					}
				});
	}

	private void initView() {
		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar2 = (RatingBar) findViewById(R.id.ratingBar2);
		ratingBar3 = (RatingBar) findViewById(R.id.ratingBar3);
		ratingBar4 = (RatingBar) findViewById(R.id.ratingBar4);
		checkListView = (CheckListView) findViewById(R.id.checkListView);

		ratingBar1
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						// A bar cleared to zero is recorded as 1, so the lowest score sent is 1.
						// For example, clearing bar 1 gives rat1 = 1 while the bar itself shows 0.
						rat1 = ratingBar1.getRating();
						if (rat1 == 0) {
							rat1 = 1;
						}
					}
				});

		ratingBar2
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						// Bar 2 gets the same floor of 1.
						rat2 = ratingBar2.getRating();
						if (rat2 == 0) {
							rat2 = 1;
						}
					}
				});

		ratingBar3
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						// Bar 3 gets the same floor of 1.
						rat3 = ratingBar3.getRating();
						if (rat3 == 0) {
							rat3 = 1;
						}
					}
				});

		ratingBar4
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						// Bar 4 gets the same floor of 1.
						rat4 = ratingBar4.getRating();
						if (rat4 == 0) {
							rat4 = 1;
						}
					}
				});

		final TextView content = (TextView) findViewById(R.id.content);

		// 输入上限与剩余字数提示一致
		content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				100) });
		content.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Whitespace-only text resets the counter to 100. Otherwise the counter shows 100
				// minus the raw length, spaces included; 30 characters give "还可输入70字".
				if (content.getText().toString().trim().equals("")) {
					((TextView) findViewById(R.id.watcher))
							.setText("还可输入" + 100 + "字");
				} else {
					int temp = 100 - content.getText().toString().length();
					((TextView) findViewById(R.id.watcher))
							.setText("还可输入" + temp + "字");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// This is the same computation as in afterTextChanged, so the counter refreshes on
				// both callbacks.
				if (content.getText().toString().trim().equals("")) {
					((TextView) findViewById(R.id.watcher))
							.setText("还可输入" + 100 + "字");
				} else {
					int temp = 100 - content.getText().toString().length();
					((TextView) findViewById(R.id.watcher))
							.setText("还可输入" + temp + "字");
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initLayoutData() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#initFormObject()
	 */
	@Override
	public void initFormObject() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#executeSubmitFormData()
	 */
	@Override
	public void executeSubmitFormData() {
		comment = new Comment();
		comment.setTrueScore(rat1);
		comment.setExactScore(rat2);
		comment.setTimelyScore(rat3);
		comment.setChargeScore(rat4);

		// Only the tags the user checked are included.
		List<Tag> tagss = checkListView.getSeleteTag();

		String tags = "";
		for (Tag ta : tagss) {
			tags = tags + ta.getId() + ",";
		}
		// The ids are joined with a trailing comma, and then the last character is cut. Ids 3 and
		// 7 give "3,7," and then "3,7"; no selection leaves "".
		if (tags == null || tags.equals("")) {
			tags = "";
		} else {
			tags = tags.trim().substring(0, (tags.length() - 1));
		}
		comment.setTags(tags);

		TextView content = (TextView) findViewById(R.id.content);
		// The content is trimmed before it is sent.
		comment.setContent(content.getText().toString().trim());

		// The reply lands in the inherited result field, which submitFormDataCallBack checks.
		WodeControlService wodeControlService = new WodeControlService(
				AccessStartViewActivity.this);

		// 调用Service保存方法
		result = wodeControlService.machineryImpressionAction(comment,
				row.getId());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#checkFormData()
	 */
	@Override
	public boolean checkFormData() {

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#saveFormDataAsDraft(java.lang.Integer)
	 */
	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

	/**
	 * 提交成功的以后的回调函数
	 */
	@Override
	public void submitFormDataCallBack() {
		// Success means a non-null result whose code equals CODE_SUCCESS, ignoring case.
		if (null != result && result.getResultCode() != null
				&& result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			super.submitFormDataCallBack();
			jumpToActivity();
			List<Activity> temp = CustomApplication.getInstance()
					.getActivitys();
			// The loop body runs once. With 5 activities it finishes index 4 and stops when i
			// reaches 3, so only the most recently registered activity is finished, after
			// jumpToActivity.
			for (int i = temp.size() - 1; i > temp.size() - 2; i--) {
				temp.get(i).finish();
			}
		} else {
			// On failure the progress mask is dismissed here before the popup is shown.
			if (progressDoalog != null) {
				progressDoalog.dismiss();// 提交结束关掉遮罩层
			}
			// A reply that has a code is rewrapped as CODE_FAILURE and keeps the server's message.
			// A missing reply, or one with no code, becomes a generic connection-failure message.
			if (result != null && result.getResultCode() != null) {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
						result.getResultMessage());
			} else {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			}
			JEREHSubmitCallBackPopWindow confirmPanelPopWindow = new JEREHSubmitCallBackPopWindow();
			// The popup receives this activity, the rewrapped result, the names of its confirm and
			// cancel handlers as strings, and "重新提交" as the button label.
			confirmPanelPopWindow.createConfirmPanelPop(
					AccessStartViewActivity.this,// Activity
					result,// 执行完成的返回结果
					this,// 执行的是本Activity中的方法
					"callBackConfirm",// 提交
					"callBackCancel",// 取消
					"重新提交");

		}
	}

}
