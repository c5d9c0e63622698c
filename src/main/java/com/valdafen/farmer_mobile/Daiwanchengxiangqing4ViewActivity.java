/*
 * Shows a farm-work request and its quoted machinery operator read-only, with cancel,
 * work-details, chat and call actions. The request is read from PlatformConstans.OBJECT_MAP under
 * "XUQIUDAN_ITEM" in onCreate. Its id is used by loadData, which runs once on a background thread
 * to fetch the Driver that init then shows on the main thread. The driver field stays null until
 * that load finishes, so the chat and call handlers check it first. A second
 * background-then-main-thread pair, submitData followed by dataCallback, reports success with a
 * toast and a jump, or else shows a resubmit pop-up built from the result field.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.wode.ZuoyexiangqingViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.dorsara.system.utils.DataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class Daiwanchengxiangqing4ViewActivity extends JEREHBaseFormActivity implements OnClickListener{
	TextView workTypeName,statusname,acreage,chuck,no,address;
	CircularImage headImg;
	TextView t0,t1,t2,t3,t4,t5,t6,t7,t8,t9;
	int workId;

	/**
	 * Null until loadData assigns it; an exception that init throws on a null driver is swallowed
	 * by the posted runnable.
	 */
	Driver driver;
	/**
	 * Read by dataCallback, and replaced there with a failure result when the call did not
	 * succeed.
	 */
	DataControlResult result;
	Rows row;
	ImageView renzheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_daiwanchengxiangqing4_view);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2,"需求单详情");

		workTypeName=(TextView)findViewById(R.id.workTypeName);
		statusname=(TextView)findViewById(R.id.statusname);
		acreage=(TextView)findViewById(R.id.acreage);
		chuck=(TextView)findViewById(R.id.chuck);
		no=(TextView)findViewById(R.id.no);
		address=(TextView)findViewById(R.id.address);

		headImg=(CircularImage)findViewById(R.id.headImg);
		t0=(TextView)findViewById(R.id.t0);
		t1=(TextView)findViewById(R.id.t1);
		t2=(TextView)findViewById(R.id.t2);
		t3=(TextView)findViewById(R.id.t3);
		t4=(TextView)findViewById(R.id.t4);
		t5=(TextView)findViewById(R.id.t5);
		t6=(TextView)findViewById(R.id.t6);

		this.renzheng=(ImageView)findViewById(R.id.renzheng);


		// When nothing is stored under this key, an empty Rows is used and workId stays 0.
		if(PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM")!=null){
			row=(Rows)PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
			if(row.getWorkTypeName()!=null){
				workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());
			}
			if(row.getStatusname()!=null){
				statusname.setText(row.getStatusname());
			}
			// A negative acreage or chunk count is shown as 0; a count of 3 shows as 亩(3块地).
			if(row.getAcreage()>=0){
				acreage.setText(""+row.getAcreage());
			}else{
				acreage.setText("0");
			}
			if(row.getChunk()>=0){
				String chunkTemp	=""+row.getChunk();
				chuck.setText("亩"+"("+chunkTemp+"块地)");
			}else{
				chuck.setText("亩"+"(0块地)");
			}
			if(row.getNo()!=null){
				no.setText(row.getNo());
			}
			if(row.getProvinceName()!=null && row.getCityName()!=null && row.getAreaName()!=null){
				address.setText(row.getProvinceName()+row.getCityName()+row.getAreaName());
			}
			workId=row.getId();
		}else{
			row=new Rows();
		}

		findViewById(R.id.quxiaofuwudan).setOnClickListener(this);


		findViewById(R.id.zuoyexiangqing).setOnClickListener(this);

		this.findViewById(R.id.pingjia).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Chat needs a loaded driver with a non-empty username.
				if(driver!=null && driver.getUsern()!=null && driver.getUsern().length()>0) {
					IMHelper.newIMHelper(Daiwanchengxiangqing4ViewActivity.this).startConversation(driver.getUsern(),
							Daiwanchengxiangqing4ViewActivity.this);
				}

			}
		});

		this.findViewById(R.id.call).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Taps before the driver has loaded are ignored, so no loading indicator appears
				// then.
				if(driver==null) {
					return;
				}
				showSearchLoad("正在拨打电话...");
				try {
					String tel="";
					tel=CustomApplication.getInstance().getMember().getMobile();

					callOtherSmallPhone(Daiwanchengxiangqing4ViewActivity.this,((tel==null?"":tel)),
							(driver.getLinkMobile()==null?"":driver.getLinkMobile()));
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});



		// Fetched once, when the activity is created; returning to the screen does not reload it.
		newThreadToInitView();

	}
	/***
	 * 新建一个线程请求数据
	 */
	private void newThreadToInitView() {
		// Created on the main thread, so init runs there after the background load.
		final Handler handler = new Handler();
		Runnable runnable = new Runnable() { // 线程
			public void run() {
				try {
					init();
				} catch (Exception e) {
				}
			}
		};
		Thread t = new Thread(){
			public void run(){
				try {
					loadData();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Posted even when loading failed; init then throws on a null driver and the empty
				// catch hides it.
				handler.post(runnable); // 数据加载完毕后显示在控件上
			}
		};
		t.start();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.quxiaofuwudan:
				if(row!=null){
					submitToGetServAppeal();
				}
				break;
			case R.id.zuoyexiangqing:
				if(row!=null){
					/* 跳转页面 */
					ActivityAnimationUtils.commonTransition(Daiwanchengxiangqing4ViewActivity.this, ZuoyexiangqingViewActivity.class,Constans.Animation.SLIDE_RIGHT);

				}
				break;
		}
	}

	public void submitToGetServAppeal()
	{
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// The confirm window gets this activity and the callback name "submitData" as a string,
		// which must follow the method it names if that is renamed.
		confirmWindow.init(this,this.getResources().getString(R.string.cancelFuwudan),this,"submitData","");
	}
	/**
	 * Starts the cancellation request off the main thread; idx is not used.
	 */
	public void submitData1(Integer idx){

		/** 创建新线程,请求数据 **/
		newThreadToQuxiaofuwudan();
	}

	private void newThreadToQuxiaofuwudan() {
		// Created on the main thread so dataCallback can show toasts and pop-ups.
		final Handler handler = new Handler();
		Runnable runnable = new Runnable() { // 线程
			public void run() {
				try {
					dataCallback();
				} catch (Exception e) {
				}
			}
		};
		Thread t = new Thread() {
			public void run() {
				try {
					submitData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// dataCallback runs on the main thread after submitData returns or throws.
				handler.post(runnable); // 请求完毕后处理结果
			}
		};
		t.start();
	}
	@Override
	public boolean checkFormData() {
		return false;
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
	public void saveFormDataAsDraft(Integer t) {

	}
	protected void init(){
		if(driver.getDistance()!=null && !"".equalsIgnoreCase(driver.getDistance())){
			// From 1 up the distance is shown in kilometres; below that, e.g. "0.5" gives 500.0,
			// passed as "500.0" to StringToInt for metres.
			double d=Double.parseDouble(StringUtil.formatString(driver.getDistance()));
			if(d>=1){
				t0.setText(DataUtil.StringToDouble(driver.getDistance())+"公里");
			}else{
				t0.setText(DataUtil.StringToInt(d*1000+"")+"米");
			}
		}

		// The badge is visible in both cases; only its image depends on whether the status text
		// equals "267".
		if("267".equalsIgnoreCase(StringUtil.formatString(driver.getStatus()+""))){
			renzheng.setVisibility(View.VISIBLE);
			renzheng.setBackground(getResources().getDrawable(R.drawable.renzheng));
		}else{
			renzheng.setVisibility(View.VISIBLE);
			renzheng.setBackground(getResources().getDrawable(R.drawable.no_apply));
		}

		t1.setText(driver.getLinkMan());
		t2.setText(driver.getLinkMobile());
		t3.setText(driver.getProvincename()+driver.getCityname()+driver.getAreaname());
		t4.setText(DataUtil.StringToDouble(driver.getQuoteAmount()));
		t5.setText(""+driver.getMu());
		// A missing date or one shorter than 10 characters is not shown.
		if(driver.getArrivalDate()!=null && driver.getArrivalDate().length()>=10) {
			t6.setText(driver.getArrivalDate().substring(0,10));
		}
		String url= StringUtil.formatString(driver.getHeadImg());
		// Universal Image Loader fills the round head view asynchronously with the app's shared
		// display options.
		ImageLoader.getInstance().displayImage(url,new ImageViewAware(headImg),CustomApplication.getInstance().getOptions(), null, null);
	}
	protected void loadData(){
		WodeControlService wo=new WodeControlService(Daiwanchengxiangqing4ViewActivity.this);
		// Runs on the background thread; init reads this driver afterwards on the main thread.
		driver=wo.farmWorkMachineryInfoAction(Daiwanchengxiangqing4ViewActivity.this, workId);
	}



	protected void submitData() {
		WodeControlService wodeService = new WodeControlService(this);
		if(this.row!=null && row.getId()>0){
			this.row.getId();
		}
	}

	protected void dataCallback() {
		// Success needs a non-null result whose code equals CODE_SUCCESS, ignoring case.
		if(this.result!=null && result.getResultCode()!=null && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)){
			commonLongToastDefined("修改成功", true);
			jumpToActivity();
		}else{
			// A result that has a code keeps its server message under a failure code; with no
			// result or no code, the message becomes "服务器连接失败".
			if(result!=null && result.getResultCode()!=null){
				result=new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
						result.getResultMessage());
			}else{
				result=new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
						"服务器连接失败");
			}
			JEREHSubmitCallBackPopWindow submitCallBack = new JEREHSubmitCallBackPopWindow();
			// The pop-up offers a "重新提交" button and names callBackConfirm and callBackCancel as
			// its callbacks.
			submitCallBack.createConfirmPanelPop(this,result,this,"callBackConfirm","callBackCancel","重新提交");
		}
	}



}
