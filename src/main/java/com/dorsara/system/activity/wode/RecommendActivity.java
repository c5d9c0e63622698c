/*
 * Shows a screen with two panes, switched by tapping the two tab labels or by swiping sideways,
 * with a thin cursor bar that slides under the active tab. On creation, a worker thread fetches a
 * QR-code URL through FindDetailService.qrcode into the inherited result field. It then posts back
 * to the main thread, which loads that URL into img. The same url is reused as both link and image
 * when a share option is picked. The submit button starts the inherited form flow, where
 * checkFormData rejects an empty referrer phone and executeSubmitFormData sends it.
 */
package com.dorsara.system.activity.wode;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.ShareText;
import com.dorsara.platform.activity.ShareWeinXinActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.JEREHTextView;
import com.dorsara.platform.ui.popwindow.DialogShareChioce;
import com.dorsara.system.activity.service.FindDetailService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.utils.AddressActivity;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.RecommendListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 
 * 我的推荐（推荐我和我的推荐）
 *
 */
public class RecommendActivity extends JEREHBaseFormActivity {

	private TextView myRecommend;
	private TextView recommendMe;
	private LinearLayout fragment1;
	private LinearLayout fragment2;
	private ImageView img;
	private DialogShareChioce picDialog;
	private ShareText shareText;
	private String url;
	/**
	 * Number of tabs; initCursor divides the screen width by it to centre the cursor within one
	 * tab slot.
	 */
	private int barSum=2;
	
	private ImageView cursor;
	private int bmpW;// 图片宽度
	private int offset = 0;// 图片移动的x坐标
	/**
	 * Only ever set to 0 or 1 by CursorAnimation, and read as the animation's start slot.
	 */
	private int currIndex = 0;// 当前页索引

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_recommend);
		initView();
		initCursor();
		// Runs after initView so that img is already bound when the posted callback displays the
		// image.
		newThreadToData();
	}

	public void newThreadToData() {

		try {

			// Created on the thread calling newThreadToData (the main thread from onCreate), so
			// the posted callback runs where views may be touched.
			final Handler handler = new Handler();

			final Runnable callBack = new Runnable() {

				public void run() {

					try {
						initLoadData();
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			};

			// The network fetch runs off the UI thread; result is written here and read by
			// initLoadData only after the post, which orders the two accesses.
			Thread thread = new Thread() {
				public void run() {
					try {
						loadData();
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
					// This is posted even when loadData throws; result is then cleared, so
					// initLoadData leaves url empty.
					handler.post(callBack);
				}
			};

			thread.start();

		} catch (Exception ex) {

		}

	}

	private void loadData() {

		result = FindDetailService.qrcode(RecommendActivity.this);

	}

	private void initLoadData() {
		// url is also the share link and share image in onShareClickListener, so a failed fetch
		// makes shares carry an empty string.
		url = "";
		if (result != null && result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS
				&& result.getResultObject() != null) {
			url = result.getResultObject().toString();
		}

		try {
			ImageLoader.getInstance().displayImage(url,
					new ImageViewAware(img),
					CustomApplication.getInstance().getOptions(),
					null,
					null
					);

		} catch (Exception e) {
			e.printStackTrace();
			// The logo is shown only if displayImage itself throws, not when the image later fails
			// to load.
			img.setImageResource(R.drawable.logo);
		}

	}

	// 初始化控件
	private void initView() {

		// 设置标题
		TextView tv = (TextView) this.findViewById(R.id.top_title);
		tv.setText("我的推荐");

		// 设置右边
		UIControlUtils.UIStyleControlUtils.setVisibility(this.findViewById(R.id.tvBtnSubmit),
				true);
		UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.tvBtnSubmit), 2, "推荐明细");
		((JEREHTextView) this.findViewById(R.id.tvBtnSubmit))
				.setTextColor(Color.WHITE);
		cursor=(ImageView) findViewById(R.id.cursor);
		img = (ImageView) findViewById(R.id.img);
		myRecommend = (TextView) findViewById(R.id.myRecommend);
		recommendMe = (TextView) findViewById(R.id.recommendMe);
		fragment1 = (LinearLayout) findViewById(R.id.fragment1);
		fragment2 = (LinearLayout) findViewById(R.id.fragment2);

		// Highlights the first tab at start, matching currIndex 0 and fragment1 as the visible
		// pane.
		myRecommend.setTextColor(getResources().getColor(
				R.color.green_content1));
		myRecommend.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				CursorAnimation(0);
				fragment1.setVisibility(View.VISIBLE);
				fragment2.setVisibility(View.GONE);
				myRecommend.setTextColor(getResources().getColor(
						R.color.green_content1));
				recommendMe.setTextColor(getResources().getColor(
						R.color.text_sort0));

			}
		});

		recommendMe.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				CursorAnimation(1);
				fragment2.setVisibility(View.VISIBLE);
				fragment1.setVisibility(View.GONE);
				recommendMe.setTextColor(getResources().getColor(
						R.color.green_content1));
				myRecommend.setTextColor(getResources().getColor(
						R.color.text_sort0));

			}
		});

		findViewById(R.id.share).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						share();

					}
				});

		findViewById(R.id.submit).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						onSubmitFormDataListener(1);
					}
				});

	}

	public void share() {
		// Built once on first use and reused for later share taps.
		if (picDialog == null) {
			picDialog = new DialogShareChioce(this, this);
		}
		picDialog.showDialog();
	}

	/**
	 * 初始化动画
	 */
	private void initCursor() {
		// 获取分辨率宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
		// Fixed bar height in pixels; the width is half the screen so one bar covers one tab.
		layoutParams.height = 4;
		layoutParams.width = screenW / 2;
		bmpW = layoutParams.width;
		cursor.setLayoutParams(layoutParams);

		// With barSum 2 and bmpW = screenW / 2 this is 0, e.g. 1080 px gives (540 - 540) / 2 = 0;
		// integer division keeps it 0 for odd widths too.
		offset = (screenW / barSum - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0); // 将滑动条设置到初始位置
		cursor.setImageMatrix(matrix);// 设置动画初始位置

	}

	/**
	 * 动画
	 * 
	 * @param index
	 *            第i页
	 */
	public void CursorAnimation(int index) {

		// Distance between tab slots; for a 1080 px screen, 0 * 2 + 540 = 540, so moving to index
		// 1 ends at x = 540.
		int one = offset * 2 + bmpW;// 两个相邻页面的偏移量
		Animation animation;
		// From slot 0 the start is offset rather than 0 * one; the two only differ if offset is
		// non-zero.
		if (currIndex == 0) {
			animation = new TranslateAnimation(offset, index * one, 0, 0);// 平移动画
		} else {
			animation = new TranslateAnimation(currIndex * one, index * one, 0,
					0);// 平移动画
		}
		currIndex = index;

		animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.overshoot_interpolator));
		animation.setFillAfter(true);// 动画终止时停留在最后一帧~不然会回到没有执行前的状态
		animation.setDuration(300);// 动画持续时间300毫秒
		cursor.startAnimation(animation);

	}

	/**
	 * Touch-down position, kept between ACTION_DOWN and ACTION_UP to measure the swipe.
	 */
	private float x1;
	private float y1;

	/**
	 * 左右滑动切换页面
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = event.getX();
			y1 = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x2 = event.getX();
			float y2 = event.getY();
			// Only gestures at least as horizontal as vertical count; equal distances are treated
			// as horizontal.
			if(!(Math.abs(y1-y2)>Math.abs(x1-x2))){
				// Leftward swipe of over 50 px, e.g. down at x=300 and up at x=200 gives 100,
				// switching to the second pane only if it is hidden, so the cursor is not
				// re-animated.
				if (x1 - x2 > 50) {
					if(fragment2.getVisibility()==View.GONE){
					CursorAnimation(1);
					fragment2.setVisibility(View.VISIBLE);
					fragment1.setVisibility(View.GONE);
					recommendMe.setTextColor(getResources().getColor(
							R.color.green_content1));
					myRecommend.setTextColor(getResources().getColor(
							R.color.text_sort0));}
				} else if (x2 - x1 > 50) {
					if(fragment1.getVisibility()==View.GONE){
						CursorAnimation(0);
						fragment1.setVisibility(View.VISIBLE);
						fragment2.setVisibility(View.GONE);
						myRecommend.setTextColor(getResources().getColor(
								R.color.green_content1));
						recommendMe.setTextColor(getResources().getColor(
								R.color.text_sort0));
					}
				}
			}
		}
		// The event is always passed on, so taps on the tabs and buttons still reach their views
		// after a swipe check.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 分享选项点击
	 */
	public void onShareClickListener(Integer type) {

		// A new ShareText is built for every type, including 3 where it is not used.
		shareText = new ShareText();
		shareText.setTitle("E田分享");
		shareText.setContent("扫一扫关注E田科技");
		shareText.setUrl(url);
		shareText.setImg(url);
		ShareWeinXinActivity shareWeinXinActivity = new ShareWeinXinActivity(
				RecommendActivity.this);

		// Types 1 and 2 differ only in the type set on the ShareText, which is put in OBJECT_MAP
		// under "SHARETEXT" before share() runs; type 3 opens AddressActivity instead, and other
		// values do nothing.
		switch (type) {
		case 1:
			shareText.setType(1);
			PlatformConstans.OBJECT_MAP.put("SHARETEXT", shareText);
			shareWeinXinActivity.share();
			break;
		case 2:
			shareText.setType(0);
			PlatformConstans.OBJECT_MAP.put("SHARETEXT", shareText);
			shareWeinXinActivity.share();

			break;

		case 3:

			ActivityAnimationUtils.commonTransition(RecommendActivity.this,
					AddressActivity.class,
					Constans.Animation.SLIDE_RIGHT);

			break;

		}

	}
	
	/**
	 * The right title button (labelled in initView) opens RecommendListActivity, and any failure
	 * is only logged.
	 */
	public void execRightBtnListener(Integer tg){
		try {
			ActivityAnimationUtils.commonTransition(RecommendActivity.this,
					RecommendListActivity.class, Constans.Animation.SLIDE_RIGHT);
		} catch (Exception e) {
			e.printStackTrace();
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

		// The phone text is sent as typed; checkFormData trims it only to test for emptiness.
		result = FindDetailService
				.recommendMe(RecommendActivity.this, ((TextView) this
						.findViewById(R.id.phone)).getText()
						.toString());

	}

	@Override
	public boolean checkFormData() {
		// Returning false after the toast stops the submission when the phone field is blank or
		// only spaces.
		if (((TextView) this.findViewById(R.id.phone)).getText()
				.toString().trim().equals("")) {
			commonToast("请输入推荐人手机号");
			return false;
		}

		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer arg0) {

	}

	@Override
	public void jumpToActivity() {
		// Records a behaviour entry with code 131 before the inherited navigation back runs.
		CustomApplication
				.getInstance()
				.subBehavior(131, "RecommendActivity",
						"MainActivity/WodeFragment", "我的推荐返回主页");
		super.jumpToActivity();
	}

}
