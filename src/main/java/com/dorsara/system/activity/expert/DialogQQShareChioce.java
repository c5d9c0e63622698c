/*
 * Bottom sheet offering four share targets for one ShareText. The first two buttons go through
 * onShareClickListener, which sets the text's type to 1 or 0, publishes it under "SHARETEXT" in
 * PlatformConstans.OBJECT_MAP and calls ShareWeinXinActivity.share(). The last two call qqShare,
 * which builds a QQShare bundle and passes it to the application's Tencent instance with
 * iUiListener as the result callback. setShareText must run before any button is pressed.
 * newThreadToDataShare reports a share to FindDetailExpertService on a worker thread, with the
 * service call chosen by the text's type.
 */
package com.dorsara.system.activity.expert;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.ShareText;
import com.dorsara.platform.activity.ShareWeinXinActivity;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.BaseDialog;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;

import java.lang.reflect.Method;

/**
 * QQ空间分享底bu
 */
public class DialogQQShareChioce extends BaseDialog implements DialogInterface {

	public float alpha = PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA;

	private View view;

	private Context ctx;

	private ShareText shareText;

	private Object activity;
	
	private IUiListener iUiListener;

	/** 显示弹出框 */
	public void showDialog() {
		// The window is shown before its content and attributes are set; ColorDrawable(0) is fully
		// transparent, so only the inflated layout paints a background, and MATCH_PARENT stretches
		// the sheet across the screen width.
		show();
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.getWindow().setContentView(createView());
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}
	
	public DialogQQShareChioce(Context context, Object activity) {
		super(context);
		ctx = context;
		this.activity = activity;
		initWindowAlpha();
	}

	// 把页面填充到dialog中
	public View createView() {
		// The view and its listeners are built on the first call and reused by later showDialog
		// calls.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_chioce_wxqq, null);
			view.findViewById(R.id.share1).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Share buttons hide the dialog rather than dismiss it; only cancelBtn
							// and reflectMethod dismiss.
							hide();
							onShareClickListener(1);

						}
					});

			view.findViewById(R.id.share2).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							hide();
							// An ActivityNotFoundException from starting the share is dropped,
							// leaving the dialog hidden with nothing shared.
							try {
								onShareClickListener(2);
							} catch (ActivityNotFoundException e) {
							}
						}
					});

			view.findViewById(R.id.share3).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							hide();
							try {
								qqShare(1);
							} catch (ActivityNotFoundException e) {
							}
						}
					});
			
			view.findViewById(R.id.share4).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hide();
					try {
						qqShare(2);
					} catch(ActivityNotFoundException e) {
						
					}
					
				}
			});
			/**取消分享**/
			view.findViewById(R.id.cancelBtn).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dismiss();
						}
					});

		}
		return view;
	}
		
	/**
	 * Calls the host activity's public onShareClickListener(Integer) with tag; any lookup or call
	 * failure is printed, and the dialog is dismissed either way.
	 */
	public void reflectMethod(Integer tag) {
		try {
			Method cMethod = activity.getClass().getMethod("onShareClickListener", Class.forName("java.lang.Integer"));
			cMethod.invoke(activity, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}
	

	
	private void qqShare(int flag) {
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, shareText.getTitle());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareText.getContent());
		// A null or empty target URL or image URL falls back to the same logo path under the
		// configured "sys.url.root".
		if(shareText.getUrl() != null && !shareText.getUrl().equals("")) {
			params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareText.getUrl());
		} else {
			params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, SystemConfig.get("sys.url.root")+ "/Upload/upload/lovol_icon/farm_logo.png");//这条分享消息被好友点击后的跳转URL。
		}
		if(shareText.getImg() != null && !shareText.getImg().equals("")) {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareText.getImg());
		} else {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, SystemConfig.get("sys.url.root")+ "/Upload/upload/lovol_icon/farm_logo.png");//分享图片的URL或者本地路径
		}
		
		// Flag 2 adds the QZone auto-open extra; any other flag shares with the default settings.
		switch (flag) {
		case 2:
			params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
			break;

		default:
			break;
		}
		// The cast requires ctx to be a JEREHBaseActivity; any other context throws
		// ClassCastException here.
		CustomApplication.getInstance().getmTencent().shareToQQ((JEREHBaseActivity) ctx, params, iUiListener);
	}

	/***
	 * 分享监听器 分享内容
	 * 1微信分享 2朋友圈分享
	 */
	public void onShareClickListener(Integer integer) {
		ShareWeinXinActivity shareWeinXinActivity = new ShareWeinXinActivity(
				ctx);
		switch (integer) {
		case 1:
			shareText.setType(1);
			PlatformConstans.OBJECT_MAP.put("SHARETEXT", shareText);
			shareWeinXinActivity.share();
			break;
		case 2:
			shareText.setType(0);
			PlatformConstans.OBJECT_MAP.put("SHARETEXT", shareText);
			shareWeinXinActivity.share();
			break;
		default:
			break;
		}
	}

	public void share() {

	}

	public ShareText getShareText() {
		return shareText;
	}

	/**
	 * The passed object itself is stored, and its content is stripped of HTML in place, so the
	 * caller's ShareText changes too.
	 */
	public void setShareText(ShareText shareText) {
		this.shareText = shareText;
		this.shareText.setContent(StringUtil.filterHtml(shareText.getContent()));
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void newThreadToDataShare() {
		try {
			Thread thread = new Thread() {

				@Override
				public void run() {
					try {
						// Types 1 and 2 choose the service call; type 0, which
						// onShareClickListener sets for the second button, matches no case and
						// nothing is sent, and exceptions from the call are dropped.
						switch (shareText.getType()) {
						case 1:
							FindDetailExpertService.shareDailyAction(ctx,
									shareText.getId());
							break;
						case 2:
							FindDetailExpertService.shareQuestionAction(ctx,
									shareText.getId());
							break;

						default:
							break;
						}
					} catch (Exception e) {
					}
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	public IUiListener getiUiListener() {
		return iUiListener;
	}

	public void setiUiListener(IUiListener iUiListener) {
		this.iUiListener = iUiListener;
	}
	
	

}
