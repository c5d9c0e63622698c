/*
 * Runs the registration screen: it checks a phone number and sends a verification code, loads the
 * identity types into a full-screen popup for selection, and checks and submits the form through
 * the base form activity's hooks. Background threads fetch data and hand it back to the main
 * thread through a Handler, sharing the inherited result field and the mapsList field with the
 * posted callbacks. Among the hooks, checkFormData copies checked input into the register member
 * and submitThreadStart may first fill a blank province from the phone number.
 * executeSubmitFormData calls the register service, and submitFormDataCallBack opens the login
 * screen on success.
 */
package com.dorsara.system.register;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.BaiduPhoneToAddress;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.SeleteAreaView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.expert.CardAdapter;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.service.TimeTextView;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Maps;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.register.tasks.SignInOperationView;
import com.dorsara.system.register.tasks.SignInTaskPresenter;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户注册
 */
public class SignInActivity extends JEREHBaseFormActivity implements SignInOperationView{


    /**
     * Form inputs, bound once in initView and read again during checking and submission.
     */
    private ClearEditText account,framSum,code,password1,nickName;
    /**
     * Member that collects the checked form values; checkFormData fills it and
     * executeSubmitFormData sends it to the register service.
     */
    private Member register;
    /**
     * Id of the chosen identity type; 0 means none is chosen yet, and checkFormData rejects the
     * form in that case.
     */
    int userType = 0;
    CardAdapter cardAdapter;
    /**
     * Identity types written by the loader thread and read by the callback it posts to the main
     * thread.
     */
    List<Maps> mapsList;
    RelativeLayout chooseMaps;
    EditText chooseMaps2;
    private SeleteAreaView cityChoose;
    private CheckBox checkBox;
    /**
     * Created lazily by popWindow; showPopWindow rebuilds it if it is still null.
     */
    private PopupWindow popupWindow;

    private View popupWindowView;

    /**
     * Built with this activity as its operation view.
     */
    private SignInTaskPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_sign_in);

        // Passes this activity as the SignInOperationView.
        presenter = new SignInPresenter(this);

        commHiddenKeyboard();

        // Starts with an empty member so later setters and the province check in submitThreadStart
        // have an object to work on.
        register = new Member();


        // 初始化控件...
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView(){

        ((TextView)findViewById(R.id.top_title)).setText("注册");

        checkBox = (CheckBox)findViewById(R.id.selete);
        account = (ClearEditText)findViewById(R.id.account);
        framSum = (ClearEditText)findViewById(R.id.framSum);
        code = (ClearEditText)findViewById(R.id.code);
        password1 = (ClearEditText)findViewById(R.id.password1);
        nickName = (ClearEditText)findViewById(R.id.nickName);
        chooseMaps = (RelativeLayout)findViewById(R.id.chooseMaps);//获取一个下拉菜单
        chooseMaps2 = (EditText)findViewById(R.id.chooseMaps2);
        cityChoose = (SeleteAreaView)findViewById(R.id.cityChoose);
        // Passes tag 3 into the base class submit flow.
        findViewById(R.id.submit_form).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitFormDataListener(3);
            }
        });

        // Opens the registration agreement page in a web view.
        findViewById(R.id.userRole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                openNewWindow2(SystemConstant.H5URL + SystemConstant.REGROLE, WebviewOnlyActivity2.class,"注册协议");
            }
        });
        findViewById(R.id.privateauth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                openNewWindow2(SystemConstant.H5URL + SystemConstant.LAWNOTICE, WebviewOnlyActivity2.class,"法律声明");
            }
        });

        try {
            chooseMaps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow();
                }
            });

            chooseMaps2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow();
                }
            });
        }catch (Exception s){
            System.out.println(s.getMessage());
        }
        chooseMaps.post(new Runnable() { // 视图就绪后初始化弹窗和身份列表
            @Override
            public void run() {

                popWindow();
                newThreadToInitMaps();

            }

        });

        // Applies the same phone rule as checkFormData before sending a code, so no request goes
        // out for an empty or malformed number.
        findViewById(R.id.getCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClearEditText account = (ClearEditText)findViewById(R.id.account);

                if("".equalsIgnoreCase(account.getText().toString().trim()))
                {
                    commonToastDefined("请输入手机号", 14.0f);
                }else if(!checkResult(account.getText().toString().trim(), "1[0-9]{10}"))
                {
                    commonToastDefined("请输入正确的手机号", 14.0f);
                }else{
                    newThreadToData();
                }

            }
        });

    }

    /**
     * Builds the popup and starts loading identity types if that has not happened yet, then shows
     * it centred over the chooser row.
     */
    private void showPopWindow() {
        if(popupWindow == null){
            popWindow();
            newThreadToInitMaps();
        }
        popupWindow.showAtLocation(chooseMaps, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends a verification code to the entered number on a worker thread and handles the reply on
     * the main thread.
     */
    public void newThreadToData()// 开启线程处理
    {
        try
        {


            // Created on the calling main thread, so the posted callback runs there and may touch
            // views.
            final Handler handler = new Handler();
            Runnable callBack = new Runnable() {
                @Override
                public void run() {

                    try {
                        dismissDialog();
                        if(result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS) {

                            // On success, starts the resend countdown on the code button.
                            TimeTextView timeTextView = (TimeTextView) findViewById(R.id.getCode);
                            timeTextView.startTime();

                            // Locks the phone field so the number cannot change after a code has
                            // been sent to it.
                            ClearEditText account = (ClearEditText)findViewById(R.id.account);
                            account.setEnabled(false);
                            account.setClearIconVisible(false);



                            //根据手机号设置百度地区
                            cityChoose.setBaiduArea(((ClearEditText)findViewById(R.id.account)).getText().toString().trim());

                        }else{
                            // A failed send is reported through the usual submit callback, which
                            // reads the same result field.
                            submitFormDataCallBack();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        commonToastDefined("获取验证码失败", 14.0f);
                    }

                }
            };

            Thread thread = new Thread(){
                public void run() {
                    try {

                        showSearchLoad();

                        //发送验证码
                        result = MyInfoService.sendCodeId(SignInActivity.this, ((ClearEditText)findViewById(R.id.account)).getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed request leaves result null, and the callback still gets posted.
                        result = null;
                    }

                    handler.post(callBack);
                }
            };
            thread.start();

        }catch (Exception e){

        }
    }

    /**
     * Returns true only when the whole string matches the pattern; for "1[0-9]{10}", "13800000000"
     * passes but a 10-digit "1380000000" or a string with a trailing space fails.
     */
    public static boolean checkResult(String matcherStr, String pattenStr)
    {
        Pattern p;// 正则表达式
        Matcher m;// 匹配器
        boolean b;
        p = Pattern.compile(pattenStr);
        m = p.matcher(matcherStr);
        b = m.matches();
        return b;
    }

    //打开网页窗口
    public void openNewWindow2(String url, Class<?> mclass, String title){
        // Passes the page address and title as the "url" and "title" extras.
        Intent intent = new Intent(this, mclass);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        // Started with request code 0.
        startActivityForResult(intent, 0);
    }

    /**
     * Inflates the identity-type list into a popup that fills the screen.
     */
    private void popWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        popupWindowView = inflater.inflate(R.layout.popupwindow_crops, null);
        // 创建PopupWindow对象
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;

        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        popupWindow = new PopupWindow(popupWindowView, width, height, true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.popupAnimation);
    }

    /**
     * Fetches the identity types on a worker thread, then fills the popup list and picks the first
     * type as the default on the main thread.
     */
    private void newThreadToInitMaps() {
        // Created on the main thread so the callback below runs there.
        final Handler handler = new Handler();
        Runnable callBack = new Runnable() {
            @Override
            public void run() {

                try{

                    // The first type becomes the default choice; if the list is null or empty this
                    // throws, the empty catch swallows it, and userType stays 0.
                    chooseMaps2.setText(mapsList.get(0).getName());
                    userType = mapsList.get(0).getId();
                    mapsList.get(0).setSelete(true);

                    cardAdapter = new CardAdapter(SignInActivity.this,mapsList);

                    ListView maps = (ListView) popupWindowView.findViewById(R.id.crops);
                    maps.setAdapter(cardAdapter);

                    maps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Shows the tapped type and records its id as userType.
                            chooseMaps2.setText(mapsList.get(position).getName());
                            userType = mapsList.get(position).getId();
                            // Marks only the tapped position as selected; e.g. tapping index 2 of
                            // 4 sets 2 true and clears 0, 1 and 3.
                            for(int i = 0 ; i < mapsList.size() ; i++)
                            {
                                if(i == position){
                                    mapsList.get(i).setSelete(true);
                                }else{
                                    mapsList.get(i).setSelete(false);
                                }
                            }

                            cardAdapter.setData(mapsList);//数据源
                            cardAdapter.notifyDataSetChanged();//通知更新

                            // Closes the popup once the choice is made.
                            popupWindow.dismiss();
                        }
                    });







                    } catch(Exception e) {
                }

            }
        };

        Thread thread = new Thread(){
            public void run() {
                try {

                    // On failure mapsList keeps its previous value, possibly null.
                    mapsList = RegisterControlService.getMaps(SignInActivity.this);

                    } catch (Exception e) {
                    e.printStackTrace();
                }

                // The callback is posted even after a failure.
                handler.post(callBack);
            }
        };
        thread.start();
    }




    @Override
    public void initLayoutData() {

    }

    @Override
    public void initFormObject() {

    }

    /**
     * Becomes 1 after the first address lookup and is never reset here, so the lookup runs at most
     * once per activity instance.
     */
    private int subIdx = 0;
    /**
     * 表单提交前置操作,如无前置操作,可以不用重写
     * @param tag
     */
    @Override public void submitThreadStart(final Integer tag)
    {
        // Looks up the province only when the member has none and no lookup has been started yet.
        if(StringUtil.formatString(register.getProvinceName()).trim().equals("") && subIdx == 0 )
        {
            // Set before the lookup so the re-entry below takes the else branch.
            subIdx  =1;

            BaiduPhoneToAddress baiduPhoneToAddress = new BaiduPhoneToAddress(new BaiduPhoneToAddress.OnPhoneToAddressThreadLintener() {
                @Override
                public void setData(BaiduPhoneToAddress.pAddress pAddress) {

                    register.setProvinceName(pAddress.getProvince());
                    register.setCityName(pAddress.getCity());

                    // Re-enters this method with the same tag; since subIdx is now 1 it falls
                    // through to the base class submit.
                    submitThreadStart(tag);
                }
            });

            baiduPhoneToAddress.phoneToAddress(StringUtil.formatString(register.getMobile()));
        }else {
            // A province is already known or the lookup has run, so the base class continues the
            // submit.
            super.submitThreadStart(tag);
        }
    }



    @Override
    public void executeSubmitFormData() {
        // Registers the filled member with the entered code and stores the reply in result for
        // submitFormDataCallBack.
        RegisterControlService regControlService = new RegisterControlService(this);

        Member me = new Member();
        me.setMobile(register.getAccount());
        me.setPassword(register.getPassword());
        // Stores the new account's mobile and password on the application object before
        // registering.
        CustomApplication.getInstance().setMember(me);

        result = regControlService.userRegister(register, code.getText().toString().trim());
    }

    @Override public void submitFormDataCallBack(){
        // Success needs both the success code and a message containing "注册成功"; anything else goes
        // to the base class handling.
        if(result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS)
        {
            if(result.getResultMessage().indexOf("注册成功")>=0) {

                // Clears the login redirect target and puts two flag entries into the shared
                // object map before moving to the login screen.
                PlatformConstans.CommParams.loginToClass = null;
                PlatformConstans.OBJECT_MAP.put("ZHUCESUCCESS",1);
                PlatformConstans.OBJECT_MAP.put("ZHUCESUCCESSWANSHANXINXI",1);
                // Opens the login activity with a fade transition.
                ActivityAnimationUtils.commonTransitionFinish(this, DengluViewActivity.class, Constans.Animation.FADE);

            }else{
                super.submitFormDataCallBack();
            }

        }else{
            super.submitFormDataCallBack();
        }

    }

    @Override
    public boolean checkFormData() {
        // Checks run in screen order and stop at the first failure, showing one toast.
        String account1 = account.getText().toString().trim();
        if("".equals(account1))
        {
            commonToastDefined("请输入手机号",14.0f);
            return false;
        }
        // Requires exactly 11 digits starting with 1.
        if(!checkResult(account1, "1[0-9]{10}"))
        {
            commonToastDefined("请输入正确的手机号",14.0f);
            return false;
        }

        if("".equals(code.getText().toString().trim()))
        {
            commonToastDefined("请输入验证码",14.0f);
            return false;
        }

        String password11 = password1.getText().toString().trim();
        if("".equals(password11))
        {
            commonToastDefined("请输入密码",14.0f);
            return false;
        }

        // Length is counted after trimming; e.g. "abc12" (5 characters) fails and "abc123" (6)
        // passes.
        if(password11.length() < 6 || password11.length() > 24)
        {
            commonToastDefined("请输入有效密码6-24个字符，仅字母、数字和特殊字符",14.0f);
            return false;
        }

        if("".equals(nickName.getText().toString().trim()))
        {
            commonToastDefined("请输入姓名",14.0f);
            return false;
        }


        String framSum1 = ((EditText)findViewById(R.id.framSum)).getText().toString().trim();
        // An empty field is rejected first. Non-numeric text, a value beyond int range, zero and
        // negative values are rejected too.
        int framSumValue;
        // For example "12" parses to 12 and passes, while "abc" or "0" ends up as 0 and fails.
        try {
            framSumValue = Integer.parseInt(framSum1);
        } catch (NumberFormatException e) {
            framSumValue = 0;
        }
        if(framSum1.equals("") || framSumValue <=0 ){
            commonToastDefined("请输入种植总亩数",14.0f);
            return false;
        }

        // Stays 0 until the identity list loads or a type is picked.
        if(userType == 0){
            commonToastDefined("请选择你的身份类型",14.0f);
            return false;
        }

        // The agreement box must be ticked.
        if(!checkBox.isChecked()){
            commonToastDefined("请阅读注册协议和法律声明",14.0f);
            return false;
        }

        // The phone number serves as both account and mobile.
        register.setAccount(account1);
        register.setMobile(account1);

        //设置地址
        register.setProvinceName(StringUtil.formatString(CustomApplication.getProvince()));
        // Address fields come from the application's stored location, formatted through
        // StringUtil.
        register.setCityName(StringUtil.formatString(CustomApplication.getCity()));
        register.setAreaName(StringUtil.formatString(CustomApplication.getDistrict()));
        register.setAddress(StringUtil.formatString(CustomApplication.getLocAddr()));

        // The earlier check already proved this field parses to a positive int, so parseInt cannot
        // fail here.
        String framSum = ((EditText)findViewById(R.id.framSum)).getText().toString().trim();
        if("".equalsIgnoreCase(framSum))
        {
            framSum = "0";
        }
        register.setFramSum(Integer.parseInt(framSum));
        register.setPassword(password11);
        register.setUserType(userType);
        register.setNickName(nickName.getText().toString().trim());
        return true;
    }

    @Override
    public void saveFormDataAsDraft(Integer paramInt) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
