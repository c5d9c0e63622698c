/*
 * Runs a listener's start() on a new background thread and, once it returns or throws, posts the
 * listener's setData() to a Handler created on the calling thread, so setData runs on that
 * thread's Looper. newThreadToOnlySub runs start() alone with no callback. Exceptions from start
 * and setData are printed; one raised while creating the Handler or thread, such as on a thread
 * without a Looper, is dropped and nothing runs.
 */
package com.dorsara.system.activity.entity;

import android.os.Handler;

public class TaskThread {

	private  OnThreadLintener onThreadLintener;
	
	public TaskThread(OnThreadLintener onThreadLintener){
		this.onThreadLintener = onThreadLintener;
	}
	
	public TaskThread(){
		
	}
	
	/**
	 * Uses the listener given to the constructor; after the no-argument constructor it is null,
	 * and start and setData each fail with a printed exception.
	 */
	public void newThreadToData(){
		try {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						onThreadLintener.setData();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						onThreadLintener.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}
	
	public void newThreadToData(final OnThreadLintener onThreadLintener2){
		try {
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						onThreadLintener2.setData();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						onThreadLintener2.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}
	
	public void newThreadToOnlySub(final OnThreadOnlySubLintener onThreadOnlySubLintener){
		try {
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						onThreadOnlySubLintener.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}
	
	/**监听器*/
	public static  interface OnThreadLintener{
		public void start();
		public void setData();
	}
	
	/**只执行子线程监听器*/
	public static  interface OnThreadOnlySubLintener{
		public void start();
	}
}
