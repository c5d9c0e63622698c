/*
 * Shows one driver's detail page. The Driver comes from the shared OBJECT_MAP under DRIVER_INFO,
 * or is an empty Driver when that key is absent. Background jobs then fetch the driver's work
 * detail and collect state, and record a view action. Each fetch follows one pattern: a worker
 * thread fills a field (wd, shoucang or result), then posts a Runnable to a Handler made on the UI
 * thread, and that Runnable reads the field and updates the views. The collect toggle on
 * ll_shoucang reads isShouCang to pick delete or add, and callBack flips it only when the server
 * reports success.
 */
package com.dorsara.system.activity.shouye;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.view.DriverMachinesListView;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.GotoWorkDetail;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.JishouAreaCopyActivity;
import com.valdafen.farmer_mobile.JishouPingjiaAllActivity;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class JishouViewActivity extends JEREHBaseFormActivity implements OnClickListener{
	private SharedPreferences sp;
	TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,
	privceunit,tv_shoucang;
	CircularImage headImg;
	ImageView renzheng,iv_shoucang;
	Driver driver;
	GotoWorkDetail wd;
	private DriverMachinesListView listView;
	RelativeLayout relistView;
	RatingBar room_ratingbar;
	LinearLayout ll_shoucang;
	/**
	 * Starts true, so until initShoucangInfo has run, a tap on ll_shoucang takes the delete branch
	 * in loadShouCang.
	 */
	Boolean isShouCang=true;
	/**
	 * Written on a worker thread by loadShoucangInfoData. Any non-empty value is read by
	 * initShoucangInfo as already collected.
	 */
	String shoucang="";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_info);
		this.commHiddenKeyboard();
		sp = this.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		t1 = (TextView)this.findViewById(R.id.t1);
		t2 = (TextView)this.findViewById(R.id.t2);
		t3 = (TextView)this.findViewById(R.id.t3);
		t4 = (TextView)this.findViewById(R.id.t4);
		t5 = (TextView)this.findViewById(R.id.t5);
		t6 = (TextView)this.findViewById(R.id.t6);
		t7 = (TextView)this.findViewById(R.id.t7);
		t8 = (TextView)this.findViewById(R.id.t8);
		t9 = (TextView)this.findViewById(R.id.t9);
		t10 = (TextView)this.findViewById(R.id.t10);
		t11 = (TextView)this.findViewById(R.id.t11);
		t12 = (TextView)this.findViewById(R.id.t12);
		privceunit = (TextView)this.findViewById(R.id.privceunit);
		tv_shoucang=(TextView)this.findViewById(R.id.tv_shoucang);
		iv_shoucang=(ImageView)this.findViewById(R.id.iv_shoucang);
		renzheng = (ImageView)this.findViewById(R.id.renzheng);

	
		relistView = (RelativeLayout)this.findViewById(R.id.relistView);
		ll_shoucang=(LinearLayout)this.findViewById(R.id.ll_shoucang);
		ll_shoucang.setOnClickListener(this);

		headImg = (CircularImage)this.findViewById(R.id.headImg);
		room_ratingbar=(RatingBar)this.findViewById(R.id.room_ratingbar);


		// The driver must be resolved before DriverMachinesListView is built, because that view
		// receives the driver's member id.
		if(PlatformConstans.OBJECT_MAP.get("DRIVER_INFO")!=null){
			driver = (Driver)PlatformConstans.OBJECT_MAP.get("DRIVER_INFO");
		}else{
			driver=new Driver();
		}
		listView=new DriverMachinesListView(this,driver.getMemberId(),this,relistView);
		initData();
		// The jobs run concurrently and may finish in any order. Each view update still runs on
		// the main thread through its own Handler.
		newThreadToInitView();
		newThreadToInitShoucangInfo();

		
		// Nothing reads this call's outcome, so the thread ends without posting back to the UI.
		new Thread(new Runnable(){

			@Override
			public void run() {
				ShouyeControlService.machineWorkLookAction(JishouViewActivity.this, driver);
				
			}
			
		}).start();

	}
   /**
    * Html.fromHtml renders the font tag, so only the count shows in red inside the surrounding
    * text.
    */
   public void onShortcutMenuClickListener(Integer msgCode){
		String temp = "总 <font  color='#FF3334'>"+msgCode+" </font>台";
        TextView t = (TextView)this.findViewById(R.id.machineSum);
        t.setText(Html.fromHtml(temp));
	 }
    /**
     * The Handler binds to the calling thread's Looper, so this must be called on the UI thread,
     * as onCreate does, for the callback to touch views. The callback is posted even when loading
     * threw; shoucang then keeps its previous value.
     */
    private void newThreadToInitShoucangInfo(){
		Handler handler = new Handler();
		Runnable callBack=  new Runnable() {  
		    public void run() {  
		    	try{
		    		initShoucangInfo();
		    	}catch (Exception e) { 
					
				} 
		    } 
		};
		Thread thread = new Thread() {
			public void run() {
		    try{
		    	loadShoucangInfoData();
		    }catch (final Exception ex) {  
			   ex.printStackTrace();
			} 
		        handler.post(callBack); 
			}
		};
		thread.start();
	}
    /**
     * A null or empty shoucang counts as not collected and sets isShouCang false. Otherwise the
     * cancel label and the shoucang2 drawable are shown.
     */
    protected void initShoucangInfo() {
		if(shoucang!=null&&shoucang.length()>0){
			tv_shoucang.setText("取消收藏");
			iv_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.shoucang2));
			isShouCang=true;
		}else{
			tv_shoucang.setText("收藏");
			iv_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.shoucang));
			isShouCang=false;
		}
	}
	/**
	 * Runs off the UI thread. Whatever getCollectInfo returns becomes the state that
	 * initShoucangInfo reads.
	 */
	protected void loadShoucangInfoData() {
		 ShouyeControlService shouye=new ShouyeControlService(this);
		shoucang=shouye.getCollectInfo(driver);
	}
	/**
	 * Same worker-then-Handler pattern as the collect load, but it fills wd, and
	 * initGotoWorkDetail renders it.
	 */
	private void newThreadToInitView(){
		Handler handler = new Handler();
		Runnable callBack=  new Runnable() {  
		    public void run() {  
		    	try{
		    		initGotoWorkDetail();
		    	}catch (Exception e) { 
					
				} 
		    } 
		};
		Thread thread = new Thread() {
			public void run() {
		    try{
		    	loadData();
		    }catch (final Exception ex) {  
			   ex.printStackTrace();
			} 
		        handler.post(callBack); 
			}
		};
		thread.start();
	}
	protected void initGotoWorkDetail() {
		// A null wd, for example after loadData threw before assigning it, leaves every field of
		// the layout unchanged.
		if(wd!=null){
			if(wd.getUsern()!=null&&wd.getUsern().length()>0){
				// If the IM lookup finds the user, the lianxijishou listener from initData is
				// replaced by one that skips the behavior 136 log. If not, the button text changes
				// and the initData listener stays.
				IMHelper.newIMHelper(this).isHaveIm(wd.getUsern(), new IMHelper.HaveImCall() {
					
					@Override
					public void have(String string) {
						 findViewById(R.id.lianxijishou).setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									lianxijishou();
								}
							});
					}

					@Override
					public void no_have() {
						TextView titletext=(TextView) findViewById(R.id.lianxijishou);
						titletext.setText("暂不能联系微信用户");
					}
				});
			}
			String linkName=StringUtil.formatString(wd.getLinkName());
			String price=StringUtil.formatString(wd.getPrice());
			int age=wd.getAge();
			String address=StringUtil.formatString(wd.getAddress());
			String lastWorkAddress=StringUtil.formatString(wd.getLastWorkAddress());
			double lastWorkDistance=wd.getLastWorkDistance();
			String word=StringUtil.formatString(wd.getWord());
			String workTypeName=StringUtil.formatString(wd.getWorkTypeName());
			String safeStatus=StringUtil.formatString(wd.getSafeStatus());
			String machineNo=StringUtil.formatString(wd.getMachineNo());
			String remark=StringUtil.formatString(wd.getRemark());
			t1.setText(linkName);
			// A price that formats to exactly "0.00" shows the negotiable text and hides the unit.
			// Any other value is shown formatted, with the unit visible.
			if(DataUtil.StringToDouble(StringUtil.formatString(price)).equals("0.00")){
					t2.setText("面议");
					privceunit.setVisibility(View.GONE);
				}else{
					t2.setText(DataUtil.StringToDouble(StringUtil.formatString(price)));
					privceunit.setVisibility(View.VISIBLE);
				}
			t4.setText(age + "岁 "+address);
			t5.setText("近期作业:"+lastWorkAddress);
			// A distance of 2.5 is shown in kilometres through StringToDouble. A distance of 0.5
			// becomes the string "500.0" before StringToInt, and is shown in metres.
			if (lastWorkDistance>=1) {
				t6.setText(DataUtil.StringToDouble("" + lastWorkDistance)+ "公里");
			}else {
				t6.setText(DataUtil.StringToInt("" + (lastWorkDistance*1000)) + "米");
			}
			t7.setText(word);
			t8.setText(workTypeName);
			t9.setText(safeStatus);
			t10.setText(StringUtil.formatString(wd.getAreaNum()) +"个省市区");
			t11.setText(machineNo);
			t12.setText(remark);
			// The status is compared as a string against the literal 267. A match shows the
			// renzheng drawable and a star rating; any other status shows no_apply and a fixed
			// rating of 2.
			if("267".equalsIgnoreCase(StringUtil.formatString(wd.getStatus() + ""))){
				renzheng.setVisibility(View.VISIBLE);
				renzheng.setBackground(getResources().getDrawable(R.drawable.renzheng));
				// f holds the integer form of the star and star holds the decimal form. A star of
				// 0 is shown on the RatingBar as 2.
				Float f=Float.parseFloat(DataUtil.StringToInt(wd.getStar()+"")=="" ?"0":DataUtil.StringToInt(wd.getStar()+""));
				Float star=Float.parseFloat(DataUtil.StringToDouble(wd.getStar()+""=="" ? "0":DataUtil.StringToDouble(wd.getStar()+"")));
				if(star==0||star==0){
					star=2f;
				}
				room_ratingbar.setRating(star);
				// The t3 label appears only when f is above 0. A plus sign follows the number when
				// star exceeds f, so 3.5 against 3 gives a label starting "3+".
				if(f>0){
					t3.setText(star>f?DataUtil.StringToInt(wd.getStar()+"")+"+星机手":DataUtil.StringToInt(wd.getStar()+"")+"星机手");
				}else{
					t3.setText("");
				}
			}else{
				renzheng.setVisibility(View.VISIBLE);
				renzheng.setBackground(getResources().getDrawable(R.drawable.no_apply));
				room_ratingbar.setRating(2f);
				t3.setText("");
			}


		    
		    
		    // The head image URL is also put in OBJECT_MAP under HEADIMG. ImageLoader fills
		    // headImg asynchronously, using the application-wide display options.
		    String machineImg=StringUtil.formatString(wd.getHeadImg());
		    		PlatformConstans.OBJECT_MAP.put("HEADIMG", machineImg);
			
			ImageLoader.getInstance().displayImage(machineImg, new ImageViewAware(headImg), 
					CustomApplication.getInstance().getOptions(), null, null);


		}
	 }
	
	/**
	 * Runs on the worker thread. A null return from getGotoWorkDetail makes initGotoWorkDetail
	 * skip rendering.
	 */
	protected void loadData() {
		wd=new GotoWorkDetail();
		wd=ShouyeControlService.getGotoWorkDetail(this, driver.getId());
	}
	
	/**
	 * The contact and all-ratings buttons log behavior codes 136 and 135 before acting. The
	 * ratings and moreArea buttons open their activities with a slide-right animation.
	 */
	private void initData(){
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.lianxijishou).setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				CustomApplication.getInstance().subBehavior(136, "JishouViewActivity", "JishouViewActivity", "机手详情页联系机手");
				lianxijishou();
				
			}
		});
		findViewById(R.id.pingjia_all).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomApplication.getInstance().subBehavior(135, "JishouViewActivity", "JishouPingjiaAllActivity", "机手详细页查看机手的全部评价");
				ActivityAnimationUtils.commonTransition(JishouViewActivity.this,JishouPingjiaAllActivity.class, Constans.Animation.SLIDE_RIGHT);

				
			}
		});
		findViewById(R.id.moreArea).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(JishouViewActivity.this,JishouAreaCopyActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
	}

	/**
	 * Starts an IM conversation only when wd and a non-empty usern are present. Otherwise the tap
	 * does nothing.
	 */
	protected void lianxijishou() {
		
		if(wd!=null&&wd.getUsern()!=null&&wd.getUsern().length()>0){
			IMHelper.newIMHelper(this).startConversation(StringUtil.formatString(wd.getUsern()), this);
		}

		
	}


	/**
	 * Only ll_shoucang is handled. Any other view sent to this listener is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_shoucang:
			CustomApplication.getInstance().subBehavior(137, "JishouViewActivity", "JishouViewActivity", "机手详情页收藏机手信息");

			newThreadToShouChang();
			break;
		}
	}
	/**
	 * shouCangRunning drops repeated taps while a request is pending. It is cleared in the posted
	 * Runnable before callBack runs, so a callBack that throws still lets later taps through.
	 */
	private void newThreadToShouChang(){
		if(shouCangRunning){
			return;
		}
		shouCangRunning=true;
		Handler handler = new Handler();
		Runnable callBack=  new Runnable() {  
		    public void run() {  
		    	shouCangRunning=false;
		    	try{
		    		callBack();
		    	}catch (Exception e) { 
					
				} 
		    } 
		};
		Thread thread = new Thread() {
			public void run() {
		    try{
		    	loadShouCang();
		    }catch (final Exception ex) {  
			   ex.printStackTrace();
			} 
		        handler.post(callBack); 
			}
		};
		thread.start();
		
		
	
	}

	/**
	 * Written by loadShouCang on the worker thread. It is read, and on failure replaced, by
	 * callBack on the UI thread.
	 */
	DataControlResult result;
	/**
	 * True on the UI thread while a collect request is in flight.
	 */
	private boolean shouCangRunning=false;
	/**
	 * The direction depends on isShouCang when the worker runs: true deletes, false adds.
	 * isShouCang changes only in callBack and initShoucangInfo, and both run on the UI thread.
	 */
	protected void loadShouCang() {
		if(isShouCang){
			ShouyeControlService shouye=new ShouyeControlService(this);
			result=shouye.deleteCollectInfo(driver);
		}else{
			ShouyeControlService shouye=new ShouyeControlService(this);
			result=shouye.addCollectInfo(driver);
		}
	}

	 /**
	   * 回调处理
	   */
	  protected void callBack()
	  {
		 // Success means a non-null result code that matches CODE_SUCCESS ignoring case. Only then
		 // do the state and the label flip.
		 if(result != null && result.getResultCode()!= null &&
	              result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)){
				 if(isShouCang){
					 commonLongToastDefined("取消收藏成功",true);
					 isShouCang=false;
					 tv_shoucang.setText("收藏");
					 iv_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.shoucang));
					 
				 }else{
					 commonLongToastDefined("收藏成功",true);
					 isShouCang=true;
					 tv_shoucang.setText("取消收藏");
					 iv_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.shoucang2));

				 }
	       }else{
	    	   // A null result or a null code becomes a failure with a connection message;
	    	   // otherwise the server's message is kept. The pop window gets this activity, the
	    	   // result, and the method names callBackConfirm and callBackCancel as strings.
	    	   if(result != null && result.getResultCode()!= null){
	       	   		 this.result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,result.getResultMessage());
	       	    }else{
	       	     	 this.result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,"服务器连接失败");
	       	    }
	    	    /** 弹出带重新提交按钮的确认页面  */
		        new JEREHSubmitCallBackPopWindow().createConfirmPanelPop(
		        		JishouViewActivity.this, this.result, this, "callBackConfirm", "callBackCancel", "重新提交");
	       }
	  }


	/**
	 * The base form hooks are left empty, and checkFormData always returns false.
	 */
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
		return false;
	}

	@Override
	public void saveFormDataAsDraft(Integer msgCode) {
	}

}
