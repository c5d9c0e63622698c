/*
 * Shows one farm-work request and the machinery operator quoted for it, and lets the farmer
 * confirm the operator's arrival, cancel, open work details, chat, call or read the agreement. The
 * request is read from the shared PlatformConstans.OBJECT_MAP under "XUQIUDAN_ITEM" and fills the
 * upper fields in onCreate. Its id drives loadData, which fetches the Driver on a background
 * thread each time onStart runs. After that, init fills the operator fields on the main thread,
 * sets quoteId and then isEnd. Confirming arrival submits only once isEnd is set, and sends farmId
 * and quoteId through the base form's submit path.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.wode.QuxiaofuwudanXuquerenViewActivity;
import com.dorsara.system.activity.wode.ZuoyexiangqingViewActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.dorsara.system.register.OpenWebViewUtil;
import com.dorsara.system.utils.DataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class Daiwanchengxiangqing3ViewActivity extends JEREHBaseFormActivity implements OnClickListener{
	TextView workTypeName,statusname,acreage,chuck,no,address;
	CircularImage headImg;
	TextView t0,t1,t2,t3,t4,t5,t6,t7,t8,t9;
	int workId;

	/**
	 * Starts as an empty Driver so the chat and call handlers can read it before loadData replaces
	 * it with what the service returns.
	 */
	Driver driver=new Driver();
	Rows row;
	/**
	 * Taken from the loaded driver's id in init; it is 0 until then.
	 */
	int quoteId;
	/**
	 * Same id as workId, in string form, sent with the arrival confirmation.
	 */
	String farmId;
	ImageView renzheng;
	int status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_daiwanchengxiangqing3_view);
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
				// A null crop name adds nothing, so only the work type shows.
				workTypeName.setText((row.getCropname() == null ? "" : row.getCropname()) + row.getWorkTypeName());
			}
			if(row.getStatusname()!=null){
				statusname.setText(row.getStatusname());
			}
			// A negative acreage is shown as 0.
			if(row.getAcreage()>=0){
				acreage.setText(""+row.getAcreage());
			}else{
				acreage.setText("0");
			}
			// A chunk count of 3 shows as 亩(3块地); a negative count shows 0 plots.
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
			status=row.getStatus();
			farmId=row.getId()+"";
			workId=row.getId();


		}else{
			row=new Rows();
		}


		this.findViewById(R.id.querendaochang).setOnClickListener(this);
		findViewById(R.id.quxiaofuwudan).setOnClickListener(this);
		findViewById(R.id.zuoyexiangqing).setOnClickListener(this);

		this.findViewById(R.id.pingjia).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// The chat starts only when the driver has a non-empty username.
				if(driver.getUsern()!=null && driver.getUsern().length()>0) {
					IMHelper.newIMHelper(Daiwanchengxiangqing3ViewActivity.this).startConversation(driver.getUsern(),
							Daiwanchengxiangqing3ViewActivity.this);
				}

			}
		});

		((TextView)this.findViewById(R.id.role)).setText(Html.fromHtml("<u>示例农业用户农机作业协议</u>"));

			findViewById(R.id.role).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					// Opens the agreement page in a web view, its address built from the request
					// id.
					OpenWebViewUtil.getInstance().openNewWindow2(Daiwanchengxiangqing3ViewActivity.this, SystemConstant.marginRole(row.getId(),1),
							WebviewOnlyActivity2.class, "示例农业用户农机作业协议");

				}
			});

		this.findViewById(R.id.call).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Calls between the member's mobile and the driver's contact mobile, each replaced
				// by an empty string when null; any exception after the loading indicator appears
				// is swallowed.
				showSearchLoad("正在拨打电话...");
				try {
					String tel="";
					tel=CustomApplication.getInstance().getMember().getMobile();

					callOtherSmallPhone(Daiwanchengxiangqing3ViewActivity.this,((tel==null?"":tel)),
							(driver.getLinkMobile()==null?"":driver.getLinkMobile()));
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});

	}
	@Override
	protected void onStart() {
		// Runs on every start, so returning to this screen reloads the driver and refreshes its
		// fields.
		newThreadToInitView();
		super.onStart();
	}
	/**
	 * Set after init has run on the main thread; submitData2 does nothing before that, so a
	 * confirmation cannot go out while quoteId is still 0.
	 */
	Boolean isEnd=false;
	/***
	 * 新建一个线程请求数据
	 */
	private void newThreadToInitView() {
		// Created on the calling thread, here the main thread, so the posted runnable runs there
		// and may touch views.
		final Handler handler = new Handler();
		Runnable runnable = new Runnable() { // 线程
			public void run() {
				try {
					init();
					// Reached only when init returns without throwing.
					isEnd=true;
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

				// Posted even when loading failed, so init then works with whatever driver holds.
				handler.post(runnable); // 数据加载完毕后显示在控件上
			}
		};
		t.start();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.querendaochang:
				if(row!=null){
					// When the driver reports isLock above 0, the farmer must confirm through a
					// pop-up first; otherwise the submission is tried at once.
					if(driver!=null && driver.getIsLock()>0){
						this.submitToGetServAppeal2();
					}else{
						submitData2(0);
					}
				}
				break;
			case R.id.quxiaofuwudan:
				if(row!=null){
					submitToGetServAppeal1();
				}
				break;
			case R.id.zuoyexiangqing:
				if(row!=null){
					/* 跳转页面 */
					ActivityAnimationUtils.commonTransition(Daiwanchengxiangqing3ViewActivity.this, ZuoyexiangqingViewActivity.class,Constans.Animation.SLIDE_RIGHT);
				}
				break;

		}
	}


	// 确认到场
	private void submitToGetServAppeal2()
	{
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// The confirm callback is named by the string "submitData2", so that string must follow
		// the method if it is renamed.
		confirmWindow.init(this,"您确认机手按时到达地头后，机手保证金将解冻。请您谨慎操作",this,"submitData2","");
	}

	// 取消单
	public void submitToGetServAppeal1()
	{
		JEREHConfirmPopWindow confirmWindow = new JEREHConfirmPopWindow();
		// Names submitData1 as a string for the confirm callback, the same way as the arrival
		// pop-up.
		confirmWindow.init(this,this.getResources().getString(R.string.cancelFuwudan),this,"submitData1","");
	}
	// 取消单
	public void submitData1(Integer idx){
		PlatformConstans.OBJECT_MAP.put("CANCEL_STATUS",2);
		ActivityAnimationUtils.commonTransitionAdd(Daiwanchengxiangqing3ViewActivity.this, QuxiaofuwudanXuquerenViewActivity.class,Constans.Animation.SLIDE_RIGHT);
	}
	// 确认到场
	public void submitData2(Integer idx){
		// Does nothing until the first load has been shown; idx is not used.
		if(isEnd){
			onSubmitFormDataListener(3);
		}
	}


	@Override
	public boolean checkFormData() {
		return true;
	}
	@Override
	public void initLayoutData() {

	}

	@Override
	public void initFormObject() {

	}


	@Override
	public void executeSubmitFormData() {
		submitQuerendaochang();
	}
	protected void submitQuerendaochang() {
		WodeControlService wodeService=new WodeControlService(Daiwanchengxiangqing3ViewActivity.this);
		// Sends the request id and the quote id set by init; the outcome goes to the inherited
		// result field.
		result=wodeService.confirmationAction(Daiwanchengxiangqing3ViewActivity.this, farmId, quoteId);

	}

	@Override
	public void saveFormDataAsDraft(Integer t) {

	}
	protected void init(){
		try {
			if(driver.getDistance()!=null && !"".equalsIgnoreCase(driver.getDistance())){
				// From 1 up the distance is shown in kilometres; below that it is converted to
				// metres, e.g. "0.5" gives d*1000 = 500.0, passed as "500.0" to StringToInt.
				double d=Double.parseDouble(StringUtil.formatString(driver.getDistance()));
				if(d>=1){
					t0.setText(DataUtil.StringToDouble(driver.getDistance())+"公里");
				}else{
					t0.setText(DataUtil.StringToInt(d*1000+"")+"米");
				}
			}


			// The badge is made visible in both cases; only its image depends on whether the
			// status text equals "267".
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
			// Keeps the first 10 characters. A shorter or missing date is not shown.
			if(driver.getArrivalDate()!=null && driver.getArrivalDate().length()>=10) {
				t6.setText(driver.getArrivalDate().substring(0,10));
			}

			quoteId=driver.getId();

			if(driver.getIsPay()!=null && driver.getIsPay().equals("1") ){
				findViewById(R.id.role).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.role).setVisibility(View.VISIBLE);

			}


		} catch (Exception e) {
			// Any failure above is only printed and leaves the remaining fields as they were; the
			// head image below still loads.
			System.out.println(e.getMessage());
		}
		String url= StringUtil.formatString(driver.getHeadImg());
		// Universal Image Loader fills the round head view asynchronously, using the app's shared
		// display options.
		ImageLoader.getInstance().displayImage(url,new ImageViewAware(headImg),CustomApplication.getInstance().getOptions(), null, null);
	}
	protected void loadData(){
		WodeControlService wo=new WodeControlService(Daiwanchengxiangqing3ViewActivity.this);
		// Runs on the background thread; init reads the fetched driver later on the main thread.
		driver=wo.farmWorkMachineryInfoAction(Daiwanchengxiangqing3ViewActivity.this, workId);
	}


}
