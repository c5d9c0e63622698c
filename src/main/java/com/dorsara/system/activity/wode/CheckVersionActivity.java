/*
 * Shows the installed app version and lets the user download a newer package. onCreate reads the
 * local version name and draws the screen with the upgrade button disabled. It then fetches the
 * server's version record on a worker thread and posts the result back to the UI thread. There
 * initVersion enables the button only if the server version is newer. Tapping the button starts
 * LoadApkService and hands a PhoneLocalFile, built from the server record, to the
 * DownloadFileService instance.
 */
package com.dorsara.system.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.activity.DeviceUtil;
import com.dorsara.platform.activity.DownloadFileService;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.PhoneCommVersion;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.service.LoadApkService;
import com.dorsara.system.activity.service.MyInfoService;
import com.valdafen.farmer_mobile.R;

public class CheckVersionActivity extends JEREHBaseFormActivity {

	private String versionName;

	private LinearLayout saveBtn;
	private TextView versionT;
	private PhoneCommVersion version;
	// 服务注册定义和启动
	private DownloadFileService downloadService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_version);
		versionName = DeviceUtil.getVersionName(this);
		downloadService = DownloadFileService.newInstance();
		initView();
		newThreadToVersion();
	}

	/**
	 * 版本加载
	 */
	public void newThreadToVersion() {
		try {
			// The Handler is created in onCreate on the main thread, so the callback posted
			// through it runs on the UI thread, where the views may be touched.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						initVersion();
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						loadVersion();
					} catch (Exception ex) {
					}
					// The callback is posted even when loadVersion throws, because that exception
					// is swallowed just above.
					handler.post(callBack);
				}
			};
			// 启动线程
			thread.start();
		} catch (Exception ex2) {
		}
	}

	private void initVersion() {
		if (version.getVersionName() != null) {
			if (isNew()) {
				saveBtn.setEnabled(true);
				((TextView) findViewById(R.id.bgBtnText)).setText("版本升级");
			} else {
				saveBtn.setEnabled(false);
				((TextView) findViewById(R.id.bgBtnText)).setText("已经是最新版本了");
			}
		}
	}

	private void loadVersion() {
		version = new PhoneCommVersion();
		version = MyInfoService.checkApkVersion(this);
	}

	private boolean isNew() {
		boolean bl = true;
		if (version != null && version.getVersionName() != null) {
			String[] vs0 = versionName.split("[.]");
			String[] vs1 = version.getVersionName().split("[.]");
			for (int i = 0; i < vs0.length && i < vs1.length; i++) {
				int i0 = Integer.valueOf(vs1[i]);
				int i1 = Integer.valueOf(vs0[i]);
				if (i0 > i1) {
					return bl;
				} else if (i0 < i1) {
					return false;
				}
			}
			if (vs1.length > vs0.length) {
				return bl;
			}
		}
		return false;
	}

	private void initView() {
		((TextView) findViewById(R.id.top_title)).setText("版本更新");
		versionT = (TextView) findViewById(R.id.version);
		saveBtn = (LinearLayout) findViewById(R.id.save_);

		// This local variable shadows the version field; it holds only the installed version name.
		String version = DeviceUtil.getVersionName(this);
		versionT.setText(Html.fromHtml("e田版本号："
				+ "<font color='#FF9200'>" + version + " </font>"));
		// The button stays disabled until initVersion finds a newer server version.
		saveBtn.setEnabled(false);
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadApp();
			}
		});

	}

	private void loadApp() {
		Intent intent = new Intent(this, LoadApkService.class);
		startService(intent);
		downloadApk();
	}

	public void downloadApk() {
		try {
			if (isNetworkConnected()) {
				// Reads the version fetched by loadVersion; the button that leads here is enabled
				// only after that fetch has been handled.
				PhoneLocalFile localFile = saveLocalFileDB();
				// The "-1_" key prefix uses the same -1 that is set as the download index just
				// below.
				Constans.Cache.downFileMap.put("-1_" + localFile.getFileId(),
						localFile);
				downloadService.setDownloadFileIndex(-1);
				downloadService.setContext(this);
				downloadService.setAction(Constans.Broadcast.BROADCAST_ACTION_DOWNLOAD_PROCESS);
				downloadService.setDownloadType(Constans.DownloadType.DT_PROTOCAL);
				downloadService.download(localFile);
			} else {
				Toast.makeText(this,
						getString(R.string.control_server_error),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private boolean isNetworkConnected() {
		return DeviceUtil.isNetworkConnected(this);
	}

	/**
	 * 构建待下载安装包的本地文件信息
	 */
	private PhoneLocalFile saveLocalFileDB() {
		// Builds the download record in memory and returns it. bizId and fileId both come from the
		// attachment detail id. The target path is the external storage root plus
		// /etian/etian_apk_<server version>.apk.
		PhoneLocalFile localFile = new PhoneLocalFile();
		localFile.setBizId(JEREHCommNumTools.getFormatInt(version
				.getAttachmentDetailId()));
		localFile.setEncrypted(0);
		localFile.setFileId(JEREHCommNumTools
				.getFormatInt(version.getAttachmentDetailId()));
		localFile.setBizType("apk");
		localFile.setFileType("apk");
		localFile.setDownPath(version.getPathName());
		localFile.setFileName("etian_apk_" + version.getVersionName() + ".apk");
		localFile.setFilePath(Environment.getExternalStorageDirectory()
				+ "/etian/" + localFile.getFileName());
		localFile.setState(0);
		localFile.setIsFile(false);
		localFile.setTotalLength(version.getFileSize());

		return localFile;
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

	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer type) {
	}

	public PhoneCommVersion getVersion() {
		return version;
	}

	public void setVersion(PhoneCommVersion version) {
		this.version = version;
	}
}
