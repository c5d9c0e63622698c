/*
 * Shows the details of one driver's quote for the current demand and lets the farmer choose that
 * driver. onCreate reads the driver and the demand row from the shared PlatformConstans.OBJECT_MAP
 * under "DRIVER_INFO" and "XUQIUDAN_ITEM", fills the views, and tells the service on a background
 * thread that this quote was viewed. initData then wires the back, call, chat and agreement
 * buttons. Choosing goes through a confirm popup to submitData and submitThreadStart(3).
 * executeSubmitFormData stores the service reply in the inherited result field, and
 * submitFormDataCallBack reads that field to report success or offer a retry.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.dorsara.system.register.OpenWebViewUtil;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class DaixuanzebaojiaxiangqingViewActivity   extends
      JEREHBaseFormActivity implements OnClickListener  {
	
	CircularImage headImg;
	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	TextView tv5;
	TextView tv6;
	
	/**
	 * Both are filled in onCreate, from OBJECT_MAP or as new empty instances, so the listeners and
	 * executeSubmitFormData can call their getters without checking the object for null.
	 */
	Driver driver;
	Rows row;
	
	Boolean isEnd = false;
	
	String callPhone = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, otherwise
		// requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_daixuanzebaojiaxiangqing_view);
		try{
			tv1 = (TextView) findViewById(R.id.tv1);
			tv2 = (TextView) findViewById(R.id.tv2);
			tv3 = (TextView) findViewById(R.id.tv3);
			tv4 = (TextView) findViewById(R.id.tv4);
			tv5 = (TextView) findViewById(R.id.tv5);
			tv6 = (TextView) findViewById(R.id.tv6);
			headImg = (CircularImage) findViewById(R.id.headImg);
			if (PlatformConstans.OBJECT_MAP.get("DRIVER_INFO") != null) {
				 driver = (Driver) PlatformConstans.OBJECT_MAP
						.get("DRIVER_INFO");
				
				String linkMan = driver.getLinkMan();
				driver.getLinkMobile(); 
				double mu = driver.getMu(); 
				String arrivalDate = driver.getArrivalDate();
				String description = driver.getDescription();
				double amount = driver.getAmount();
				String url=driver.getHeadImg();
				
				// && binds tighter than ||, so the test reads: status "611", or status "610"
				// together with isPay "1".
				if ( driver.getAdditionalStatus()!= null && driver.getAdditionalStatus().equals("611") || 
						( driver.getAdditionalStatus()!= null && driver.getAdditionalStatus().equals("610") && 
								 driver.getIsPay() != null && driver.getIsPay().equals("1") ) ) {
					findViewById(R.id.xieyi).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.xieyi).setVisibility(View.VISIBLE);
				}
				
				tv1.setText(linkMan);
				tv3.setText(description);
				// mu passes through its string form, such as "12.0" for 12, before DataUtil
				// converts it for display.
				tv4.setText(DataUtil.StringToInt(mu+"")+"");
				tv5.setText(DataUtil.StringToDouble(amount+""));
				if (arrivalDate != null && !"".equalsIgnoreCase(arrivalDate)) {
					// Only the first ten characters of the arrival date are shown.
					tv6.setText(arrivalDate.substring(0,10));
				}
				ImageLoader.getInstance().displayImage(url, new ImageViewAware(headImg),
						CustomApplication.getInstance().getOptions(),null,null);
				
				// 通知服务端改变该报价的状态
				new Thread(new Runnable() {
					public void run() {
						WodeControlService.changeQuoteStatusAction(DaixuanzebaojiaxiangqingViewActivity.this, driver.getId()+"");
					}
				}).start();
			}else{
				// An empty Driver skips the view filling and the status notification but keeps
				// later getter calls from failing on null.
				driver = new Driver();
			}
			
			if(PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") != null){
				row=(Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			}else{
				row = new Rows();
			}
			
			// Runs after driver and row are set, because every listener it installs reads them.
			initData();
			
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}

	private void initData() {
		this.findViewById(R.id.xuanze).setOnClickListener(this);

		findViewById(R.id.back).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {	
						finish();
					}
				});
		
		findViewById(R.id.call).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {	
						// A loading message is shown first; a null member or driver mobile number
						// is passed on as an empty string.
						showSearchLoad("正在拨打电话...");
						try {
							String mobile1 = CustomApplication.getInstance().getMember().getMobile();
							callOtherSmallPhone(DaixuanzebaojiaxiangqingViewActivity.this, mobile1==null?"":mobile1, driver.getLinkMobile()==null?"":driver.getLinkMobile());
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
		
		findViewById(R.id.lianxijishou).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						// Chat starts only when the driver has a non-empty user name.
						if(driver.getUsern() != null && driver.getUsern().length()>0){
							IMHelper.newIMHelper(DaixuanzebaojiaxiangqingViewActivity.this).startConversation(driver.getUsern(),
									DaixuanzebaojiaxiangqingViewActivity.this);
						}
					}
				});
		
		((TextView)this.findViewById(R.id.xieyi)).setText(Html.fromHtml("<u>示例平台用户农机作业协议</u>"));  
		findViewById(R.id.xieyi).setOnClickListener( 
				new OnClickListener() {
					public void onClick(View view) {
						// The page address comes from SystemConstant.marginRole, given the demand
						// row id, 2 and the driver id.
						OpenWebViewUtil.getInstance().openNewWindow2(DaixuanzebaojiaxiangqingViewActivity.this,
								SystemConstant.marginRole(row.getId(), 2, driver.getId()),
								WebviewOnlyActivity2.class, "示例平台用户农机作业协议");
					}
				});
	}
	
	/**
	 * Only the choose button (xuanze) is routed here; initData gives the other buttons their own
	 * listeners.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xuanze:
			submitToGetServAppeal();
			break;
		}
		
	}
	
	public void submitToGetServAppeal(){
		//是否确认选择该机手为您工作？
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// Passes this activity and the name "submitData" to the popup; submitData(Integer) below
		// carries that name.
		confirmWindow.init(this, "是否确认选择该机手为您工作？", this, "submitData","");		
	}
	
	public void submitData(Integer idx) {
		this.submitThreadStart(3);
	}

	@Override
	public void initLayoutData() {
		
	}
	
	@Override
	public void initFormObject() {
		
	}
	
	@Override
	public void executeSubmitFormData() {
		// Each id stays an empty string when its object is null or its id is not positive, for
		// example an empty Driver built in onCreate.
		String driverId = "";
		String farmerId = "";
		if(driver != null && driver.getId() > 0){
			driverId = driver.getId()+"";
		}
		
		if(row != null && row.getId() > 0){
			farmerId = row.getId()+"";
		}
		
		WodeControlService regControlService = new WodeControlService(this);
		result = regControlService.chooseMachineryAction(this,driverId,farmerId);
	}

	
	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}

	@Override
	public void submitFormDataCallBack() {
		// Success means a non-null result code equal to CODE_SUCCESS, compared without regard to
		// case.
		if (result != null && result.getResultCode() != null
				&& result.getResultCode().equalsIgnoreCase(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			 
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			commonLongToastDefined("选择成功",true);
			
			jumpToActivity();
			List<Activity> temp=CustomApplication.getInstance().getActivitys();
			// Finishes the last two entries of the application's activity list, for example
			// indices 4 and 3 when it holds five.
			for(int i=temp.size()-1;i>=temp.size()-2;i--){
				temp.get(i).finish();
			}
		} else {
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
			// On failure the server's message is kept when a result code exists; otherwise a fixed
			// connection-failure message is used.
			if (result != null && result.getResultCode() != null) {
				result = 
						new DataControlResult(
								PlatformConstans.CodeFactroy.CODE_FAILURE,
								result.getResultMessage());
			} else {
				result = 
						new DataControlResult(
								PlatformConstans.CodeFactroy.CODE_FAILURE,
								"服务器连接失败");
			}
			JEREHSubmitCallBackPopWindow submitPop = new JEREHSubmitCallBackPopWindow();
			// The popup gets the callback names "callBackConfirm" and "callBackCancel" and a
			// resubmit label.
			submitPop.createConfirmPanelPop(this, result,this,"callBackConfirm","callBackCancel","重新提交");			
		}
	}
	
	
	/**
	 * Only tag 1 dials, using request code 20; any other tag builds the intent and does nothing.
	 * ACTION_CALL needs the CALL_PHONE permission.
	 */
	public void excuteDial(Integer tag) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		switch (tag) {
		case 1:
			intent.setData(Uri.parse("tel://" + callPhone));
			startActivityForResult(intent, 20);
			break;
		}

	}
	
	
}
