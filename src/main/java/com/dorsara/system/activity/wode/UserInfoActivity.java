/*
 * Shows and edits the logged-in member's profile. Fields are filled from the Member held by
 * CustomApplication, and a submit writes the form back into that Member and sends it through
 * MyInfoService. A new avatar comes back through onActivityResult, is previewed, then shrunk and
 * uploaded by submitIcon on a worker thread. The upload result is posted back to the main thread
 * to set url. While an upload runs, url is null and submission is held back. Each onStart fetches
 * the member's authentication status on another worker thread and updates the apply label from it.
 */
package com.dorsara.system.activity.wode;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.dorsara.platform.activity.ImageUtils;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.SeleteAreaView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.picpicker.utils.BitmapCache;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.JEREHTextView;
import com.dorsara.platform.ui.popwindow.DialogChatCameraChioce;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Member;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.utils.ClearEditText;
import com.fenlarix.im.timchat.utils.BitmapCompressTools;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends JEREHBaseFormActivity implements OnClickListener {

	private TextView phone;
	private ClearEditText neckName, realname, address;
	private TextView apply;
	/**
	 * File path of the last picked image; submitIcon's worker thread reads it for the upload's
	 * file type, name and pixels.
	 */
	private String path;
	/**
	 * Rebuilt on every upload with exactly one entry each, paired by index with files.
	 */
	List<PhoneUploadFileInfo> fInfos;
	List<ByteArrayInputStream> files;
	private CircularImage headImg;
	private DialogChatCameraChioce picDialog;
	/**
	 * Avatar URL sent on submit; it starts as the member's saved URL and is replaced by each
	 * successful upload.
	 */
	private String url;
	private SeleteAreaView ssq;
	/**
	 * Written by the worker thread in newThreadToData and read on the main thread by initLoadData
	 * after the post.
	 */
	private int applyStatus;
	private Member member;
	/**
	 * Area text shown at load; executeSubmitFormData compares the picker text with it to tell
	 * whether the user chose a new area.
	 */
	private String oldArea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_info_top);
		// initView must run before initData, because initView is what loads member and initData
		// reads it.
		initView();
		initData();
		setViewStatus(1);
	}

	@Override
	protected void onStart() {
		// Runs each time the activity becomes visible, so the label also refreshes after returning
		// from ApplyGetActivity.
		newThreadToData();
		super.onStart();
	}

	private void initData() {
		phone.setText(member.getMobile());
		neckName.setText(member.getNickName());
		realname.setText(StringUtil.formatString(member.getRealName()));
		// Joined with single spaces, for example "P C A", so an unchanged picker shows exactly
		// this string.
		oldArea = StringUtil.formatString(member.getProvinceName() + " " + member.getCityName() + " " + member.getAreaName());
		ssq.setText(oldArea);
		address.setText(StringUtil.formatString(member.getAddress()));
	}

	private void initView() {
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "个人资料");
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.tvBtnSubmit), true);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tvBtnSubmit), 2, "提交");
		findViewById(R.id.top_title).setFocusable(true);
		findViewById(R.id.top_title).setFocusableInTouchMode(true);
		findViewById(R.id.top_title).requestFocus();
		phone = (TextView) findViewById(R.id.phone);
		neckName = (ClearEditText) findViewById(R.id.neckName);
		realname = (ClearEditText) findViewById(R.id.realname);
		ssq = (SeleteAreaView) findViewById(R.id.ssq);
		ssq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ssq.onOpenPopWindow();
			}
		});
		address = (ClearEditText) findViewById(R.id.address);
		apply = (TextView) findViewById(R.id.apply);
		apply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransitionAdd(UserInfoActivity.this, ApplyGetActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
		headImg = (CircularImage) findViewById(R.id.headImg);
		headImg.setOnClickListener(this);
		member = CustomApplication.getInstance().getMember();
		// A null image URL becomes "", so displayImage and url both get a non-null value.
		if (member.getImgUrl() == null) {
			member.setImgUrl("");
		}
		try {
			ImageLoader.getInstance().displayImage(member.getImgUrl(), new ImageViewAware(headImg), CustomApplication.getInstance().getOptions(), null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
			// If displayImage throws, the default logo is shown instead.
			headImg.setImageResource(R.drawable.logo);
		}
		url = member.getImgUrl();
	}

	/**
	 * An idx of 1 unlocks nickname, address, area picker and avatar; any other value locks them
	 * and moves focus to the avatar. The calls shown here always pass 1.
	 */
	private void setViewStatus(int idx) {
		if (idx == 1) {
			neckName.setEnabled(true);
			address.setEnabled(true);
			neckName.setClickable(true);
			address.setClickable(true);
			ssq.setClickable(true);
			ssq.setEnabled(true);
			headImg.setEnabled(true);
		} else {
			neckName.setEnabled(false);
			address.setEnabled(false);
			ssq.setClickable(false);
			headImg.setFocusable(true);
			headImg.setFocusableInTouchMode(true);
			headImg.requestFocus();
			headImg.setEnabled(false);
			ssq.setEnabled(false);
		}
	}

	/**
	 * The label "编辑" (Edit) switches the button to "提交" (Submit) and unlocks the form. Any other
	 * label submits the form.
	 */
	public void execRightBtnListener(Integer tg) {
		try {
			if (((JEREHTextView) findViewById(R.id.tvBtnSubmit)).getText().toString().equals("编辑")) {
				UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tvBtnSubmit), 2, "提交");
				setViewStatus(1);
			} else {
				// url starts non-null because initView turns a null image URL into "". It is null
				// while an avatar upload runs, and then submit waits with a toast.
				if (url != null) {
					// The avatar URL is pushed to the IM helper before the form goes down the
					// inherited submit path.
					IMHelper.newIMHelper(this).setHeadImage(url);
					onSubmitFormDataListener(3);
				} else {
					this.commonToast("上传图片中，请稍后...");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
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
		Member member = CustomApplication.getInstance().getMember();
		// If the picker holds any text or address, the picker's ids and names are copied only when
		// its text differs from oldArea. Otherwise the area is cleared to id 0 and empty names.
		if (!ssq.getText().equals("") || !ssq.getAddress().equals("")) {
			if (!ssq.getText().toString().equals(oldArea)) {
				member.setProvinceId(ssq.getmCurrentProviceId());
				member.setCityId(ssq.getmCurrentCityId());
				member.setAreaId(ssq.getmCurrentDistrictId());
				member.setProvinceName(ssq.getmCurrentProviceName());
				member.setCityName(ssq.getmCurrentCityName());
				member.setAreaName(ssq.getmCurrentDistrictName());
			}
		} else {
			member.setProvinceId(0);
			member.setCityId(0);
			member.setAreaId(0);
			member.setProvinceName("");
			member.setCityName("");
			member.setAreaName("");
		}
		member.setNickName(neckName.getText().toString().trim());
		member.setRealName(realname.getText().toString().trim());
		member.setAddress(address.getText().toString().trim());
		member.setImgUrl(url);
		// The service result is kept in the inherited result field. submitIcon's worker thread
		// also writes that field.
		result = MyInfoService.changeUserInfo(this, member);
	}

	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public void jumpToActivity() {
		CustomApplication.getInstance().subBehavior(104, "UserInfoActivity", "MainActivity/WodeFragment", "个人信息返回主页");
		super.jumpToActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headImg:
			addPictrues();
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is created once and reused, so case 198 of onActivityResult reads the camera path
	 * from the same instance.
	 */
	public void addPictrues() {
		if (picDialog == null) {
			picDialog = new DialogChatCameraChioce(this, this);
		}
		picDialog.showDialog();
	}

	/**
	 * Does nothing without a network connection, and url then keeps its old value.
	 */
	private void submitIcon() {
		JEREHNetInfoUtils check = new JEREHNetInfoUtils();
		if (check.checkNetInfoStatus(this)) {
			// Setting url to null makes execRightBtnListener refuse to submit until the callback
			// sets it again.
			url = null;
			// The handler is bound to the main looper, so the callback's toast and its write of
			// url happen on the UI thread.
			final Handler handler = new Handler(this.getMainLooper());
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						// Runs on the main thread and takes the uploaded image URL from the shared
						// result. Any failure restores the saved avatar URL.
						url = (String) result.getResultObject();
					} catch (Exception ex) {

					}
					if (url == null) {
						url = member.getImgUrl();
						UserInfoActivity.this.commonToast("头像上传失败");
					}
				}
			};
			Thread compressThread = new Thread() {
				@Override
				public void run() {
					try {
						// Clearing result first means any exception before submitImg returns
						// leaves it null. The callback's getResultObject then throws, url stays
						// null, and the saved avatar URL is restored.
						result = null;
						fInfos = new ArrayList<PhoneUploadFileInfo>();
						files = new ArrayList<ByteArrayInputStream>();
						PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
						// For "/x/y/pic.jpg" the type is "jpg" and the original name is "pic.jpg".
						fInfo.setFileType(path.substring(path.lastIndexOf(".") + 1));
						fInfo.setOriginalName(path.substring(path.lastIndexOf("/") + 1));
						Bitmap bitmap = JEREHCommonStrTools.getBitmapToSub(path);
						// The decoded image is scaled to 100 by 100, and the full-size bitmap is
						// recycled right away to free its memory.
						Bitmap newBitmap = BitmapCompressTools.zoomImage(bitmap, 100, 100);
						bitmap.recycle();
						ByteArrayInputStream ins = JEREHCommonStrTools.getFileInput(newBitmap, 30);
						files.add(ins);
						fInfos.add(fInfo);
						result = RegisterControlService.submitImg(UserInfoActivity.this, files, fInfos);
					} catch (Exception ex) {
					}
					// Posted on success and on failure alike, so url always leaves the null state.
					handler.post(callBack);
				}
			};
			compressThread.start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Each request shows the picked image and uploads it as the new avatar.
		case 178:
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras();
				if (b != null) {
					File file = new File(JEREHCommonStrTools.getFormatStr(b.getSerializable("imagePath")));
					path = file.getPath();
					// The preview is set even if decoding returns null, but the upload starts only
					// for a decoded bitmap.
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					headImg.setImageBitmap(bitmap);
					if (bitmap != null) {
						submitIcon();
					}
				}
			}
			break;
		case 188:
			if (resultCode == RESULT_OK) {
				data.getData();
				Uri uri = BitmapCache.geturi(this, data);
				Bitmap bitmap = null;
				try {
					// getPath turns the content Uri into a file path for the upload thread; it
					// returns null when the lookup finds nothing.
					path = getPath(uri);
					bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bitmap != null) {
					headImg.setImageBitmap(bitmap);
					submitIcon();
				}
			}
			break;
		case 198:
			if (resultCode == RESULT_OK) {
				try {
					// The photo is taken from the path held by picDialog. Any exception or
					// OutOfMemoryError is swallowed, so the avatar stays as it was.
					File file = new File(picDialog.getCarmePath());
					if (file.exists()) {
						path = file.getPath();
						Bitmap bitmap = ImageUtils.getBitmapToSub(file.getPath());
						headImg.setImageBitmap(bitmap);
						submitIcon();
					}
				} catch (Exception ex) {

				} catch (OutOfMemoryError ex) {

				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Looks up the MediaStore DATA column for the Uri. It returns null when there is no cursor, no
	 * such column or no row.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		return cursor.getString(column_index);
	}

	public void newThreadToData() {
		try {
			// The Handler is created on the calling thread, which is the main thread when called
			// from onStart, so initLoadData runs there.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						initLoadData();
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			Thread compressThread = new Thread() {
				@Override
				public void run() {
					try {
						// If the request throws, applyStatus keeps its previous value, which is 0
						// on the first load.
						applyStatus = MyInfoService.applayMemberStatus(UserInfoActivity.this);
					} catch (Exception ex) {
					}
					handler.post(callBack);
				}
			};
			compressThread.start();
		} catch (Exception ex) {

		}
	}

	private void initLoadData() {
		// Any status other than these four leaves the label text unchanged.
		switch (applyStatus) {
		case 0:
			apply.setText("请申请认证");
			break;
		case 266:
			apply.setText("认证审核中");
			break;
		case 267:
			apply.setText("认证通过");
			break;
		case 268:
			apply.setText("认证失败，请重新申请认证");
			break;
		}
	}
}
