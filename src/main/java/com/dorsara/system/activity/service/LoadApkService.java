/*
 * Shows a status-bar notification for a download, updates it with progress and launches an
 * installer when the download completes. onCreate registers a receiver for the download-progress
 * broadcast and posts the first notification under id 1. Each broadcast looks up the file in
 * Constans.Cache.downFileMap under "-1_" plus its file id and passes it through mHandler, which
 * either redraws the progress bar or switches the notification to its finished form. onDestroy
 * unregisters the receiver, and stopSelf ends the service once the install screen is started.
 */
package com.dorsara.system.activity.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.dorsara.platform.activity.DeviceUtil;
import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.farmer_mobile.R;

import java.io.File;

public class LoadApkService extends Service {

	private DownloadApkProcessReceiver receiver;
	private NotificationManager mNotificationManager;
	private Notification notification;
	/**
	 * Makes sure the installer is started only once, even if more broadcasts at 100% arrive.
	 */
	private boolean isSuccess;

    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new DownloadApkProcessReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constans.Broadcast.BROADCAST_ACTION_DOWNLOAD_PROCESS);
		// Registered on the application context, so the unregister in onDestroy must use that same
		// context.
		getApplicationContext().registerReceiver(receiver, filter);

		initView();
	}

	/**
	 * 初始化状态栏通知
	 */
	private void initView() {
		String ns = Context.NOTIFICATION_SERVICE;
		// 获取状态通知栏管理
		mNotificationManager = (NotificationManager) getSystemService(ns);

		int icon = R.drawable.logo;
		CharSequence tickerText = "开始下载";
		long when = System.currentTimeMillis();

		notification = new Notification(icon, tickerText, when);
		// An ongoing notification cannot be swiped away while the download runs.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.noti_load_apx);
		contentView.setTextViewText(R.id.fileName, "e田科技");
		notification.contentView = contentView;

		// An empty intent gives the progress notification a tap target that carries no action.
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		notification.contentIntent = contentIntent;
		// 把指定ID的通知持久的发送到状态条上
		mNotificationManager.notify(1, notification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getApplicationContext().unregisterReceiver(receiver);
	}

	class DownloadApkProcessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Constans.Broadcast.BROADCAST_ACTION_DOWNLOAD_PROCESS)) {
				int fileId = intent.getIntExtra("fileId", 0);
				// Only files cached under the "-1_" prefix are handled; for example, fileId 7 is
				// looked up as "-1_7".
				if (Constans.Cache.downFileMap.containsKey("-1_" + fileId)) {
					PhoneLocalFile localFile = Constans.Cache.downFileMap
							.get("-1_" + fileId);

					Message msg = mHandler.obtainMessage();
					msg.what = 0;
					msg.obj = localFile;
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// A fresh object, so getProcess below still works when msg.what is not 0.
			PhoneLocalFile localFile = new PhoneLocalFile();
			try {
				if (msg.what == 0) {
					localFile = (PhoneLocalFile) msg.obj;
					if (localFile.getProcess() >= 100) {
						// At 100% the notification becomes dismissable, the custom progress layout
						// is dropped, and tapping it opens the installer intent.
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.contentView = null;
						Intent intent = DeviceUtil.installApk2(
								LoadApkService.this, new File(localFile
										.getFilePath()));
						PendingIntent contentIntent = PendingIntent
								.getActivity(LoadApkService.this, 0, intent, 0);
						notification.setLatestEventInfo(LoadApkService.this,
								"下载完成", "文件已下载完毕", contentIntent);
					} else {
						// Below 100%, the cache entry is removed on each update before the
						// progress text and bar are redrawn.
						Constans.Cache.downFileMap.remove("-1_"
								+ localFile.getFileId());
						RemoteViews contentView = notification.contentView;
						contentView.setTextViewText(R.id.rate, "下载中···"
								+ localFile.getProcess() + "%");
						// 更新进度条
						contentView.setProgressBar(R.id.file_download_pb, 100,
								localFile.getProcess(), false);
					}
				}

				mNotificationManager.notify(1, notification);
				if (localFile.getProcess() >= 100 && !isSuccess) {
					isSuccess = true;
					Intent intent = DeviceUtil.installApk2(
							LoadApkService.this, new File(localFile
									.getFilePath()));
					// NEW_TASK is required because the activity is started from a Service rather
					// than an Activity context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					LoadApkService.this.startActivity(intent);
					stopSelf();//下载成功,停止服务
				}

				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
