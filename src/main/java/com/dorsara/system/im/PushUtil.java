/*
 * Turns incoming instant messages into system notifications while the app is in the background. A
 * single instance is created when the class loads and registers itself with MessageEvent. update
 * passes each non-null TIMMessage to PushNotify, which filters the message and then looks up a
 * title asynchronously: a group name for senders containing "@", a nickname otherwise. The
 * notification is posted from that lookup's callback. getInstance re-applies the offline push
 * settings on every call, and reset removes the notification under the same id that PushNotify
 * posts with.
 */
package com.dorsara.system.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dorsara.system.activity.MainActivity;
import com.fenlarix.im.IMContext;
import com.fenlarix.im.presentation.event.MessageEvent;
import com.fenlarix.im.timchat.model.CustomMessage;
import com.fenlarix.im.timchat.model.Message;
import com.fenlarix.im.timchat.model.MessageFactory;
import com.fenlarix.im.timchat.utils.Foreground;
import com.valdafen.farmer_mobile.R;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PushUtil implements Observer {

	//构造推送通知

	private static int pushNum = 0;
	
	/**
	 * Both branches of PushNotify post with id 1 and reset cancels this id, so each new
	 * notification replaces the previous one instead of stacking, and one cancel clears it.
	 */
	private final int pushId = 1;
	
	/**
	 * Created eagerly, so the constructor's observer registration happens when the class loads,
	 * before any getInstance call.
	 */
	private static PushUtil instance = new PushUtil();
	
	private PushUtil(){
		//注册消息监听
		MessageEvent.getInstance().addObserver(this);
	}
	
	/**
	 * Every call rebuilds and re-applies the offline push settings before returning the shared
	 * instance, so repeated calls reapply the same configuration.
	 */
	public static PushUtil getInstance(){
		//设置推送的声音
		Uri notifyMusic = Uri.parse("android.resource://"+"com.valdafen.farmer_mobile"+"/"+2131034113);
		//离线推送配置
		TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
		//开启离线推送
		settings.setEnabled(true);
		//设置c2c离线推送声音
		settings.setC2cMsgRemindSound(notifyMusic);
		TIMManager.getInstance().configOfflinePushSettings(settings);
		
		return instance;
	}
	
	/**
	 * The filters run in order and each returns early: null message, app in foreground,
	 * conversation type other than Group or C2C, own message, receive option ReceiveNotNotify, and
	 * custom messages. Only after all of them pass is the sender resolved and a notification
	 * posted from the lookup callback.
	 */
	private void PushNotify(TIMMessage msg){
		if(msg == null)
			return;
		if(Foreground.get().isForeground())return;//处于聊聊内
		if(msg.getConversation().getType() == TIMConversationType.Group ||
				msg.getConversation().getType() == TIMConversationType.C2C){//群消息和C2c消息
			if(msg.isSelf())return;//本人发的消息
			if(msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify)return;//不推送消息
			if(MessageFactory.getMessage(msg) instanceof CustomMessage)return;//自定义消息

			Message message = MessageFactory.getMessage(msg);
			if(message!=null){
				final String senderStr = message.getSender();
				
				// A sender containing "@" is looked up as a group and titled with the group name;
				// any other sender is looked up as a user profile and titled with its nickname.
				if(senderStr.contains("@")){

					ArrayList<String> groupList = new ArrayList<String>();
					groupList.add(senderStr);
					
					TIMGroupManager.getInstance().getGroupDetailInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
						
						@Override
						public void onSuccess(List<TIMGroupDetailInfo> result) {
							
							// An empty result posts nothing, and several entries would each
							// overwrite the same id-1 notification in turn.
							for(TIMGroupDetailInfo res : result){
								String tital = res.getGroupName();
								String contentStr = message.getSummary(); //内容
								
								
								
								NotificationManager mNotificationManager = (NotificationManager) IMContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);  //得到一个NotificationManager对象。
								NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(IMContext.getContext());  //创建消息对象
								Intent notificationIntent = new Intent(IMContext.getContext(), MainActivity.class); //点击通知时转移内容
								// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the
								// front and clears activities above it, instead of stacking a new
								// instance.
								notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								// Both branches use request code 0 with no flags for the same
								// MainActivity intent, so they share one PendingIntent.
								PendingIntent intent = PendingIntent.getActivity(IMContext.getContext(), 0, notificationIntent, 0);         //设置pendingintent
								mBuilder.setContentTitle(tital)  //设置通知栏标题
								.setContentText(contentStr) //设置通知栏显示内容
								.setContentIntent(intent) //设置通知栏点击意图
								.setTicker(tital+":"+contentStr) //通知首次出现在通知栏，带上升动画效果的
								.setWhen(System.currentTimeMillis())  //通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
								.setDefaults(Notification.DEFAULT_ALL) //使用默认的声音、振动与指示灯
								.setSmallIcon(R.drawable.push);
								Notification notify = mBuilder.getNotification();
								mNotificationManager.notify(1, notify);   //参数一：唯一的通知标识；参数二：通知消息。
								// Only the group branch bumps the unread count through IMHelper;
								// the personal branch below posts without it.
								IMHelper.newIMHelper(IMContext.getContext()).newMessageCount();
							}
						}
						
						@Override
						public void onError(int code, String desc) {
							Log.e("", desc);
						}
					});

				}else{
					//个人

					List<String> users = new ArrayList<String>();
					users.add(senderStr);
					
					TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
						
						@Override
						public void onError(int code, String desc) {
							Log.e("", "");
						}
						
						@Override
						public void onSuccess(List<TIMUserProfile> result) {
							for(TIMUserProfile res : result){
								String tital = res.getNickName();
								String contentStr = message.getSummary(); //内容
								
								NotificationManager mNotificationManager = (NotificationManager) IMContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);  //得到一个NotificationManager对象。
								NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(IMContext.getContext());  //创建消息对象
								Intent notificationIntent = new Intent(IMContext.getContext(), MainActivity.class); //点击通知时转移内容
								notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								PendingIntent intent = PendingIntent.getActivity(IMContext.getContext(), 0, notificationIntent, 0);         //设置pendingintent
								mBuilder.setContentTitle(tital)  //设置通知栏标题
								.setContentText(contentStr) //设置通知栏显示内容
								.setContentIntent(intent) //设置通知栏点击意图
								.setTicker(tital+":"+contentStr) //通知首次出现在通知栏，带上升动画效果的
								.setWhen(System.currentTimeMillis())  //通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
								.setDefaults(Notification.DEFAULT_ALL) //使用默认的声音、振动与指示灯
								.setSmallIcon(R.drawable.push);
								Notification notify = mBuilder.getNotification();
								mNotificationManager.notify(1, notify); 
							}
						}
					});
				}
			}
			
		}
	}
	public static void resetPushNum(){
		pushNum = 0;
	}
	
	/**
	 * Cancels the id PushNotify posts under, removing whichever message notification is currently
	 * shown.
	 */
	public void reset(){
		NotificationManager nm = (NotificationManager) IMContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);  //得到一个NotificationManager对象。
		
		nm.cancel(this.pushId);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Events from other observables are ignored, and data is cast to TIMMessage, so
		// MessageEvent must deliver either a TIMMessage or null.
		if (observable instanceof MessageEvent){
			TIMMessage msg = (TIMMessage)data;
			if(msg!=null){
				PushNotify(msg);
			}
		}
	}

}
