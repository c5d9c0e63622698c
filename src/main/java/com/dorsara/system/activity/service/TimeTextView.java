/*
 * A TextView that, after startTime, disables itself and counts down from 60, showing the remaining
 * seconds, then shows "发送验证码" and becomes clickable again. A Timer fires every second on its own
 * thread and only sends an empty message. The handler, created with the view, changes the text and
 * enabled state on the thread that built the view.
 */
package com.dorsara.system.activity.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: Time TextView Component
 * 
 */
public class TimeTextView extends TextView{

	private Context ctx;
	
	/**时间值*/
	private int time; //时间值
	/**计时器*/
	private Timer timer;  //计时器
	/**计时器任务*/
	private TimerTask task;  //计时器任务
	
	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx = context;
		initView();
	}
	
	/**
	 * initialize.
	 */
	private void initView(){
		
	}
	
	/**
	 * begin to countdown.
	 */
	public void startTime(){
		// Reset on each start; the handler reads and decrements it.
		time = 60;
		this.setEnabled(false); 
		timer = new Timer();
		task = new TimerTask() {
				  @Override
				  public void run() {
				   handle.sendEmptyMessage(1);
				  }
				 };
		new PollingThread().start();
	}
	
	 /**
	 * a Thread to start the countdown timer.
	 * 
	 */
	class PollingThread extends Thread{
		/**
		 * schedule the countdown task every second.
		 */
		@Override
		public void run() {
			try {
				// First tick after 100 ms, then one every 1000 ms.
				timer.schedule(task, 100, 1000); // 启动计时器
			} catch (Exception e) {
				Log.e("CustServOrderRemindService", "获取订单数据出错");
			}
		}
	}
	
	public Handler handle = new Handler() {       
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The decrement in the else branch shows the value before lowering it, so the ticks
			// read 60s down to 1s and the 61st tick restores the label and stops the timer.
			if(time == 0){
				TimeTextView.this.setText("发送验证码");
				TimeTextView.this.setEnabled(true);
				timer.cancel(); // 取消计时器任务
			}else{
				TimeTextView.this.setText("重新获取（" +time-- +"s）");
			}
		}
	};

	
}
