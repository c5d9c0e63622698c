/*
 * Builds a withdrawal request form. On creation it wires the views, then fetches the withdrawable
 * balance on a worker thread and shows it once the result is posted back to the UI thread. The
 * user picks one of three withdrawal methods from an expanding panel, which sets idx and changes
 * the account hint and icon. The submit button stays disabled until both the amount and account
 * fields hold text. checkFormData compares the typed amount with sumMoney, and
 * executeSubmitFormData sends the form to MyInfoService, leaving the reply in the shared result
 * field that submitFormDataCallBack inspects.
 */
package com.dorsara.system.activity.wode;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow2;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.utils.DataUtil;
import com.dorsara.system.utils.OtherExpandView;

/**
 * 
 * 类名称：DrawMoneyActivity
 * 类描述：发送提现申请
 */
public class DrawMoneyActivity extends JEREHBaseFormActivity {
	
	private EditText amount;//开户姓名
	private RelativeLayout other;//展开提现方式
	private TextView canGet;//可提现金额
	private EditText account;//提现账号
	private EditText drawMoney;//提现金额
	private TextView type;//提现方式
	private String sumMoney;//可提现金额
	/**
	 * Selected withdrawal method, 1 to 3 as handled in the item listener; initView sets it to 1 to
	 * match the first option.
	 */
	private int idx;
	private ImageView mImageView; 
	/**
	 * Width and height of the arrow bitmap, halved in CursorAnimation to give the rotation pivot.
	 */
	private int icon_x,icon_y;
	private OtherExpandView mExpandView;
	/**
	 * Arrow direction flag read by CursorAnimation; it must be set before each call.
	 */
	private boolean isOpen=false;
	private double money;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_draw_money);
		initView();
		newThreadToData();
	}
	
	/********************************************************************
	 * 并发线程连接数据
	 *****************************************************************/
	public void newThreadToData(){
		try{
			// The Handler is created on the calling thread (the UI thread when called from
			// onCreate), so callBack posted from the worker runs there, where canGet may be
			// touched.
			Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						// A null reply counts as zero; any exception in parsing or display is
						// swallowed, so the label keeps its previous text.
						sumMoney = result.getResultObject() == null ? "0.0" : DataUtil.StringToDouble(result.getResultObject().toString());
						// A negative balance is clamped, e.g. "-3.5" becomes "0.00", so neither
						// the label nor checkFormData sees a value below zero.
						if(Double.valueOf(sumMoney)<0){
							sumMoney="0.00";
						}
						canGet.setText("可提现金额"+sumMoney+"元");
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				public void run() {
					try {
						/** 业务逻辑实现处 **/
						result = MyInfoService
								.selectCanCashApplyAction(DrawMoneyActivity.this,1);
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		}catch(Exception e){
		}
	}
	private void initData(){
		// Reads a balance placed in the shared OBJECT_MAP under "SUMMONEY", defaulting to "0.00"
		// when absent.
		if (PlatformConstans.OBJECT_MAP.get("SUMMONEY") != null)
			sumMoney = (String) PlatformConstans.OBJECT_MAP.get("SUMMONEY");
		else
			sumMoney="0.00";
        	canGet.setText("可提现金额"+sumMoney+"元");
	}
	
	private void initView() {
		idx=1;
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(com.valdafen.farmer_mobile.R.id.top_title), 2, "提现");
		UIControlUtils.UIStyleControlUtils.setVisibility(
				findViewById(com.valdafen.farmer_mobile.R.id.returnBtn), true);
		// Both calls decode the same resource; only its size is kept.
		icon_x = BitmapFactory.decodeResource(this.getResources(), com.valdafen.farmer_mobile.R.drawable.xiangyou).getWidth();
		icon_y = BitmapFactory.decodeResource(this.getResources(), com.valdafen.farmer_mobile.R.drawable.xiangyou).getHeight();
		saveBtn = (android.widget.LinearLayout) this.findViewById(R.id.saveBtn);
		amount = (EditText) this.findViewById(R.id.amount);
		other = (RelativeLayout) this.findViewById(R.id.other);
		canGet = (TextView) this.findViewById(R.id.canGet);
		account = (EditText) this.findViewById(R.id.account);
		drawMoney = (EditText) this.findViewById(R.id.drawMoney);
		type = (TextView) this.findViewById(R.id.type);
		drawMoney.addTextChangedListener(textWatcher);
		drawMoney.setHint(Html.fromHtml("<small><small><small>请输入提现金额 </small></small></small>"));
		account.addTextChangedListener(textWatcher);
		drawMoney.setFilters(new InputFilter[] {new InputFilter(){
			// 小数点开头时补0，小数最多两位
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
					int dend) {
				// A dot typed into an empty field is replaced by "0.", so the text never starts
				// with a bare dot.
				if(source.equals(".") && dest.toString().length() == 0){
                    return "0.";
                }  
                // Once the text holds a dot and two decimals, an insertion after the dot is
                // dropped. For example, "12.34" has the tail ".34" of length 3. Returning null keeps
                // the input as typed.
                if(dest.toString().contains(".")){  
                    int index = dest.toString().indexOf(".");  
                    int len = dest.toString().substring(index).length(); 
                    if(dstart > index && len == 3){
                    	return "";
                    }
                }  
                return null;
			}}}
		);
		
		mImageView = (ImageView) this.findViewById(R.id.rightArrow);
		mExpandView = (OtherExpandView) this.findViewById(R.id.expandView);
		mExpandView.setContentView();
		mExpandView.setOnClickItemOther(new OtherExpandView.OnClickItemOther() {
			
			@Override
			public void onItem(int idx) {
				// Stores the choice in the outer field, which the parameter of the same name
				// shadows here.
				DrawMoneyActivity.this.idx=idx;
				switch (idx) {
				case 1:
					type.setText("支付宝");
					account.setHint("请输入支付宝账号");
					// Only the first method shows the amount view; the other two hide it.
					amount.setVisibility(View.VISIBLE);
					Drawable nav_up=getResources().getDrawable(com.valdafen.farmer_mobile.R.drawable.zhifubao);
					// setCompoundDrawables draws nothing unless the drawable already has bounds,
					// so they are set to its minimum size first.
					nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
					type.setCompoundDrawables(nav_up, null, null, null);
					break;
				case 2:
					type.setText("微信");
					account.setHint("请通过设置-->绑定微信账号->关注微信公众号(禾苗助手)->绑定手机");
					amount.setVisibility(View.GONE);
					Drawable nav_up1=getResources().getDrawable(com.valdafen.farmer_mobile.R.drawable.weixin);
					nav_up1.setBounds(0,0,nav_up1.getMinimumWidth(),nav_up1.getMinimumHeight());
					type.setCompoundDrawables(nav_up1, null, null, null);
					break;
				case 3:
					type.setText("银联");
					account.setHint("请输入银行卡号");
					amount.setVisibility(View.GONE);
					Drawable nav_up2=getResources().getDrawable(com.valdafen.farmer_mobile.R.drawable.yinlian);
					nav_up2.setBounds(0,0,nav_up2.getMinimumWidth(),nav_up2.getMinimumHeight());
					type.setCompoundDrawables(nav_up2, null, null, null);
					break;
				default:
					break;
				}
				 // Picking an item closes the panel and turns the arrow back.
				 if (mExpandView.isExpand()) {
					   mExpandView.collapse();
					   isOpen=false;
					   CursorAnimation();
				}
			}
		});
		other.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Toggles the panel; isOpen is updated before CursorAnimation because that method
				// reads it to pick the rotation direction.
				if (mExpandView.isExpand()) {
					   mExpandView.collapse();
					   isOpen=false;
					   CursorAnimation();
				}else{
					   mExpandView.expand();
					   isOpen=true;
					   CursorAnimation();
				}
			}});
		// Stays disabled until textWatcher sees text in both drawMoney and account.
		saveBtn.setEnabled(false);
		saveBtn.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			onSubmitFormDataListener(3);			
		}
	});
	
	}
	public void CursorAnimation() {
		Animation mAnimation;
		if(isOpen){
		// Turns the arrow from 0 to 90 degrees around the centre of the arrow bitmap when opening,
		// and from 90 back to 0 when closing.
		mAnimation = new RotateAnimation(0, 90, icon_x/2,icon_y/2);//展开时旋转箭头
		}else{
		mAnimation = new RotateAnimation(90, 0, icon_x/2,icon_y/2);//收起时转回箭头
		}
		// Keeps the end angle after the animation finishes, so the arrow stays turned.
		mAnimation.setFillAfter(true);
		mAnimation.setDuration(300);//设置动画持续时间
		
		mImageView.startAnimation(mAnimation);
		}
	/**
	 * Shared by drawMoney and account: whichever field changes, both are re-read, so the button is
	 * green and enabled only when neither is empty. For example, drawMoney "5" with an empty
	 * account keeps it disabled.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
	            int count) {
	    	if(!drawMoney.getText().toString().equals("")&&!account.getText().toString().equals("")){
	    		saveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_cancel_selector_green));
	    	    saveBtn.setEnabled(true);
	    	}else{
	    		saveBtn.setBackgroundDrawable(getResources().getDrawable(com.valdafen.farmer_mobile.R.drawable.no_bg_btn_buttom_selector));
		    	saveBtn.setEnabled(false);
	    	}
	    }
	 
	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
	            int after) {
	    }
	 
	    @Override
	    public void afterTextChanged(Editable s) {
	    	if(!drawMoney.getText().toString().equals("")&&!account.getText().toString().equals("")){
	    		saveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_cancel_selector_green));
	    	    saveBtn.setEnabled(true);
	    	}else{
	    		saveBtn.setBackgroundDrawable(getResources().getDrawable(com.valdafen.farmer_mobile.R.drawable.no_bg_btn_buttom_selector));
		    	saveBtn.setEnabled(false);
	    	}
	    }
	};

	@Override
	public void initLayoutData() {
	}

	@Override
	public void initFormObject() {
		
	}

	@Override
	public void executeSubmitFormData() {
		// The drawMoney text is parsed as typed; the filter allows forms such as "0.", which parse
		// to 0.0.
		money = Double.valueOf(drawMoney.getText().toString());
		name = account.getText().toString();
		// Passes idx, the amount, the account text, the constant 1 and the trimmed text of the
		// amount view; the reply is stored in result for submitFormDataCallBack.
		result = MyInfoService.withDraw(this, idx, money, name, 1,amount.getText().toString().trim());
	}
	@Override
	public boolean checkFormData() {
		boolean bl = false;
		// Checks run in order and stop at the first failure with a toast; bl becomes true only
		// when all of them pass.
		if(drawMoney.getText().toString() == null || drawMoney.getText().toString().equals("")||drawMoney.getText().toString().equals("请输入提现金额")){
			this.commonToast("请输入提现金额");
		}else{
			double applyMoney = Double.parseDouble(drawMoney.getText().toString());
			// A null balance counts as 0. For example, with sumMoney "50.00", input "0.5" fails
			// the 1-yuan minimum, "60" exceeds the balance, and "20" goes on to the account
			// checks.
			double canMoney = sumMoney == null ? 0 : Double.parseDouble(sumMoney);
			
		    if(applyMoney < 1){
			    this.commonToast("请输入有效金额,最低1元");
			    }else if(applyMoney > canMoney){
				this.commonToast("请输入有效金额");
			}else{
				if(amount.getText().toString().trim()!=null && amount.getText().toString().equals("请输入开户姓名")){
					this.commonToast("请输入开户姓名");
				}else if((idx==2?false:account.getText().toString().equals(""))||account.getText().toString().equals("请输入支付宝账号")||account.getText().toString().equals("请输入微信账号")||account.getText().toString().equals("请输入银行卡号")){
					this.commonToast("请输入提现账号");
				}else{
					bl = true;
				}
			}
		}
		return bl;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
	@Override
	public void submitFormDataCallBack(){
		// A success code whose message contains "为空" opens a confirm window instead of the default
		// handling; every other case goes to the superclass.
		if (result!=null && result.getResultCode()!=null && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			if(result.getResultMessage().indexOf("为空")>=0){
				JEREHConfirmPopWindow2 callBackWindow = new JEREHConfirmPopWindow2();
				// The last two strings name methods of this activity for the confirm and cancel
				// buttons; callBackUp is the confirm one.
				callBackWindow.init(this,"账号信息不足请通过设置->绑定微信->关注微信公众号(禾苗助手)->绑定手机", this, "callBackUp",
						"callBackCancel",false);
				}else{
					super.submitFormDataCallBack();
				}
		} else {
			super.submitFormDataCallBack();
		}
		
	}
	 public void callBackUp() {
		 jumpToActivity();
	 }
}
