/*
 * Loads the member's verification record on a background thread, then on the main thread shows its
 * status and fills in a saved name and ID number. It hides the submit button while the record is
 * under review or approved. The ID photo comes back through onActivityResult and is previewed in
 * cardimg. The path is either resolved from a content URI or taken from the camera dialog's file.
 * checkFormData requires a name, an ID number and a photo. executeSubmitFormData uploads the photo
 * and, only if that succeeds, sends the verification with the address the upload returns.
 */
package com.dorsara.system.activity.wode;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorsara.platform.activity.ImageUtils;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.picpicker.utils.BitmapCache;
import com.dorsara.platform.ui.popwindow.DialogChatCameraChioce;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.entity.ApplyMember;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证：查看认证状态，填写姓名、身份证号、性别、身份背景并上传证件照片后提交审核
 */
public class ApplyGetActivity extends JEREHBaseFormActivity {
	private EditText name, cardId;
	private RadioButton isBoy, isIdentity;
	private Spinner bgtext;
	private ImageView cardimg;
	private DialogChatCameraChioce picDialog;
	/**
	 * File path of the chosen ID photo, null until one is picked or taken.
	 */
	private String path;
	/**
	 * Filled by the background load and read by initLoadData, which runs only after the load has
	 * finished.
	 */
	private ApplyMember applyMember;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_get);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "实名认证");
		name = (EditText) findViewById(R.id.name);
		cardId = (EditText) findViewById(R.id.cardId);
		isBoy = (RadioButton) findViewById(R.id.isBoy);
		isIdentity = (RadioButton) findViewById(R.id.isIdentity);
		bgtext = (Spinner) findViewById(R.id.bgtext);
		cardimg = (ImageView) findViewById(R.id.cardimg);
		cardimg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is created once and kept, because onActivityResult later asks it for
				// the camera file path.
				if (picDialog == null) {
					picDialog = new DialogChatCameraChioce(ApplyGetActivity.this, ApplyGetActivity.this);
				}
				picDialog.showDialog();
			}
		});
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onSubmitFormDataListener(3);
			}
		});
		newThreadToData();
	}

	private void newThreadToData() {
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				// Runs off the main thread. The record reaches the views through the Handler,
				// which was created on the main thread in onCreate.
				applyMember = MyInfoService.getapplayMember(ApplyGetActivity.this);
				handler.post(new Runnable() {
					public void run() {
						initLoadData();
					}
				});
			}
		}.start();
	}

	/** 266 审核中、267 已认证时不能再提交，268 认证失败可重新提交 */
	private void initLoadData() {
		// Any value other than the three codes shows the unverified text; for example "268" shows
		// the failure text and leaves submit visible.
		String statusid = StringUtil.formatString(applyMember.getStatusid());
		String text = "未认证";
		if (statusid.equals("266")) {
			text = "审核中";
		} else if (statusid.equals("267")) {
			text = "已认证";
		} else if (statusid.equals("268")) {
			text = "认证失败，请重新提交";
		}
		((TextView) findViewById(R.id.status)).setText(text);
		// Name and ID number are filled in only when the record has a name.
		if (applyMember.getName() != null) {
			name.setText(applyMember.getName());
			cardId.setText(StringUtil.formatString(applyMember.getCardid()));
		}
		findViewById(R.id.submit).setVisibility(statusid.equals("266") || statusid.equals("267") ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean checkFormData() {
		if (name.getText().toString().trim().equals("")) {
			commonToast("请输入姓名");
			return false;
		}
		if (cardId.getText().toString().trim().equals("")) {
			commonToast("请输入身份证号");
			return false;
		}
		if (path == null) {
			commonToast("请上传证件照片");
			return false;
		}
		return true;
	}

	/** 先上传证件照片，得到地址后提交认证 */
	@Override
	public void executeSubmitFormData() {
		List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();
		List<PhoneUploadFileInfo> fInfos = new ArrayList<PhoneUploadFileInfo>();
		PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
		// File type is the text after the last dot and the original name the text after the last
		// slash, so /sdcard/DCIM/a.jpg gives jpg and a.jpg.
		fInfo.setFileType(path.substring(path.lastIndexOf(".") + 1));
		fInfo.setOriginalName(path.substring(path.lastIndexOf("/") + 1));
		files.add(JEREHCommonStrTools.getFileInput(JEREHCommonStrTools.getBitmapToSub(path), 30));
		fInfos.add(fInfo);
		// result is the form's result field; if the upload code is not success, no verification
		// request is sent.
		result = RegisterControlService.submitImg(this, files, fInfos);
		if (!PlatformConstans.CodeFactroy.CODE_SUCCESS.equals(result.getResultCode())) {
			return;
		}
		// The upload's result object is used as the photo address. The identity and gender flags
		// are 1 when checked and 2 otherwise. The background value is the spinner position plus
		// one, so the first entry sends 1.
		result = MyInfoService.applayMember(this, cardId.getText().toString().trim(), name.getText().toString().trim(),
				isIdentity.isChecked() ? 1 : 2, isBoy.isChecked() ? 1 : 2, (String) result.getResultObject(),
				bgtext.getSelectedItemPosition() + 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick leaves path as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request code 188 is handled as a content URI, whose DATA column is queried for the file
		// path; an empty cursor leaves path unchanged.
		if (requestCode == 188) {
			Uri uri = BitmapCache.geturi(this, data);
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
		} else if (requestCode == 198 && new File(picDialog.getCarmePath()).exists()) {
			path = picDialog.getCarmePath();
		}
		// The preview shows the latest path, or the previous one if this result gave none.
		if (path != null) {
			cardimg.setImageBitmap(ImageUtils.getBitmapToSub(path));
		}
	}

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	@Override
	public void saveFormDataAsDraft(Integer tag) {
	}
}
