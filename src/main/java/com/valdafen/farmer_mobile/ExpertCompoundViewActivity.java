/*
 * Shows one expert's profile and lets the user follow or unfollow that expert and open an IM chat
 * or friend request. onCreate reads EXPERTID from OBJECT_MAP and binds the views. Each onStart
 * reloads the expert on a worker thread with loadData and posts initGotoWorkDetail to the main
 * thread to fill the views. Tapping the follow row calls submitThreadStart(3).
 * executeSubmitFormData runs loadShouCang, and submitFormDataCallBack reports the result and flips
 * the follow state. The isIm flag, set asynchronously by IMHelper.isHaveIm, controls whether the
 * chat and add-friend taps do anything.
 */
package com.valdafen.farmer_mobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.ExpertField;
import com.dorsara.system.model.ExpertInfo;
import com.dorsara.system.utils.DataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ExpertCompoundViewActivity extends JEREHBaseFormActivity implements View.OnClickListener {

    /**
     * Starts as an empty ExpertInfo and is replaced by the service result in loadData, which may
     * be null; initGotoWorkDetail checks for that.
     */
    ExpertInfo expert = new ExpertInfo();
    /**
     * Stays empty if no EXPERTID was placed in OBJECT_MAP.
     */
    String expertId = "";

    CircularImage headImg;

    TextView tv1;
    TextView tv2;             //专家等级
    TextView tv3;             //专家描述
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;
    TextView tv10;
    TextView tv11;            //个人简介

    RatingBar room_ratingbar;
    LinearLayout ll_shoucang;
    TextView tv_shoucang;
    ImageView iv_shoucang;
    TextView add_friend_text;
    ImageView add_friend_img;

    /**
     * True means the user currently follows the expert. It is set from getIsFocus, flipped only
     * after a successful toggle, and decides which flag loadShouCang sends.
     */
    Boolean isShouCang = true;

    //    专家认证标记
    ImageView renzheng;

    ExpertField expertField = new ExpertField();

    /**
     * False until the isHaveIm callback reports that the expert has an IM account; it is read when
     * the user taps, not when the listener is set.
     */
    private boolean isIm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView for the no-title feature to apply.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_expert_compound_view);
        if (PlatformConstans.OBJECT_MAP.get("EXPERTID") != null) {
            this.expertId = (String) PlatformConstans.OBJECT_MAP.get("EXPERTID");
        }
        this.initView();
    }

    private void initView() {
        String title = "全部专家";
        // The title defaults to "全部专家" and becomes the field's name when an EXPERTFIELD is in
        // OBJECT_MAP.
        if (PlatformConstans.OBJECT_MAP.get("EXPERTFIELD") != null) {
            this.expertField = (ExpertField) PlatformConstans.OBJECT_MAP.get("EXPERTFIELD");
            title = this.expertField.getName();
        }
        tv_shoucang = (TextView) this.findViewById(R.id.tv_shoucang);
        iv_shoucang = (ImageView) this.findViewById(R.id.iv_shoucang);
        add_friend_text = (TextView) this.findViewById(R.id.add_friend_text);
        add_friend_img = (ImageView) this.findViewById(R.id.add_friend_img);
        ll_shoucang = (LinearLayout) this.findViewById(R.id.ll_shoucang);
        ll_shoucang.setOnClickListener(this);

        UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2, title);

        this.findViewById(R.id.addFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does nothing unless the expert has a non-empty usern and isIm is true. An
                // existing friend gets a conversation; anyone else gets a friend request carrying
                // the expert's real name.
                if (expert != null && expert.getUsern() != null && expert.getUsern().length() > 0 && isIm) {
                    if (IMHelper.newIMHelper(ExpertCompoundViewActivity.this).isFriend(expert.getUsern())) {
                        IMHelper.newIMHelper(ExpertCompoundViewActivity.this).startConversation(expert.getUsern(), ExpertCompoundViewActivity.this);
                    } else {
                        IMHelper.newIMHelper(ExpertCompoundViewActivity.this).addFriend(expert.getUsern(), expert.getRealName(), ExpertCompoundViewActivity.this);
                    }
                }
            }
        });

        tv1 = (TextView) this.findViewById(R.id.tv1);      //专家名字

        tv2 = (TextView) this.findViewById(R.id.tv2);      //专家等级

        tv3 = (TextView) this.findViewById(R.id.tv3);      //专家描述

        tv4 = (TextView) this.findViewById(R.id.tv4);

        tv5 = (TextView) this.findViewById(R.id.tv5);      //专家地址

        tv6 = (TextView) this.findViewById(R.id.tv6);      //咨询

        tv7 = (TextView) this.findViewById(R.id.tv7);    //评论

        tv8 = (TextView) this.findViewById(R.id.tv8);     //点评信息解答量

        tv9 = (TextView) this.findViewById(R.id.tv9);     //采纳率

        tv10 = (TextView) this.findViewById(R.id.tv10);   //被关注信息量

        tv11 = (TextView) this.findViewById(R.id.tv11);   //专家信息描述

        renzheng = (ImageView) this.findViewById(R.id.renzheng); //专家认证标记

        headImg = (CircularImage) this.findViewById(R.id.headImg);
        room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);

    }

    @Override
    public void initLayoutData() {

    }

    @Override
    public void initFormObject() {
    }

    @Override
    public void executeSubmitFormData() {
        if (this.expert != null && this.expert.getMemberId() > 0) {
            this.loadShouCang();
        }
    }

    @Override
    public boolean checkFormData() {
        return true;
    }

    @Override
    public void saveFormDataAsDraft(Integer tg) {
    }

    private void newThreadToInitView() {
        // Created in onStart on the main thread, so the posted callback can update views.
        final Handler handler = new Handler();
        // 数据加载完后显示专家详情
        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                try {
                    initGotoWorkDetail();
                } catch (Exception e) {
                }
            }
        };

        Thread thread = new Thread() {
            public void run() {
                try {
                    // A load failure is printed and the callback still runs, so the views fill
                    // from whatever expert now holds.
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(callBack);
            }
        };
        thread.start();
    }

    protected void initGotoWorkDetail() {
        if (this.expert != null) {
            this.tv1.setText(StringUtil.formatString(this.expert.getRealName()));
            this.tv3.setText(StringUtil.formatString(this.expert.getRemark()));
            this.tv5.setText(StringUtil.formatString(this.expert.getAreaName()));
            this.tv7.setText(StringUtil.formatString(this.expert.getSnsCount() + ""));
            this.tv8.setText(StringUtil.formatString(this.expert.getAnswerCount() + ""));
            this.tv9.setText(StringUtil.formatString(this.expert.getAcceptRate() + ""));
            this.tv10.setText(StringUtil.formatString(this.expert.getFocusCount() + ""));
            this.tv11.setText(StringUtil.formatString(this.expert.getRemark()));
            // The star level is converted twice: star from its integer form and star2 from its
            // decimal form, each falling back to 0 when the conversion returns an empty string.
            String skillStr = DataUtil.StringToInt(this.expert.getStarLevel() + "");

            Float star = Float.parseFloat(skillStr == "" ? "0" : DataUtil.StringToInt(this.expert.getStarLevel() + ""));
            Float star2 = Float.parseFloat(DataUtil.StringToDouble(this.expert.getStarLevel() + "") == "" ? "0" : DataUtil.StringToDouble(this.expert.getStarLevel() + ""));

            this.room_ratingbar.setRating(star2);
            // A level of zero or less clears the label, while the rating bar still gets star2.
            if (star2 > 0) {
                if (star > star2) {
                    // When star exceeds star2, the digit maps to a lower "+" label: "3" passes the
                    // earlier replacements untouched and becomes "二星+专家".
                    this.tv2.setText(DataUtil.StringToInt(this.expert.getStarLevel() + "").replace("0", "一星专家").replace("1", "一星专家").replace("2", "一星+专家").replace("3", "二星+专家").replace("4", "三星+专家").replace("5", "四星+专家"));
                } else {
                    // Otherwise the digit becomes a Chinese numeral with "星专家" appended: "3"
                    // becomes "三星专家".
                    this.tv2.setText(DataUtil.StringToInt(this.expert.getStarLevel() + "").replaceFirst("0", "一").replaceFirst("1", "一").replaceFirst("2", "二").replaceFirst("3", "三").replaceFirst("4", "四").replaceFirst("5", "五") + "星专家");
                }
            } else {
                this.tv2.setText("");
            }
            // Status "267" shows the certified badge and any other status shows the no_apply
            // badge; the icon is visible in both cases.
            if ("267".equalsIgnoreCase(StringUtil.formatString(this.expert.getStatus() + ""))) {
                this.renzheng.setVisibility(View.VISIBLE);
                this.renzheng.setBackground(this.getResources().getDrawable(R.drawable.renzheng));

            } else {
                this.renzheng.setVisibility(View.VISIBLE);
                this.renzheng.setBackground(this.getResources().getDrawable(R.drawable.no_apply));
            }

            String url = StringUtil.formatString(this.expert.getHeadImg());
            // Loaded asynchronously with the application-wide image options.
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(this.headImg), CustomApplication.getInstance().getOptions(), null, null);

            // A positive getIsFocus means the user already follows the expert, so the button
            // offers "取消关注".
            if (this.expert.getIsFocus() > 0) {
                this.isShouCang = true;
                this.tv_shoucang.setText("取消关注");
                this.iv_shoucang.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.guanzhu_minus));
            } else {
                this.isShouCang = false;
                this.tv_shoucang.setText("关注");
                this.iv_shoucang.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.guanzhu_add));
            }
            this.tv6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Opens a chat only for an expert with a non-empty usern and a confirmed IM
                    // account; otherwise a toast says consulting is not supported.
                    if (expert.getUsern() != null && expert.getUsern().length() > 0 && isIm) {
                        IMHelper.newIMHelper(ExpertCompoundViewActivity.this).startConversation(expert.getUsern(), ExpertCompoundViewActivity.this);

                    } else {
                        commonLongToastDefined("您咨询的专家为微信专家，暂不支持咨询", false);
                    }
                }

            });
            // The add-friend label depends on friendship, and the no_have callback below can
            // replace it with "暂不能添加好友".
            if (IMHelper.newIMHelper(this).isFriend(expert.getUsern())) {
                add_friend_text.setText("咨询");
                add_friend_img.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.zixun));
            } else {
                add_friend_text.setText("申请添加好友");
                add_friend_img.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.add_friend));
            }

            if (expert.getUsern() != null && expert.getUsern().length() > 0) {
                // The callback sets isIm, which later taps on tv6 and addFriend depend on.
                IMHelper.newIMHelper(ExpertCompoundViewActivity.this).isHaveIm(expert.getUsern(), new IMHelper.HaveImCall() {
                    @Override
                    public void have(String name) {
                        isIm = true;
                    }

                    @Override
                    public void no_have() {
                        isIm = false;
                        add_friend_text.setText("暂不能添加好友");
                    }
                });
            }
        }
    }

    /**
     * 加载网络数据
     */
    protected void loadData() {
        // Runs on the worker thread and replaces expert with whatever the service returns.
        this.expert = ShouyeControlService.expertInfo(this, this.expertId);
    }

    @Override
    protected void onStart() {
        // Reloads on every start, so returning to this screen refreshes the counts and follow
        // state.
        this.newThreadToInitView();
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shoucang:
                // Only the follow row is handled, passing tag 3 to the submit machinery.
                this.submitThreadStart(3);
                break;
        }

    }

    /**
     * 关注或取消关注
     */
    protected void loadShouCang() {
        // When already following, it sends 0 to unfollow; otherwise it sends 1 to follow. The
        // outcome is left in result for submitFormDataCallBack.
        if (this.isShouCang) {
            ShouyeControlService shouye = new ShouyeControlService(this);
            this.result = shouye.focus(this, this.expert.getMemberId() + "", 0);
        } else {
            ShouyeControlService shouye = new ShouyeControlService(this);
            this.result = shouye.focus(this, this.expert.getMemberId() + "", 1);
        }

    }

    @Override
    public void submitFormDataCallBack() {
        // On success, tv10 shows the returned object as the new follower count and the follow
        // state and its icon flip.
        if (this.result != null && this.result.getResultCode() != null && this.result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            this.tv10.setText((String) this.result.getResultObject());
            if (this.isShouCang) {
                this.commonLongToastDefined("取消关注成功", true);
                this.isShouCang = false;
                this.tv_shoucang.setText("关注");
                this.iv_shoucang.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.guanzhu_add));
            } else {
                this.commonLongToastDefined("关注成功", true);
                this.isShouCang = true;
                this.tv_shoucang.setText("取消关注");
                this.iv_shoucang.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.guanzhu_minus));
            }
        } else {
            // On failure, the result is rebuilt as a failure carrying the server's message, or
            // "服务器连接失败" when there was no response code. A popup then offers a retry through the
            // named callBackConfirm and callBackCancel handlers.
            if (this.result != null && this.result.getResultCode() != null) {
                this.result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, this.result.getResultMessage());
            } else {
                this.result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
            }
            JEREHSubmitCallBackPopWindow subCall = new JEREHSubmitCallBackPopWindow();
            subCall.createConfirmPanelPop(this, this.result, ExpertCompoundViewActivity.this, "callBackConfirm", "callBackCancel", "重新提交");
        }
    }

}
