/*
 * Runs file downloads on a shared pool of 10 threads through a single instance created eagerly.
 * download wraps each file in a FileDownloader task. When the task runs, it builds a
 * DownloadHelper with the stored context and picks a download method from downloadType.
 */
package com.dorsara.platform.activity;

import android.content.Context;

import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.constans.Constans;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadFileService {
	/**
	 * 线程数 
	 */
	private static final int THREAD_NUM_INIT = 10;
	
	private static ExecutorService service;
	/**
	 * 下载服务实例
	 */
	private static DownloadFileService instance = new DownloadFileService();
		
	private Context mContext;
	
	private Timer timer;
	/**
	 * 正在下载文件的序号
	 */
	private int downloadFileIndex = 0;
	
	private String action;
	// 0:普通下载  1:按传输协议下载  2:带进度下载
	private int downloadType = Constans.DownloadType.DT_NORMAL;
	
	public static DownloadFileService newInstance(){
		return instance;
	}
	
	private DownloadFileService(){
		timer = new Timer(true);
		service = Executors.newFixedThreadPool(THREAD_NUM_INIT);
	}
	
	public void download(PhoneLocalFile file){
		try
        {
            FileDownloader d = new FileDownloader(file);
            // After stop shuts the pool down, the next download creates a fresh pool; any
            // exception while queuing is swallowed.
            if (service.isShutdown()) {
            	service = Executors.newFixedThreadPool(THREAD_NUM_INIT);
            }
            service.execute(d);
        }catch(Exception e){
        	
        }
	}
	
	public void stop(){
		// shutdownNow interrupts running downloads and drops queued ones.
		service.shutdownNow();
	}


	public Context getContext() {
		return mContext;
	}
	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 下载线程
	 *
	 */
	class FileDownloader implements Runnable{
		private PhoneLocalFile mDownFile;
		private TimerTask timerTask;

		
		public FileDownloader(PhoneLocalFile file){
			this.mDownFile = file;
		}

		
		@Override
		public void run() {
			// Context, download type and action are read when the task runs, not when it is
			// queued, so changing them after download affects tasks still waiting in the pool.
			DownloadHelper helper = new DownloadHelper(getContext(),mDownFile);
			/**
			 *  按传输协议下载
			 */
			if(getDownloadType() == Constans.DownloadType.DT_PROTOCAL){
				// When the action formats to an empty string, the default download-progress
				// broadcast action is used instead.
				helper.httpDownloadWithTransferProtocol(getContext(),
						"".equals(JEREHCommonStrTools.getFormatStr(getAction()))?Constans.Broadcast.BROADCAST_ACTION_DOWNLOAD_PROCESS:getAction());
			}else if(getDownloadType() == Constans.DownloadType.DT_NORMAL){
				/**
				 * 系统默认下载
				 */
				helper.httpDownloadFile();
			}else if(getDownloadType() == Constans.DownloadType.DT_PROCESS){
				// A download type other than these three makes the task do nothing.
				helper.httpDownloadFileWithProcess();
			}
			
		}
		
	}


	public int getDownloadFileIndex() {
		return downloadFileIndex;
	}


	public void setDownloadFileIndex(int downloadFileIndex) {
		this.downloadFileIndex = downloadFileIndex;
	}


	public String getAction() {
		return action;
	}


	public void setAction(String action) {
		this.action = action;
	}


	public static ExecutorService getService() {
		return service;
	}


	public static void setService(ExecutorService service) {
		DownloadFileService.service = service;
	}


	public int getDownloadType() {
		return downloadType;
	}


	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}
}
