/*
 * Lets the user choose a recharge amount and passes it to the payment screen. Seven checkboxes act
 * as one single-choice group with fixed amounts, and the EditText box8 takes a free amount.
 * Whichever was used last writes its amount into tv2, the only value saveBtn reads. Checking a box
 * unchecks the others and drops box8's focus and keyboard, while focusing box8 unchecks every box.
 * saveBtn refuses a zero amount; otherwise it stores tv2's text in PlatformConstans.OBJECT_MAP
 * under "XUANSHANGBI", the key XuanshangbiChongzhi2ViewActivity reads, and opens that screen.
 */
package com.valdafen.farmer_mobile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.register.OpenWebViewUtil;
import com.dorsara.system.utils.DataUtil;

public class XuanshangbiChongzhi1ViewActivity extends JEREHBaseFormActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    /**
     * Shows the member's nickname when a member with an account is present.
     */
    private TextView tv1;
    /**
     * Holds the chosen amount as text; every selection path writes here, and saveBtn parses it.
     */
    private TextView tv2;
    /**
     * Preset-amount checkboxes box1 to box7, mapped to 5, 10, 25, 50, 100, 500 and 1000; box8 is
     * the free-entry amount field.
     */
    CheckBox box1,box2,box3,box4,box5,box6,box7;
    EditText box8;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉Activity的标题栏
        setContentView(R.layout.activity_xuanshangbi_chongzhi);
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "金币充值");
        initView();
    }

    private void initView(){
        tv1=(TextView) findViewById(R.id.tv1);
        tv2=(TextView) findViewById(R.id.tv2);
        // Both the member and its account must be non-null before the nickname is shown; otherwise
        // tv1 keeps its layout text.
        if (CustomApplication.getInstance().getMember() != null && CustomApplication.getInstance().getMember().getAccount() != null) {
            this.tv1.setText(CustomApplication.getInstance().getMember().getNickName());
        }

        findViewById(R.id.saveBtn).setOnClickListener(this);

        box1=(CheckBox)findViewById(R.id.box1);
        box2=(CheckBox)findViewById(R.id.box2);
        box3=(CheckBox)findViewById(R.id.box3);
        box4=(CheckBox)findViewById(R.id.box4);
        box5=(CheckBox)findViewById(R.id.box5);
        box6=(CheckBox)findViewById(R.id.box6);
        box7=(CheckBox)findViewById(R.id.box7);

        // All seven boxes share onCheckedChanged, which unchecks the rest whenever one becomes
        // checked.
        box1.setOnCheckedChangeListener(this);
        box2.setOnCheckedChangeListener(this);
        box3.setOnCheckedChangeListener(this);
        box4.setOnCheckedChangeListener(this);
        box5.setOnCheckedChangeListener(this);
        box6.setOnCheckedChangeListener(this);
        box7.setOnCheckedChangeListener(this);

        /**获得焦点时清空所有选择的CHECKBOX*/
        box8 = (EditText) findViewById(R.id.box8);
        // Unchecking here fires onCheckedChanged with isChecked false, which does nothing, so tv2
        // keeps the last preset amount until text is typed into box8.
        box8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    box1.setChecked(false);
                    box2.setChecked(false);
                    box3.setChecked(false);
                    box4.setChecked(false);
                    box5.setChecked(false);
                    box6.setChecked(false);
                    box7.setChecked(false);
                }
            }
        });

        /** 输入文本动态显示充值金额*/
        box8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // This reads box8 before the edit is applied, so tv2 first shows the old text and
                // afterTextChanged then overwrites it: typing "5" after "2" first sets tv2 to "2",
                // then sets it from "25".
                if ("".equalsIgnoreCase(box8.getText().toString().trim())) {
                    tv2.setText("0");
                } else {
                    tv2.setText(box8.getText().toString().trim());
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing box8 sets tv2 to "0", which saveBtn then refuses; any other text passes
                // through DataUtil.StringToInt before display.
                if ("".equalsIgnoreCase(box8.getText().toString().trim())) {
                    tv2.setText("0");
                } else {
                    tv2.setText(DataUtil.StringToInt(box8.getText().toString().trim()));
                }
            }
        });

        /**金币规则*/
        findViewById(R.id.role).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page formed by SystemConstant.H5URL plus SystemConstant.GOLDMARGIN in
                // WebviewOnlyActivity2.
                OpenWebViewUtil.getInstance().openNewWindow2(XuanshangbiChongzhi1ViewActivity.this, SystemConstant.H5URL+SystemConstant.GOLDMARGIN,
                        WebviewOnlyActivity2.class, "金币规则");
            }
        });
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
    public boolean checkFormData() {
        return false;
    }

    @Override
    public void saveFormDataAsDraft(Integer tg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                // tv2 is parsed as a double, so "0" and "0.0" are both refused with a toast; for
                // example, clearing box8 leaves "0" and stops here.
                if (Double.parseDouble(tv2.getText().toString().trim()) == 0) {
                    commonToastDefined("充值金额不能为0", 14f);
                } else {
                    // The amount is handed over through the shared OBJECT_MAP, not through the
                    // transition call; XuanshangbiChongzhi2ViewActivity reads this key in its
                    // onCreate.
                    PlatformConstans.OBJECT_MAP.put("XUANSHANGBI", tv2.getText().toString().trim());
                    ActivityAnimationUtils.commonTransitionAdd(XuanshangbiChongzhi1ViewActivity.this, XuanshangbiChongzhi2ViewActivity.class, Constans.Animation.SLIDE_RIGHT);
                }
                break;
        }
    }

    /**
     * Only a change to checked does any work. The setChecked(false) calls below re-enter this
     * method with isChecked false and fall through, and setChecked(true) on the box already
     * checked does not notify again because its state is unchanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // The cases differ only in which box stays checked and the amount written into tv2.
            case R.id.box1:
                if (isChecked) {
                    box1.setChecked(true);
                    box2.setChecked(false);
                    box3.setChecked(false);
                    box4.setChecked(false);
                    box5.setChecked(false);
                    box6.setChecked(false);
                    box7.setChecked(false);
                    // Dropping focus means a later tap on box8 gains focus again, so its focus
                    // listener can uncheck this box; the keyboard is hidden through box8's window
                    // token.
                    box8.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(box8.getWindowToken(), 0);
                    tv2.setText("5");
                }
                break;
            case R.id.box2:
                if (isChecked) {
                    box1.setChecked(false);
                    box2.setChecked(true);
                    box3.setChecked(false);
                    box4.setChecked(false);
                    box5.setChecked(false);
                    box6.setChecked(false);
                    box7.setChecked(false);
                    box8.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(box8.getWindowToken(), 0);
                    tv2.setText("10");
                }
                break;
            case R.id.box3:
                if (isChecked) {
                    box1.setChecked(false);
                    box2.setChecked(false);
                    box3.setChecked(true);
                    box4.setChecked(false);
                    box5.setChecked(false);
                    box6.setChecked(false);
                    box7.setChecked(false);
                    box8.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(box8.getWindowToken(), 0);
                    tv2.setText("25");
                }
                break;

            case R.id.box4:
                if (isChecked) {
                    box1.setChecked(false);
                    box2.setChecked(false);
                    box3.setChecked(false);
                    box4.setChecked(true);
                    box5.setChecked(false);
                    box6.setChecked(false);
                    box7.setChecked(false);
                    box8.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(box8.getWindowToken(), 0);
                    tv2.setText("50");
                }
                break;
            case R.id.box5:
                if (isChecked) {
                    box1.setChecked(false);
                    box2.setChecked(false);
                    box3.setChecked(false);
                    box4.setChecked(false);
                    box5.setChecked(true);
                    box6.setChecked(false);
                    box7.setChecked(false);
                    box8.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(box8.getWindowToken(), 0);
                    tv2.setText("100");
                }
                break;
            case R.id.box6:
                if (isChecked) {
                    box1.setChecked(false);
                    box2.setChecked(false);
                    box3.setChecked(false);
                    box4.setChecked(false);
                    box5.setChecked(false);
                    box6.setChecked(true);
                    box7.setChecked(false);
                    box8.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(box8.getWindowToken(), 0);
                    tv2.setText("500");
                }
                break;

            case R.id.box7:
                if (isChecked) {
                    box1.setChecked(false);
                    box2.setChecked(false);
                    box3.setChecked(false);
                    box4.setChecked(false);
                    box5.setChecked(false);
                    box6.setChecked(false);
                    box7.setChecked(true);
                    box8.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(box8.getWindowToken(), 0);
                    tv2.setText("1000");
                }
                break;
            default:
                break;
        }
    }

}
