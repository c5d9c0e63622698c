/*
 * Lets a user pay the service fee for a demand order, either online through one of four routes in
 * the first tab or by recording an offline fee in the second tab. onCreate takes the order row and
 * driver from the shared PlatformConstans.OBJECT_MAP, builds the views and loads the account
 * balance on a background thread. Text watchers keep the pay button and its label in step with the
 * typed fee and any coupon, and onStart picks up a coupon chosen in ChooseCouponActivity through
 * the same map. The zfb and yl routes open a web page and close this screen, while the other
 * routes run through onSubmitFormDataListener(3) and the overrides checkFormData,
 * executeSubmitFormData and submitFormDataCallBack.
 */
package com.valdafen.farmer_mobile;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.DialogShareChioce;
import com.dorsara.system.activity.fragment.WebviewOnlyActivityNoTitle;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.activity.wode.entity.ChooseCoupon;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Rows;
import com.dorsara.system.utils.ClearEditText;
import com.dorsara.system.utils.DataUtil;
import com.valdafen.farmer_mobile.wxapi.PayUtil;
import com.valdafen.farmer_mobile.wxapi.PayWxEntity;

//需求故事服务费，支付
public class FuwufeiPayActivity extends JEREHBaseFormActivity      implements View.OnClickListener{
	/**
	 * Coupon in effect. onStart replaces it with the chosen coupon or an empty ChooseCoupon, and
	 * its code and cut amount decide whether any pay path deducts something.
	 */
	ChooseCoupon cc;
	private boolean choosingCoupon;// 已打开优惠券选择页，返回时以其选择为准
	/**
	 * workId and quoteId stay 0 when OBJECT_MAP lacks the order row or driver, because onCreate
	 * then falls back to blank objects.
	 */
	Rows row;int workId;int quoteId;Driver driver;
	private int offset = 0;//动画图片偏移量
	private int currIndex = 0;//当前页卡编号
	private int bmpW;//动画图片宽度
	private TextView myRecommend;
	private TextView recommendMe;
	private TextView servStatus;
    private LinearLayout fragment1;
    private LinearLayout fragment2;
    /**
     * Selected route: 1 to 4 follow the radio buttons zfb, wx, yl and balance, and 5 is set only
     * by the offline button. It starts at 1, so that route is used when the radio group never
     * fires.
     */
    private int idx=1;
    private RadioGroup method;
    private float x1;
    private float y1;
    /**
     * Number of tabs, used by initCursor to split the screen width.
     */
    private int barSum = 2;
    private TextView couponMoney1;
	private ClearEditText drawMoney;
	private ClearEditText drawMoney2;//现下服务费
    private RadioButton balance;
    RelativeLayout userCoupon1,userCoupon2;
	private ImageView cursor;
	private DialogShareChioce picDialog;

    private LinearLayout saveBtn2;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fuwufei_pay);
		
		if(PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM")!= null){
			row = (Rows)(PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM"));
			workId=row.getId();
		}else{
			row = new Rows();
		}
		if(PlatformConstans.OBJECT_MAP.get("DRIVER_INFO")!= null){
			driver = (Driver)(PlatformConstans.OBJECT_MAP.get("DRIVER_INFO"));
			quoteId=driver.getId();
		}else{
			driver = new Driver();	
		}
		// Order matters: initCursor needs cursor, and the balance thread writes into balance, and
		// initView assigns both.
		initView();
		initCursor() ;
		newThreadToData();
	}

	/**
	 * balanceAmount is what checkFormData compares money with. payAmount is the fee after any
	 * coupon, as text; the pay button writes it and route 2 in executeSubmitFormData reads it.
	 */
	private double balanceAmount=0.0;String payAmount="";
	/**
	 * The Handler is created on the calling thread, so the posted Runnable updates the radio label
	 * on the UI thread. The one-element array carries the result across threads because anonymous
	 * classes can only capture final locals.
	 */
	public void newThreadToData(){//获取账户余额
		try{
		Handler handle = new Handler();
		final Object[] balanceObject = new Object[1];
		Runnable updateThread = new Runnable(){
			public void run(){
				try {
					String drawMoneyTemp = "0.0";
					if (null == balanceObject[0].toString()) {
					} else {
						drawMoneyTemp = balanceObject[0].toString();
					}
					// If the request failed, balanceObject[0] is null and toString throws, so the
					// catch leaves balanceAmount at 0.0 and the label unchanged.
					balanceAmount = Double.valueOf(drawMoneyTemp);
					balance.setText("余额支付\n" + DataUtil.getDoubleMoney(balanceAmount)+"元");
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		};
		Thread td = new Thread(){
			public void run(){
				try {
					balanceObject[0] = MyInfoService.accountBalance(FuwufeiPayActivity.this).getResultObject();
				} catch (Exception e) {

				}
				// This is posted even when the request threw, so the Runnable runs exactly once
				// per call.
				handle.post(updateThread);
			}
		};
		td.start();
		}catch(Exception e){}
	}	
    private void initView() {  
    	((TextView) findViewById(R.id.top_title)).setText("支付服务费"); 
    	cursor = (ImageView)findViewById(R.id.cursor);
        myRecommend = (TextView) findViewById(R.id.myRecommend);
        recommendMe = (TextView) findViewById(R.id.recommendMe);  
        servStatus = (TextView) findViewById(R.id.servStatus); 

        fragment1 = (LinearLayout) findViewById(R.id.fragment1);
        fragment2 = (LinearLayout) findViewById(R.id.fragment2);
        method = (RadioGroup) findViewById(R.id.method);
        
		myRecommend.setTextColor(this.getResources().getColor(
				R.color.green_content1));
		drawMoney = (ClearEditText) findViewById(R.id.drawMoney);
		drawMoney2 = (ClearEditText) findViewById(R.id.drawMoney2);
		balance = (RadioButton) findViewById(R.id.balance);
		couponMoney1=(TextView)findViewById(R.id.couponMoney1);
        myRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Tab clicks and the swipes in dispatchTouchEvent apply the same three steps: move
            	// the cursor, swap which page is visible and swap the tab colours.
            	CursorAnimation(0) ;
				fragment1.setVisibility(View.VISIBLE);
				fragment2.setVisibility(View.GONE);
				myRecommend.setTextColor(getResources().getColor(
						R.color.green_content1));
				recommendMe.setTextColor(getResources().getColor(
						R.color.text_sort0));
            }
        });    
        recommendMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	CursorAnimation(1) ;
				fragment2.setVisibility(View.VISIBLE);
				fragment1.setVisibility(View.GONE);
				recommendMe.setTextColor(getResources().getColor(
						R.color.green_content1));
				myRecommend.setTextColor(getResources().getColor(
						R.color.text_sort0));
            }
        });
        method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An unlisted id leaves idx as it was.
				switch (checkedId) {
				case R.id.zfb:
					idx = 1;
					break;
				case R.id.wx:
					idx = 2;
					break;
				case R.id.yl:
					idx = 3;
					break;
				case R.id.balance:
						idx = 4;			
					break;
				}
			}
			
		});
        
        saveBtn2 = (LinearLayout) findViewById(R.id.saveBtn2);
        saveBtn2.setOnClickListener(this);
        
        saveBtn = (LinearLayout)findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
		        // money is also what checkFormData compares with the balance. It is parsed as
		        // typed, and setMoney keeps this button disabled while the field is empty or ".".
		        money = Double.valueOf(drawMoney.getText().toString());

				if(money==0)
			    {
			    	FuwufeiPayActivity.this.commonToast("服务费不能为0元");
			    }else{
			    	String code="";
					// The coupon only applies from 5000 up. Example: 6000 with a 200 coupon gives
					// payAmount "5800.0"; a coupon equal to or above the fee stops the payment here.
					if(cc != null  && !"".equalsIgnoreCase(cc.getCode())
							&& money >=5000 ){
						code = cc.getCode();
						payAmount=""+(Double.valueOf(drawMoney.getText().toString())- Double.valueOf(cc.
								getCut_amount())); 
						if( Double.valueOf(payAmount)<=0){
							FuwufeiPayActivity.this.commonToast("服务费大于优惠券面值才能使用优惠券");
							return;
						}
					}else{
						payAmount=""+Double.valueOf(drawMoney.getText().toString());
					}
					// Routes 1 and 3 pass type 3, payAmount, workId and the coupon code to a URL,
					// open it in a web view and finish this activity at once. Routes 2 and 4 go
					// through onSubmitFormDataListener(3) instead.
					switch (idx) {
					case 1:
						String url = SystemConstant.drawMoneyZFB(3,payAmount,workId,code);
					    Intent intent = new Intent(FuwufeiPayActivity.this,
								WebviewOnlyActivityNoTitle.class);
					    Bundle data = new Bundle();
		 		        data.putString("url", url);
			 		    data.putString("title","充值");           
				 	    intent.putExtras(data);
				        startActivityForResult(intent,0);   
				        FuwufeiPayActivity.this.finish();
					     break;
					case 2:
						FuwufeiPayActivity.this.onSubmitFormDataListener(3);
						break;
					case 3:
						String urlyl =SystemConstant.drawMoneyYL(3,payAmount,workId,code);
					    Intent intentyl = new Intent(FuwufeiPayActivity.this,
								WebviewOnlyActivityNoTitle.class);
					    Bundle data3 = new Bundle();
		 		        data3.putString("url", urlyl);
			 		    data3.putString("title","充值");           
				 	    intentyl.putExtras(data3);
				        startActivityForResult(intentyl,0);   
				        FuwufeiPayActivity.this.finish();
						break;
					case 4:
						// Disabled while the balance payment runs; submitFormDataCallBack enables
						// it again.
						saveBtn.setEnabled(false); 
						FuwufeiPayActivity.this.onSubmitFormDataListener(3);
						break;
					}
				}
			}
		});
        // The button stays off until setMoney sees an amount.
        saveBtn.setEnabled(false); 
			drawMoney.addTextChangedListener(textWatcher);
			
			
			userCoupon1 = (RelativeLayout)findViewById(R.id.userCoupon1);
			userCoupon1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Marks the chooser as open, so if it returns without a coupon, onStart drops
					// the previous one instead of keeping it.
					choosingCoupon = true;
					ActivityAnimationUtils.commonTransitionAdd(
							FuwufeiPayActivity.this, ChooseCouponActivity.class, Constans.Animation.SLIDE_RIGHT);
				}
			});

		// Recomputes the label whenever the shown coupon amount changes, so a coupon picked after
		// the fee was typed shows in the total.
		couponMoney1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				setMoney();
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				setMoney();
			}
		});
    }  
    
		/**
		 * Both callbacks call setMoney on each edit. It only recomputes from the current field, so
		 * the second call redraws the same state.
		 */
		private TextWatcher textWatcher = new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2,
					int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				setMoney();
			}
		};
		
		/**
		 * The deduction applies only from 5000 up and is floored at 0. For example, 5200 with a
		 * 300 coupon shows 4900, while 4000 with the same coupon shows 4000 as typed.
		 */
		private void setMoney(){
			// A lone "." is no amount yet, so it counts as empty.
			if (!drawMoney.getText().toString().trim()
						.equals("") && !drawMoney.getText().toString().trim().equals(".")) {
					saveBtn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_btn_cancel_selector_green));
					saveBtn.setEnabled(true); 
					double drawMoneyTemp = Double.parseDouble(drawMoney.getText().toString().trim());
					if(drawMoneyTemp >= 5000){
						if(cc != null && cc.getCut_amount() > 0 ){
							drawMoneyTemp=drawMoneyTemp-Double.parseDouble(""+cc.getCut_amount());
						}
						if(drawMoneyTemp <= 0) {
							drawMoneyTemp = 0.0;
						}
						servStatus.setText("支付("+DataUtil.StringToInt(""+drawMoneyTemp)+"元)");
					}else{
						servStatus.setText("支付("+drawMoney.getText().toString().trim()+"元)");
					}
				}else{
					 saveBtn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.no_bg_btn_buttom_selector));
					 saveBtn.setEnabled(false);
					 servStatus.setText("支付");
				}
		}
    
		/**
		 * Route 5: sends the typed offline fee with workId and quoteId; an empty field only shows
		 * a prompt.
		 */
		protected void xianxiaPay(){//现下支付
			String drawMoney = ((EditText) findViewById(R.id.drawMoney2)).getText()
					.toString().trim();
			if ("".equalsIgnoreCase(drawMoney)) {
				commonToastDefined("请填写服务费", 14.0f);
			} else {
				WodeControlService wo=new WodeControlService(FuwufeiPayActivity.this);
				result =wo.changeOrderStatusAction(FuwufeiPayActivity.this,workId,quoteId,drawMoney);
			}
		}
    
    /**
     * The cursor is 4 px high and half the screen wide. With barSum 2 the offset is (screenW/2 -
     * bmpW)/2, so a 1080 px screen gives bmpW 540 and offset 0.
     */
    private void initCursor() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels; // 获取分辨率宽度
		ViewGroup.LayoutParams para = cursor.getLayoutParams();
		para.height = 4;
		para.width = screenW / 2;
		bmpW = para.width;
		cursor.setLayoutParams(para);
		offset = (screenW / barSum - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}
	/**
	 * The step between tabs is one = 2 * offset + bmpW, which is 540 on a 1080 px screen, so tab 1
	 * sits at x 540. A move from tab 0 starts at offset rather than 0.
	 */
	public void CursorAnimation(int arg0) {
		int one = offset * 2 + bmpW;// 页卡1->页卡2偏移量
		Animation animation = null;
		if (currIndex == 0) {
			animation = new TranslateAnimation(offset, arg0 * one, 0, 0);
		} else {
			animation = new TranslateAnimation(currIndex * one, arg0 * one, 0, 0);
		}
		// Updated only after the animation is built, because its start position reads the old
		// index.
		currIndex = arg0;
		// 通过系统自建效果加载插补器
		animation.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.overshoot_interpolator));
		// 设置动画结束之后的状态是否是动画的最终状态，true，表示是保留动画结束后的状态
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);
	}
    /**
     * Sees every touch before the child views do and turns horizontal swipes of more than 50 px
     * into tab switches. The event is still passed on, so taps and typing keep working.
     */
    @Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 取得按下时的坐标
			x1 = event.getX();
			y1 = event.getY();
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x2 = event.getX(); // 取得手指松开时的坐标
			float y2 = event.getY();
			// Gestures that are more vertical than horizontal are ignored, so scrolling does not
			// switch tabs.
			boolean isOver = Math.abs(y1 - y2) > Math.abs(x1 - x2);// 取得手指上下滑动X、Y坐标的绝对值进行判断

			if (isOver) {// 如果上下滑动超过X轴的滑动距离，则不试图进行页面切换

			} else if (x1 - x2 > 50) {// 从右往左滑动超过50像素
				if (fragment2.getVisibility() == View.GONE) {// 默认显示的是第一页，因此出现隐藏的是页面2
					CursorAnimation(1);
					fragment2.setVisibility(View.VISIBLE);
					fragment1.setVisibility(View.GONE);
					recommendMe.setTextColor(getResources().getColor(
							R.color.green_content1));
					myRecommend.setTextColor(getResources().getColor(
							R.color.text_sort0));
				}
			} else if (x2 - x1 > 50) {// 从左往右滑动超过50像素
				if (fragment1.getVisibility() == View.GONE) {
					CursorAnimation(0);
					fragment1.setVisibility(View.VISIBLE);
					fragment2.setVisibility(View.GONE);
					myRecommend.setTextColor(getResources().getColor(
							R.color.green_content1));
					recommendMe.setTextColor(getResources().getColor(
							R.color.text_sort0));
				}
			}

		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
	}

	/**
	 * Runs the request for the method chosen in idx: 2 fetches a payment order for the amount
	 * after the coupon (payAmount), 4 pays from the balance, 5 records the offline fee. Methods 1
	 * and 3 never arrive here because they open a web page directly.
	 */
	@Override
	public void executeSubmitFormData() {
		switch (idx) {
		case 2:
			// Reads the payAmount that the pay button wrote just before starting the submit.
			result=MyInfoService.wxpay(FuwufeiPayActivity.this, Double.valueOf(payAmount), workId);

			break;
		case 4:
			String drawMoney = ((EditText) findViewById(R.id.drawMoney)).getText()
			   .toString().trim();
			cc.getCode();
			// The balance payment sends the amount as typed, not payAmount; the coupon goes only as
			// a flag plus its code, so the deduction is worked out from the code, not here.
			if(cc != null && cc.getCode() != null && !"".equalsIgnoreCase(cc.getCode())
					 && drawMoney != null && !"".equalsIgnoreCase(drawMoney)){
				result =MyInfoService.payServiceAmountAction(FuwufeiPayActivity.this,
						Double.parseDouble(drawMoney),workId,true,cc.getCode());
			}else{
				result =MyInfoService.payServiceAmountAction(FuwufeiPayActivity.this,
						Double.parseDouble(drawMoney),workId,false,"");
			}
			break;
		case 5:
			xianxiaPay();
			break;
		}
	}
	
	private double money;
	/**
	 * For route 2 the returned PayWxEntity goes to PayUtil.payWx and this activity closes. Every
	 * other route uses the base class handling.
	 */
	@Override
	public void submitFormDataCallBack() {
		saveBtn.setEnabled(true);
		if(idx == 2){
			PayWxEntity entity = (PayWxEntity)result.getResultObject();
	        PayUtil.payWx(this, entity);
	        finish();
		}else{
			super.submitFormDataCallBack();
		}
		
	}
	
	@Override
	public boolean checkFormData() {
		// Only the balance route is checked. money is the typed fee before any coupon, so a fee
		// above the balance is refused even when the coupon would bring it under.
		if(idx == 4){
			if(money > balanceAmount){
				commonToast("余额不足，请及时充值");
				return false;
			}
		}
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	protected void onStart() {
		// The chooser hands the coupon back under "YOUHUIQUAN". The entry is cleared after reading
		// so that a later onStart does not apply it again.
		if(PlatformConstans.OBJECT_MAP.get("YOUHUIQUAN") != null){
			cc = (ChooseCoupon)PlatformConstans.OBJECT_MAP.get("YOUHUIQUAN");			
			// A coupon whose cut amount is 0 is still kept in cc but is not shown.
			if(cc.getCut_amount()>0){
			try{
			findViewById(R.id.bottomtext).setVisibility(View.VISIBLE);
			String money =""+cc.getCut_amount();
			couponMoney1.setText(money+"元");
			}catch(Exception e){
			}
			}
			PlatformConstans.OBJECT_MAP.put("YOUHUIQUAN", null);
		}else if(cc == null || choosingCoupon){
			// Back from the chooser with no coupon (its back button or "no coupon"), or first start.
			findViewById(R.id.bottomtext).setVisibility(View.GONE);
			cc = new ChooseCoupon();
			couponMoney1.setText("");
		}
		// Reset on each start so that only the next return from the chooser counts.
		choosingCoupon = false;
		super.onStart();
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.saveBtn2:

			String drawMoney = ((EditText) findViewById(R.id.drawMoney2)).getText()
					.toString().trim();
			if ("".equalsIgnoreCase(drawMoney)) {
				commonToastDefined("请填写服务费", 14.0f);
			} else {
					// idx 5 makes executeSubmitFormData run xianxiaPay. A later radio change sets
					// idx again.
					idx=5;
				this.onSubmitFormDataListener(3);
			}
			
			break;
		case R.id.isCouponUsed:
			if(cc != null && cc.getCut_amount() > 0 &&
					!"".equalsIgnoreCase(this.drawMoney.getText().toString().trim())){
				double drawMoneyTemp = Double.parseDouble(this.drawMoney.getText().toString().trim());
				// Here the deduction starts at 3500, and below that the label is left unchanged;
				// 4000 with a 300 coupon shows 3700.
				if(drawMoneyTemp >= 3500){
					if(cc != null && !"".equalsIgnoreCase(""+cc.getCut_amount())){
						drawMoneyTemp=drawMoneyTemp-Double.parseDouble(""+cc.getCut_amount());
					}
					servStatus.setText("支付("+DataUtil.StringToInt(""+drawMoneyTemp)+"元)");
				}
			}else{
				// Without a coupon amount or a typed fee, the label shows the field as it is.
				servStatus.setText("支付("+this.drawMoney.getText().toString().trim()+"元)");
			}			
			break;
		}
	}
}
