/*
 * Lets the user pick a reason and add a remark for one work order, then submits either a
 * cancellation or a complaint, chosen by the CANCEL_STATUS value read from
 * PlatformConstans.OBJECT_MAP along with WORK_ID and QUOTE_ID in onCreate. Tapping the reason row
 * opens a full-screen popup at once and loads the reason list on a background thread, then fills
 * the popup on the UI thread. Picking an item stores its id in reasonId and its name in the info
 * text. The overrides checkFormData, executeSubmitFormData and submitFormDataCallBack validate
 * that text, send the request matching status into the inherited result, and report the outcome.
 */
package com.dorsara.system.activity.wode;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuxiaofuwudanXuquerenViewActivity extends JEREHBaseFormActivity implements View.OnClickListener {

    /**
     * Work order id as a string. It is empty when no WORK_ID was supplied, and the submit methods
     * then send 0.
     */
    String workId;
    /**
     * Id of the picked reason, set only by a popup item click. It stays 0 if no reason was picked.
     */
    int reasonId;
    /**
     * Chooses both the screen wording and the request: 3 means complaint, while 1 and 2 pick the
     * two cancel calls in submitDataQuxiaofuwudan.
     */
    int status = 1;
    EditText remark;
    /**
     * The info TextView. Its text doubles as the chosen-reason state that checkFormData compares
     * against the placeholder strings.
     */
    TextView cancel;
    /**
     * Sent only with the complaint request.
     */
    int quoteId;
    /**
     * Filled by subDada or subDada1 on a worker thread and read by init on the UI thread after the
     * Handler post.
     */
    List<ItemIdName> reasonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quxiaofuwudan_xuqueren_view);
        // Each value is cast directly, so WORK_ID must be stored as a String and QUOTE_ID and
        // CANCEL_STATUS as Integer objects.
        if (PlatformConstans.OBJECT_MAP.get("WORK_ID") != null) {
            workId = (String) PlatformConstans.OBJECT_MAP.get("WORK_ID");
        } else {
            workId = "";
        }
        if (PlatformConstans.OBJECT_MAP.get("QUOTE_ID") != null) {
            quoteId = (Integer) PlatformConstans.OBJECT_MAP.get("QUOTE_ID");
        } else {
            quoteId = 0;
        }
        if (PlatformConstans.OBJECT_MAP.get("CANCEL_STATUS") != null) {
            status = (Integer) PlatformConstans.OBJECT_MAP.get("CANCEL_STATUS");
        } else {
            status = 1;
        }
        // Status 3 gets complaint wording for the title, label and placeholder; every other status
        // gets cancel wording.
        if (status == 3) {
            UIControlUtils.UITextControlsUtils.setUIText(
                    findViewById(R.id.top_title),
                    2,
                    "投诉申请");
            UIControlUtils.UITextControlsUtils.setUIText(
                    findViewById(R.id.cancel_title),
                    2,
                    "投诉原因");
            UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.info), 2, "选择投诉原因");
        } else {
            UIControlUtils.UITextControlsUtils.setUIText(
                    findViewById(R.id.top_title),
                    2,
                    "取消申请");
            UIControlUtils.UITextControlsUtils.setUIText(
                    findViewById(R.id.cancel_title),
                    2,
                    "取消原因");
            UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.info), 2, "选择取消原因");
        }
        // Bound after the wording is set, so its starting text is the placeholder that
        // checkFormData rejects.
        cancel = (TextView) findViewById(R.id.info);
        remark = (EditText) findViewById(R.id.remark);
        findViewById(R.id.cancelReason).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);

        initData();
    }

    private void initData() {

    }

    @Override
    public void initLayoutData() {

    }

    @Override
    public void initFormObject() {

    }

    @Override
    public void executeSubmitFormData() {
        submitDataQuxiaofuwudan();
    }

    @Override
    public boolean checkFormData() {
        // Valid only once the info text differs from both placeholders. Only an item click changes
        // that text, so in effect this requires a picked reason.
        boolean isCheck = false;
        if("选择取消原因".equalsIgnoreCase(cancel.getText().toString().trim())){
            commonToastDefined("取消原因不能为空", 14.0F);
        }else if("选择投诉原因".equalsIgnoreCase(cancel.getText().toString().trim())){
            commonToastDefined("投诉原因不能为空", 14.0F);
        }else{
            isCheck = true;
        }
        return isCheck;
    }

    @Override
    public void saveFormDataAsDraft(Integer isSubmitBtn) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The popup is shown before the reasons load, so it appears empty until init runs.
            case R.id.cancelReason://原因
                popWindow();
                newThreadToInitReason();
                break;
            case R.id.submit:
                onSubmitFormDataListener(3);
                break;
            default:
                break;
        }
    }

    protected void submitDataQuxiaofuwudan() {
        // Any status other than 1, 2 or 3 sends nothing and leaves result as it was.
        switch (status) {
            case 1:
                subData1();
                break;
            case 2:
                subData2();
                break;
            case 3:
                subData3();
                break;
        }
    }

    private void subData3() {
        WodeControlService wodeService = new WodeControlService(this);
        // An empty workId maps to 0; otherwise the string is parsed, so "123" becomes 123.
        int workIdTemp = 0;
        if(!"".equalsIgnoreCase(workId)){
            workIdTemp = Integer.parseInt(workId);
        }
        // Only the complaint call also carries quoteId.
        result = wodeService.ZzhComplaintAction(this, workIdTemp, quoteId, reasonId, remark.getText().toString().trim());
    }

    private void subData2() {
        WodeControlService wodeService = new WodeControlService(this);
        int workIdTemp = 0;
        if(!"".equalsIgnoreCase(workId)){
            workIdTemp = Integer.parseInt(workId);
        }
        result = wodeService.confirmationCancelAction(this, workIdTemp, reasonId, remark.getText().toString().trim());
    }

    private void subData1() {
        WodeControlService wodeService = new WodeControlService(this);
        int workIdTemp = 0;
        if(!"".equalsIgnoreCase(workId)){
            workIdTemp = Integer.parseInt(workId);
        }
        result = wodeService.workCancelInfoAction(this, workIdTemp, reasonId, remark.getText().toString().trim());
    }

    private PopupWindow popupWindow;
    private View popupWindowView;

    private void popWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupWindowView = mLayoutInflater.inflate(R.layout.popupwindow_crops, null);
        // Sized to fill the screen and focusable, so the popup takes touch input while shown.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 动画效果
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(cancel, Gravity.CENTER, 0, 0);
    }

    private void newThreadToInitReason() {
        // Created on the calling thread, so callBack runs init there. onClick calls this method
        // from the UI thread.
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            @Override
            public void run() {
                init();
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Complaint screens load their reason list through cancelReasonAction2; all
                    // others use cancelReasonAction.
                    if (status == 3) {
                        subDada1();
                    } else {
                        subDada();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted whether or not the fetch threw, so init always runs and works with
                // whatever reasonList then holds.
                handler.post(callBack);
            }
        };
        thread.start();
    }

    protected void init() {
        try {
            // Looks up the list inside the most recently inflated popup, so this must run after
            // popWindow.
            ListView crops = (ListView) popupWindowView.findViewById(R.id.crops);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            // Each reason becomes a one-key map under "tv1" for the Item adapter.
            for (int i = 0; i < reasonList.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("tv1", reasonList.get(i).getName());
                list.add(map);
            }
            crops.setAdapter(new Item(this, list));

            crops.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The row position indexes reasonList directly, which matches because the
                    // adapter rows were built from it in the same order.
                    cancel.setText(QuxiaofuwudanXuquerenViewActivity.this.reasonList.get(position).getName());
                    reasonId = QuxiaofuwudanXuquerenViewActivity.this.reasonList.get(position).getId();
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    protected void subDada() {
        reasonList = new ArrayList<>();
        reasonList = ShouyeControlService.cancelReasonAction(this);
    }

    protected void subDada1() {
        reasonList = new ArrayList<>();
        reasonList = ShouyeControlService.cancelReasonAction2(this);
    }

    /**
     * Adapter over the reason maps. Rows are inflated from item_zuowuxuanze and reused through
     * ViewHolder tags.
     */
    public class Item extends BaseAdapter {
        private Context context;
        private List<Map<String, Object>> data;
        private LayoutInflater layoutInflater;

        public final class ViewHolder {
            public TextView textView;
            public ImageView imageView;
        }

        public Item(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
            this.layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the map.
            return position;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_zuowuxuanze,
                        null);
                viewHolder.textView = (TextView) convertView
                        .findViewById(R.id.text);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText((String) data.get(position).get("tv1"));
            // The maps built in init hold only "tv1", so this lookup yields null. The comparison
            // is then false and the image is hidden on every row.
            if("".equalsIgnoreCase((String)data.get(position).get("iv2"))){
                viewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    @Override
    public void submitFormDataCallBack() {
        // Success requires a non-null result whose code equals CODE_SUCCESS, compared ignoring
        // case.
        if (result != null && result.getResultCode() != null
                && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            commonLongToastDefined("操作成功", true);
            jumpToActivity();
            List<Activity> temp = CustomApplication.getInstance().getActivitys();
            // Finishes the top two entries of the app's activity list; with five entries it
            // finishes indices 4 and 3.
            for (int i = temp.size() - 1; i >= temp.size() - 2; i--) {
                Activity activity = temp.get(i);
                activity.finish();
            }
        } else {
            // On failure the server's message is kept when a code came back; otherwise a
            // connection-failure message is used. Either way the code becomes CODE_FAILURE.
            if (result != null && result.getResultCode() != null) {
                result = new DataControlResult(
                        PlatformConstans.CodeFactroy.CODE_FAILURE,
                        result.getResultMessage());
            } else {
                result = new DataControlResult(
                        PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
            }
            // The popup gets the names of the confirm and cancel callback methods plus a retry
            // label.
            new JEREHSubmitCallBackPopWindow().createConfirmPanelPop(this, result, this, "callBackConfirm", "callBackCancel", "重新提交");
        }
    }
}
