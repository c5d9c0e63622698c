/*
 * Fetches the server's version record on a worker thread. Once the result is posted back to the UI
 * thread, it is handed to VersionUpdateDialog. The screen reuses the phone-change layout, the form
 * hooks do nothing, and checkFormData always returns false.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.PhoneCommVersion;
import com.dorsara.platform.activity.VersionUpdateDialog;
import com.dorsara.system.activity.service.MyInfoService;
import com.valdafen.farmer_mobile.R;

public class CopyOfCheckVersionActivity extends JEREHBaseFormActivity {

	private PhoneCommVersion version;
	private String versionName;

	private VersionUpdateDialog updateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_changephone);

		newThreadToVersion();
	}

	/**
	 * 版本加载
	 */
	public void newThreadToVersion() {
		try {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						initVersion();
					} catch (Exception ex) {
						ex.printStackTrace();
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
					// The callback is posted even if checkApkVersion threw. In that case version
					// still holds the PhoneCommVersion constructed just before the call.
					handler.post(callBack);
				}
			};

			// 启动线程
			thread.start();

		} catch (Exception ex2) {
		}
	}

	private void initVersion() {
		updateAPP(version);
	}

	public void updateAPP(PhoneCommVersion version) {
		// The first call creates the dialog and initializes it with this version. Later calls only
		// show the existing dialog, so a version passed then is not used.
		if (updateDialog == null) {
			updateDialog = new VersionUpdateDialog();
			updateDialog.init(this, version);
		} else {
			updateDialog.show();
		}
	}

	private void loadVersion() {
		version = new PhoneCommVersion();
		version = MyInfoService.checkApkVersion(this);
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
	public void saveFormDataAsDraft(Integer type) {
	}

	@Override
	public boolean checkFormData() {
		return false;
	}

}
