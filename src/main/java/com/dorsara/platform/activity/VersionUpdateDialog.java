/*
 * Shows a dialog without a title that describes a new app version and offers cancel or update. On
 * update, it starts LoadApkService and hands a PhoneLocalFile describing the APK to a
 * DownloadFileService. init must run before show, dismiss or setProcess, because it creates the
 * dialog and views. The view is inflated once and reused, so a later init call does not refresh
 * the description text.
 */
package com.dorsara.platform.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.LoadApkService;
import com.valdafen.farmer_mobile.R;

public class VersionUpdateDialog implements View.OnClickListener{
	
	private Context mContext;
	private Dialog dialog;
	private View view;
	private TextView versionDesc;
	private TextView cancelBtn;
	private TextView confirmBtn;
	private TextView time; //最新版本发布的日期
	private TextView size; //最新版本APK的大小
	private ProgressBar processBar;
	private LinearLayout updateBtnGroup;
	
	private PhoneCommVersion version;
	private DownloadFileService downloadService;
	

	/**
	 * Each call replaces the context, version and download service. On the second and later calls,
	 * only the window setup and show are repeated.
	 */
	public void init(Context ctx, PhoneCommVersion version) {
		mContext = ctx;
		this.version = version;
		downloadService = DownloadFileService.newInstance();
		
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(
					R.layout.dialog_version_update_layout, null);

			versionDesc = (TextView) view.findViewById(R.id.version_desc);
			cancelBtn = (TextView) view.findViewById(R.id.update_btn_cancel);
			confirmBtn = (TextView) view.findViewById(R.id.update_btn_confirm);
			processBar = (ProgressBar) view.findViewById(R.id.file_download_pb);
			updateBtnGroup = (LinearLayout) view.findViewById(R.id.update_btn_group);
			time = (TextView) view.findViewById(R.id.time); 
			size = (TextView) view.findViewById(R.id.size);
			
			// A null description is replaced with "" on the version object itself.
			if(this.version.getVersionDesc() == null){
				this.version.setVersionDesc("");
			}
			versionDesc.setText(this.version.getVersionDesc());
			
			cancelBtn.setOnClickListener(this);
			confirmBtn.setOnClickListener(this);
			processBar.setVisibility(View.GONE);
		}
		if (dialog == null)
			dialog = new Dialog(ctx);
		// Dialog needs the window feature requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(view);

		Window win = dialog.getWindow();
		// A horizontal padding of 10 with MATCH_PARENT width gives a dialog that fills almost the
		// full screen width.
		win.getDecorView().setPadding(10, 0, 10, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		win.setAttributes(lp);
		// Touches outside do not close the dialog, so the user has to press one of the buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.update_btn_cancel:
				//不再更新
				Constans.Cache.SHOW_VERSION_DIALOG_THIS_PERIOD = false;
				dismiss();
				break;
			case R.id.update_btn_confirm:
				// show() undoes this swap, making the buttons visible again and hiding the bar.
				updateBtnGroup.setVisibility(View.GONE);
				processBar.setVisibility(View.VISIBLE);
				
				Intent intent = new Intent(mContext, LoadApkService.class);
				mContext.startService(intent);
				 
				downloadApk();
				dismiss();
				break;
		}
	}
	
	public void downloadApk(){
		try {
			// With no network, a long toast is shown. Any exception, including a failed id parse,
			// shows the same message as a short toast.
			if (this.isNetworkConnected()) {
				// 构建APK对应的本地文件实体
				PhoneLocalFile lf = saveLocalFileDB();

				// The key is "-1_" plus the file id, matching the index of -1 set next. For
				// example, file id 57 gives "-1_57".
				Constans.Cache.downFileMap.put(-1 + "_" + lf.getFileId(), lf);
				downloadService.setDownloadFileIndex(-1);
				downloadService.setContext(mContext);
				downloadService
						.setAction(Constans.Broadcast.BROADCAST_ACTION_DOWNLOAD_PROCESS);
				downloadService.setDownloadType(Constans.DownloadType.DT_PROTOCAL);
				downloadService.download(lf);
			} else {
				Toast.makeText(mContext,
						mContext.getString(R.string.control_server_error), Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext,
					mContext.getString(R.string.control_server_error), Toast.LENGTH_SHORT)
					.show();
		}
		
	}
	
	/**
	 * 构建一条对应着APK信息的本地文件数据
	 * @return
	 */
	private PhoneLocalFile saveLocalFileDB() {
		PhoneLocalFile file = new PhoneLocalFile();
		// Integer.valueOf throws on a non-numeric id, and downloadApk catches it. The same id is
		// used for both bizId and fileId.
		file.setBizId(JEREHCommNumTools.getFormatInt(Integer.valueOf(version.getAttachmentDetailId())));
		file.setEncrypted(0);
		file.setFileId(JEREHCommNumTools.getFormatInt(Integer.valueOf(version.getAttachmentDetailId())));
		file.setBizType("apk");
		file.setFileType("apk");
		file.setDownPath(version.getPathName());
		
		// For example, versionName "2.1" gives "etian_apk_2.1.apk", saved under the external
		// storage directory in /etian/.
		file.setFileName("etian_apk_"+version.getVersionName()+".apk");
		
		file.setFilePath(Environment.getExternalStorageDirectory() + "/etian/"
				 + file.getFileName());
		file.setState(0);
		file.setIsFile(false);

		file.setTotalLength(version.getFileSize());
		return file;
	}
	
	/**
	 * 设置进度
	 * 
	 * @param process
	 */
	public void setProcess(int process){
		// processBar exists only after init.
		processBar.setProgress(process);
	}
	
	public void dismiss() {
		dialog.dismiss();
	}
	
	public void show(){
		dialog.show();
		updateBtnGroup.setVisibility(View.VISIBLE);
		processBar.setVisibility(View.GONE);
	}
	
	private boolean isNetworkConnected() {
		return DeviceUtil.isNetworkConnected(mContext);
	}

	public PhoneCommVersion getVersion() {
		return version;
	}

	public void setVersion(PhoneCommVersion version) {
		this.version = version;
	}
	
}
