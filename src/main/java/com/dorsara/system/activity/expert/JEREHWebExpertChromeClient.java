/*
 * Handles a WebView's browser-side callbacks and uses JavaScript alert text as a command channel.
 * Each message is matched by substring or exact text in a fixed order. A match becomes a native
 * screen transition, a reflective call on the share activity, or a background load that ends in a
 * share or picture-saving dialog. The share and picture flows store a key parsed from the message
 * in a field, fill a second field on a worker thread, then post back through a Handler to show the
 * dialog on the caller's thread. Confirm and prompt become native AlertDialogs, and page progress
 * drives the supplied ProgressBar.
 */
package com.dorsara.system.activity.expert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.ShareText;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.system.activity.shouye.JishouViewActivity;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Banners;
import com.dorsara.system.model.Driver;

import java.lang.reflect.Method;
import java.util.List;

public class JEREHWebExpertChromeClient extends WebChromeClient {
	private ProgressBar progressbar;
	private Dialog mDialog;
    private Context ctx;
    private JEREHConfirmPopWindow callBackWindow2;
    private DialogQQShareChioce dialogQQShareChioce;
    
    /**
     * Filled on the worker thread by newThreadToData and read on the Handler's thread by
     * initLoadData.
     */
    private List<Banners> lists; //下载图片
    private DialogSavePicture dialogSavePicture;
    
    /**
     * Filled on the worker thread by newThreadToDataShare and handed to the share dialog by
     * initLoadDataShare.
     */
    private ShareText share;
    /**
     * For example "12,3,5" makes bigPicture receive 12 and 5, and the dialog start at index 3.
     */
    private String pictureKey; //大图查看参数，逗号分隔，中间一项为图片索引
    //分享参数，逗号分隔，首项为id，末项为类型
    private String shareKey;
    
	
	/**
	 * Leaves ctx and the popup and dialog helpers unset, while the alert, share and picture paths
	 * all use them.
	 */
	public JEREHWebExpertChromeClient(ProgressBar progressbar) {
		this.progressbar = progressbar;
	}

	/**
	 * Builds the confirm popup and both dialogs up front, so the alert handlers can use them
	 * without creating them first.
	 */
	public JEREHWebExpertChromeClient(Context ctx, ProgressBar progressbar) {
        this.progressbar = progressbar;
        this.ctx = ctx;
        callBackWindow2 = new JEREHConfirmPopWindow();
        dialogSavePicture = new DialogSavePicture(ctx,ctx);
        dialogQQShareChioce = new DialogQQShareChioce(ctx,ctx);
    }
	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the space asked for, so a 5 MB request sets a 10 MB quota and leaves
		// headroom before the next request.
		quotaUpdater.updateQuota(requiredStorage * 2);
	}

	/* (non-Javadoc)
	 * 页面的alert会调用此方法，根据消息内容进行跳转
	 */
	@Override
	public boolean onJsAlert(WebView view, String url,String message,JsResult result) {
		// Branch order matters because most tests are substring checks: "callBack" also contains
		// "back", so it must be tested first or it would close the activity. A message containing
		// "share" anywhere is taken before the later branches. A null message falls through to the
		// popup at the end.
		if(message != null && message.indexOf("callBack")>=0){
			result.confirm();
		}else if(message!= null && message.indexOf("back")>=0){
			// Looks up a public exit(Integer) on the current share activity instance and calls it
			// with 1.
			execMethod((Object) WebviewShareActivity.getInstance(), "exit", Integer.valueOf(1));
			result.confirm();
		}else if(message!= null && message.indexOf("userInfo")>=0){
			if(ctx instanceof JEREHBaseActivity){
				// The text after the first comma is the profile id, so "userInfo,u7" gives "u7".
				// With no comma, indexOf is -1 and the whole message is passed.
				IMHelper.newIMHelper(ctx).goToProfile((JEREHBaseActivity)ctx, message.substring(message.indexOf(",")+1,message.length()));
			}else if(ctx instanceof android.support.v4.app.FragmentActivity){
				IMHelper.newIMHelper(ctx).goToProfile((android.support.v4.app.FragmentActivity)ctx, message.substring(message.indexOf(",")+1,message.length()));
			}
			result.confirm();
		}else if(message!= null && message.indexOf("driverDetail")>=0){
			// The text after the first colon is the id, so "driverDetail:15" gives "15". A
			// non-numeric id is only printed, and the screen still opens with a Driver whose id is
			// unset.
			String id=message.substring(message.indexOf(":")+1,message.length());
			Driver driver1 = new Driver();
			try {
				driver1.setId(Integer.valueOf(id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The Driver goes to the next screen through the shared static map under DRIVER_INFO
			// rather than through the intent.
			PlatformConstans.OBJECT_MAP.put("DRIVER_INFO", driver1);
			// The cast requires ctx to be a JEREHBaseActivity; any other context throws
			// ClassCastException here.
			ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx, JishouViewActivity.class, Constans.Animation.SLIDE_RIGHT); // 转到详情界面
			result.confirm();
		}else if(message!=null && message.equals("submitVedio")){
			ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx,SubVedioViewActivity.class,Constans.Animation.SLIDE_RIGHT);
			result.confirm();
		}else if(message!=null && message.equals("submitDynamic")){
			ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx, SubDynamicViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			result.confirm();
		}else if(message!=null && message.equals("submitQuestion")){
			// Casts to FragmentActivity, where the two branches above cast to JEREHBaseActivity.
			ActivityAnimationUtils.commonTransition((android.support.v4.app.FragmentActivity) ctx, SubQuestionViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			result.confirm();
		}else if(message != null && message.indexOf("share")>=0){
			// "share:42,1" stores "42,1" (id 42, type 1) and then starts the background lookup.
			shareKey = message.substring(message.indexOf(":")+1,message.length());
			newThreadToDataShare();
			result.confirm();
		}else if(message!=null && message.indexOf("subAnswer")>=0){//提交答案（QUESTIONID）
			String id = message.substring(message.indexOf(":")+1,message.length());
			// The question id is stored as the raw String, not parsed to a number.
			PlatformConstans.OBJECT_MAP.put("QUESTIONID", id);
			ActivityAnimationUtils.commonTransition((JEREHBaseActivity) ctx, SubQuestionAnswerViewActivity.class, Constans.Animation.SLIDE_RIGHT);
			result.confirm();
		}else if(message!=null && message.indexOf("bigPicture")>=0){
			// "bigPicture:12,3,5" stores "12,3,5", which both the worker thread and initLoadData
			// parse later.
			pictureKey = message.substring(message.indexOf(":")+1,message.length());
			newThreadToData();
			result.confirm();
		}else if(message!=null && message.indexOf("chat")>=0){
			String usern = message.substring(message.indexOf(":")+1,message.length());
			// Calls a public chat(String) on the share activity with the text after the first
			// colon.
			execMethodParam((Object) WebviewShareActivity.getInstance(), "chat", usern);
			result.confirm();
		}else{
			// Any other text, null included, is shown in the confirm popup with empty extra
			// arguments.
			callBackWindow2.init(ctx, message, ctx, "", "");
			result.confirm();
		}
		// Returning true stops the WebView from showing its own alert, and each branch confirms
		// the result so the page's script resumes.
		return true;
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}
	
	/**
	 * The Handler binds to the calling thread's Looper, so this must run on a thread that has one,
	 * as onJsAlert does. Without one, the constructor throws and the outer catch drops the request
	 * silently.
	 */
	public void newThreadToDataShare(){
        try {
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        initLoadDataShare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        //加载数据
                        int i = Integer.valueOf(shareKey.substring(shareKey.lastIndexOf(",")+1, shareKey.length()));
                        // Any other type leaves share as it was, and the dialog still opens with
                        // that earlier text.
                        if(i ==1){
                        	share = FindDetailExpertService.dailyInfoAction(ctx,Integer.valueOf(shareKey.substring(0, shareKey.indexOf(","))));
                        	// SHARELOG and SHAREID record the type and id of this share in the
                        	// shared static map.
                        	PlatformConstans.OBJECT_MAP.put("SHARELOG", 1);
                        	PlatformConstans.OBJECT_MAP.put("SHAREID", Integer.valueOf(shareKey.substring(0, shareKey.indexOf(","))));
                        }else if(i==2){
                        	share = FindDetailExpertService.questionInfoAction(ctx,Integer.valueOf(shareKey.substring(0, shareKey.indexOf(","))));
                        	PlatformConstans.OBJECT_MAP.put("SHARELOG", 2);
                        	PlatformConstans.OBJECT_MAP.put("SHAREID", Integer.valueOf(shareKey.substring(0, shareKey.indexOf(","))));
                        }
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing comma, a non-number or a service failure ends the thread here
                        // without posting, so no dialog appears.
                        return;
                    }
                    // Posting hands the dialog work back to the Handler's thread, because views
                    // must not be touched from this worker thread.
                    handler.post(callBack);
                }

            };
            t.start();
        } catch (Exception e) {
        }
    }
	
	/**
	 * The cast makes WebviewShareActivity the dialog's UI listener, so ctx must be that activity
	 * or a ClassCastException reaches the Runnable's catch.
	 */
	private void initLoadDataShare() {
        dialogQQShareChioce.setShareText(share);
        dialogQQShareChioce.setiUiListener((WebviewShareActivity)ctx);
        if (dialogQQShareChioce == null) {
        	dialogQQShareChioce = new DialogQQShareChioce(ctx, ctx);
        }
        dialogQQShareChioce.showDialog();
    }
	
	/**
	 * Same worker-then-Handler pattern as the share path, but it fills lists from the first and
	 * last items of pictureKey.
	 */
	public void newThreadToData(){
        try {
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        initLoadData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        //加载数据
                    	lists = FindDetailExpertService.bigPicture(ctx, Integer.valueOf(pictureKey.substring(0, pictureKey.indexOf(","))), Integer.valueOf(pictureKey.substring(pictureKey.lastIndexOf(",")+1, pictureKey.length())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    handler.post(callBack);
                }

            };
            t.start();
        } catch (Exception e) {
        }
    }
    private void loadData() {
	}
    /**
     * The start index is the text between the first and last comma, so "12,3,5" gives 3. With a
     * single comma that text is empty, and the NumberFormatException is caught by the posting
     * Runnable.
     */
    private void initLoadData() {
    	//展现下载图片的dialog
    	dialogSavePicture.setBannerses(lists);
    	dialogSavePicture.setIdx(Integer.valueOf(pictureKey.substring(pictureKey.indexOf(",")+1, pictureKey.lastIndexOf(","))));
        if (dialogSavePicture == null) {
            dialogSavePicture = new DialogSavePicture(ctx, ctx);
        }
        dialogSavePicture.showDialog();
    }
    /**
     * Same pattern with an empty load step: loadDataqq does nothing, exceptions there are ignored,
     * and the callback is always posted to show the share dialog.
     */
    public void newThreadToDataqq(){
        try {
            final Handler handler = new Handler();
            final Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        initLoadDataqq();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        //加载数据
                    	loadDataqq();
                    } catch (Exception e) {
                    }
                    handler.post(callBack);
                }

            };
            t.start();
        } catch (Exception e) {
        }
    }
    private void loadDataqq() {
	}
    private void initLoadDataqq() {
        if (dialogQQShareChioce == null) {
        	dialogQQShareChioce = new DialogQQShareChioce(ctx, ctx);
        }
        dialogQQShareChioce.showDialog();
    }
	/**
	 * getMethod finds only public methods, inherited ones included, that take exactly one Integer.
	 * A missing method, a null obj or an exception thrown by the target is printed and ignored.
	 */
	public void execMethod(Object obj, String methodName, Integer param) {
		try {
			Method method = obj.getClass().getMethod(methodName, Class.forName("java.lang.Integer"));
			// 方法的调用
			method.invoke(obj, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same reflective call for a method taking one String. Failures are printed, not thrown.
	 */
	public void execMethodParam(Object obj, String methodName, String param){
		try {
			Method method = obj.getClass().getMethod(methodName, Class.forName("java.lang.String"));
			// 方法的调用
			method.invoke(obj, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returning true tells the WebView the app owns the dialog. OK confirms, while Cancel or the
	 * cancel listener cancel, so each closing path resolves the result.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
		b.setTitle("温馨提示");
		b.setMessage(message);
		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result.confirm();
			}
		});
		b.setNeutralButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result.cancel();
			}
		});
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				result.cancel();
			}
		});
		// Consumes every key, so the back key cannot close the dialog and the page is not left
		// waiting on an unresolved result.
		b.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				Log.v("onJsConfirm", "keyCode=="+keyCode+"event="+event);
				return true;
			}
		});
		AlertDialog dialog = b.create();
		dialog.show();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, final JsPromptResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
		b.setTitle("温馨提示");
		b.setMessage(message);
		// Prefilled with the page's default value; OK returns whatever text the field holds.
		final EditText et = new EditText(view.getContext());
		et.setSingleLine();
		et.setText(defaultValue);
		b.setView(et);
		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result.confirm(et.getText().toString());
			}
		});
		b.setNeutralButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result.cancel();
			}
		});
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				result.cancel();
			}
		});
		b.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				Log.v("onJsPrompt", "keyCode=="+keyCode+"event="+event);
				return true;
			}
		});
		AlertDialog dialog = b.create();
		dialog.show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the round dialog is dismissed and nulled, so showRoundProcessDialog builds a
		// fresh one next time, and the bar is hidden.
		if (newProgress == 100) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
					mDialog = null;
				}
				progressbar.setVisibility(View.GONE);
		} else {
			// Loads that start again after finishing reshow the bar before updating it.
			if (progressbar.getVisibility() == View.GONE)
				progressbar.setVisibility(View.VISIBLE);
			progressbar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

	}

	@Override
	public void onRequestFocus(WebView view) {
		super.onRequestFocus(view);
	}

	/**
	 * Reuses the existing dialog while it is set and shows it only if it is hidden.
	 */
	public void showRoundProcessDialog(Context mContext, int layout) {
		if (mDialog == null) {
			mDialog = new AlertDialog.Builder(mContext).create();

		}
		if (!mDialog.isShowing()) {
			mDialog.show();
			// The content is set after show() because AlertDialog installs its own layout when
			// first shown, which would replace a view set earlier.
			mDialog.setContentView(layout);
		}
	}
	
}
