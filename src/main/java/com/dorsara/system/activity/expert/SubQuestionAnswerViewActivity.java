/*
 * Lets the user type an answer to a question, at most 500 characters, and attach up to nine
 * pictures, then sends the answer with the uploaded picture addresses. Pictures arrive through
 * onActivityResult under three request codes and are appended to the grid list. onFlushPic keeps
 * the add placeholder as the last cell while fewer than nine pictures are held. When a network is
 * available, each new picture is uploaded at once on a background thread, and its returned address
 * is recorded on the main thread in omList beside its bitmap in omBitmaps. Tapping a cell either
 * opens the picture source dialog or asks to delete, and deleteImg removes the picture and any
 * address recorded for it; the form overrides check the text, fill and send the answer, and show
 * the result popup.
 */
package com.dorsara.system.activity.expert;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.ImageUtils;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.baidu.FilterImageView;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.picpicker.utils.BitmapCache;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.platform.ui.popwindow.DialogChatCameraChioce;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.entity.SubAnswer;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubQuestionAnswerViewActivity extends JEREHBaseFormActivity  implements View.OnClickListener{

    /**
     * Answer object, filled by checkFormData (remark) and executeSubmitFormData (location and
     * question id) before it is sent.
     */
    private SubAnswer subAnswer = new SubAnswer();

    private EditText reasonContent;
    /**
     * Right margin for the image view built for request code 178, read from a dimension in
     * onCreate.
     */
    int padding;
    /**
     * Width and height of that image view, also read from a dimension.
     */
    int size;
    private GridViewForScroll gridView;
    private GridViewPicAdapter adapter;
    /**
     * Grid contents: the picked pictures in order, followed by addPic as the last cell while fewer
     * than nine pictures are held.
     */
    private List<Bitmap> bitmaps; // 把每一个bitmap存入list
    private DialogChatCameraChioce picDialog;
    /**
     * File path of the latest picked picture; set in onActivityResult and read by the upload
     * thread that submitIcon starts right after.
     */
    private String path;
    /**
     * Placeholder cell, told apart from real pictures by reference comparison (==).
     */
    private Bitmap addPic;
    /**
     * Shows the picture count as n/9.
     */
    private TextView iconSize;
    /**
     * Grid position of the last tapped cell, kept so deleteImg knows which picture to remove once
     * the deletion is confirmed.
     */
    private Integer picIdx;

    /**
     * Upload descriptions and streams, rebuilt by the background thread for each upload.
     */
    List<PhoneUploadFileInfo> fInfos;
    List<ByteArrayInputStream> files;
    //上传后返回的图片地址
    private String imgUrl;
    /**
     * Upload addresses, added in the order uploads finish; deleteImg finds an address through the
     * picture at the same position in omBitmaps.
     */
    private List<String> omList;
    /** The picture each entry of omList was uploaded from, at the same position. */
    private List<Bitmap> omBitmaps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView and throws
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_sub_answer_top);
        commHiddenKeyboard();

        // The grid starts with only the placeholder, so no pictures are counted and the first tap
        // opens the picture source dialog.
        bitmaps = new ArrayList<Bitmap>();
        addPic = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_add);
        bitmaps.add(addPic);
        // Clears this key in the shared object map.
        PlatformConstans.OBJECT_MAP.put("SINGLE_SELETE_ITEM", null);

        omList = new ArrayList<String>();
        omBitmaps = new ArrayList<Bitmap>();
        padding = (int) getResources().getDimension(R.dimen.padding_small);
        size = (int) getResources().getDimension(R.dimen.img1);
        initView();
    }

    private void initView() {
        UIControlUtils.UITextControlsUtils.setUIText(super.findViewById(R.id.top_title),
                2, "我来回答");

        this.iconSize = (TextView) super.findViewById(R.id.iconSize);
        this.reasonContent = (EditText) super
                .findViewById(R.id.content);
        gridView = (GridViewForScroll) findViewById(R.id.grid);
        adapter = new GridViewPicAdapter(this, bitmaps, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    final int position, long id) {
            }
        });

        this.setTextWeatcher(this.reasonContent);

        super.findViewById(R.id.saveBtn)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onSubmitFormDataListener(3);
                    }
                });
    }

    /**
     * Handles a tap on grid cell idx; only the last cell, and only when it is the placeholder,
     * opens the picture source dialog, and any other cell asks to delete. Example: with [p1, p2,
     * add], idx 2 adds while idx 0 or 1 asks to delete; with nine pictures no cell adds. idx is
     * unboxed for the comparison, so it must not be null.
     */
    public void onShortcutMenuClickListener(Integer idx){
        this.picIdx = idx;
        if (idx == (this.bitmaps.size() - 1)&&this.bitmaps.get(idx)==this.addPic) {
            addPictrues();
        } else {
            openPop();
        }
    }

    /**
     * Confirmation popup given this activity and the method name deleteImg as its confirm target.
     */
    private void openPop() {
        JEREHConfirmPopWindow callBackWindow2 = new JEREHConfirmPopWindow();
        callBackWindow2.init(this, "确认删除图片吗？", this, "deleteImg", "");
    }

    public void addPictrues(){
        // The dialog is created once and reused; its getCarmePath is read back under request code
        // 198.
        if (null == this.picDialog) {
            this.picDialog = new DialogChatCameraChioce(this, this);
        }
        this.picDialog.showDialog();
    }

    public void deleteImg(Integer tag){
        // With nine pictures the grid has no placeholder, so one is appended first and the grid
        // ends with it again after the removal. Example: nine pictures become ten cells, then
        // nine, and the count shows 8/9.
        if(this.bitmaps.size() == 9 && this.bitmaps.get(8) != this.addPic){
            this.bitmaps.add(this.addPic);
        }
        Bitmap temp = this.bitmaps.get(this.picIdx);
        //删除数据
        int urlIdx = this.omBitmaps.indexOf(temp);
        if (urlIdx >= 0) {
            this.omList.remove(urlIdx);
            this.omBitmaps.remove(urlIdx);
        }
        // picIdx still names the same cell, since the placeholder can only have been added at the
        // end.
        this.bitmaps.remove(temp);
        // Minus one leaves out the placeholder, which is always last at this point.
        this.iconSize.setText((this.bitmaps.size() - 1)+"/9");
        adapter.setMenus(bitmaps);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initLayoutData() {

    }

    @Override
    public void initFormObject() {

    }

    /**
     * Fills the answer with the application's location and place names, then sends it with omList,
     * which holds only the addresses of finished uploads.
     */
    @Override
    public void executeSubmitFormData() {
        // String concatenation turns each value into text.
        subAnswer.setLat(""+CustomApplication.getInstance().getLatitude());
        subAnswer.setLng(""+CustomApplication.getInstance().getLontitude());
        subAnswer.setProvinceName(""+CustomApplication.getInstance().getProvince());
        subAnswer.setCityName(""+CustomApplication.getInstance().getCity());
        subAnswer.setAreaName(""+CustomApplication.getInstance().getDistrict());
        // The question id is read from the shared map as a string; Integer.valueOf throws if it is
        // missing or not a number.
        String id = (String) PlatformConstans.OBJECT_MAP.get("QUESTIONID");
        subAnswer.setQuestionId(Integer.valueOf(id));
        result = FindDetailExpertService.saveSubAnswer(this,subAnswer
                , omList);
    }

    /**
     * Shows the result popup with a success label on success and a resubmit label otherwise, both
     * wired to callBackConfirm and callBackCancel by name.
     */
    @Override
    public void submitFormDataCallBack() {
        // 根据返回代码弹出Dialog
        if (result.getResultCode().equalsIgnoreCase(
                PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            callBackWindow = null;
            callBackWindow = new JEREHSubmitCallBackPopWindow4();
            callBackWindow.createConfirmPanelPop(this,
                    result, this, "callBackConfirm",
                    "callBackCancel", "回答成功");
            // This repeats the outer test, so in this branch isBackPressed is always set to false,
            // and in the other branch it is always set to true.
            if (result.getResultCode().equalsIgnoreCase(
                    PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                isBackPressed = false;
            } else {
                isBackPressed = true;
            }

        } else {
            callBackWindow = null;
            callBackWindow = new JEREHSubmitCallBackPopWindow4();
            callBackWindow.createConfirmPanelPop(this,
                    result, this, "callBackConfirm",
                    "callBackCancel", "重新提交");
            if (result.getResultCode().equalsIgnoreCase(
                    PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                isBackPressed = false;
            } else {
                isBackPressed = true;
            }

        }
    }

    @Override
    public boolean checkFormData() {
        if(reasonContent.getText().toString().trim().equals("")){
            commonToast("回答不能为空");
            return false;
        }
        else {
            subAnswer.setRemark(reasonContent.getText().toString().trim());
        }

        return true;
    }

    @Override
    public void saveFormDataAsDraft(Integer tag) {

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Uploads the newest picture in the background and records its address on success. Without a
     * network connection nothing is uploaded and no dialog is shown, and the picture stays in the
     * grid with no address.
     */
    private void submitIcon(){
        if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
            this.showSearchLoad();
            final Handler handler = new Handler(this.getMainLooper());
            // The newest picture sits just before the placeholder, or last when the grid is full.
            // Example: [p1, p2, add] gives p2, and nine pictures give the ninth. This relies on
            // onFlushPic having run first.
            final Bitmap picked = bitmaps.get(bitmaps.size() - (bitmaps.get(bitmaps.size() - 1) == addPic ? 2 : 1));
            // This upload's own result; the form's result field is left to the answer submission.
            final DataControlResult[] uploaded = new DataControlResult[1];
            // Posted through handler, so the dialog, imgUrl and the lists are touched on the main
            // thread. The thread passes its result in through the one-element array, and a null or
            // failed result leaves the lists unchanged.
            final Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissDialog();
                        if (uploaded[0] != null && uploaded[0].getResultCode().equalsIgnoreCase(
                                PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                            imgUrl = (String) uploaded[0].getResultObject();
                            // If the picture was deleted while it uploaded, its address is
                            // dropped, which keeps omList and omBitmaps matched to pictures still
                            // in the grid.
                            if (imgUrl != null && bitmaps.contains(picked)) {
                                omList.add(imgUrl);
                                omBitmaps.add(picked);
                            }
                        }
                    } catch (Exception ex) {

                    }

                }
            };
            // Builds one file description from path and uploads a re-decoded copy of the picture.
            // Any failure is swallowed, so uploaded[0] may stay null.
            Thread thread = new Thread() {

                @Override
                public void run() {
                    try {
                        fInfos = new ArrayList<PhoneUploadFileInfo>();
                        files = new ArrayList<ByteArrayInputStream>();

                        PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
                        // Example: "/sdcard/DCIM/a.jpg" gives the type "jpg" and the name "a.jpg".
                        fInfo.setFileType(path.substring(path.lastIndexOf(".") + 1));
                        fInfo.setOriginalName(path.substring(path.lastIndexOf("/") + 1));
                        Bitmap bitmap = ImageUtils.getBitmapToSub(path);
                        ByteArrayInputStream ins = JEREHCommonStrTools.getFileInput(bitmap, 30);
                        files.add(ins);

                        fInfos.add(fInfo);
                        uploaded[0] = RegisterControlService.submitImg(SubQuestionAnswerViewActivity.this, files,
                                fInfos);


                    } catch (Exception ex) {
                    }
                    // Posted outside the try, so the callback also runs after a failure and the
                    // loading dialog closes.
                    handler.post(callBack);
                }
            };
            thread.start();
        }
    }


    /**
     * Request 178 reads an image path from the result extras, 188 resolves an album picture
     * through the media store, and 198 reads the camera file the picture dialog named. Each
     * decoded picture is appended, then the grid is refreshed and the upload starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 178://拍照获取图片
                if (Activity.RESULT_OK == resultCode) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        File scarmeFile = new File(JEREHCommonStrTools.getFormatStr(b.getSerializable("imagePath")));

                        path = scarmeFile.getPath();
                        // decodeFile loads the picture at full size here, while the other two
                        // cases use ImageUtils.getBitmapToSub.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                size, size);
                        params.rightMargin = padding;
                        FilterImageView imageView = new FilterImageView(this);
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(bitmap);
                        // added to the grid and uploaded like a picture from the album or camera
                        if (bitmap != null) {
                            bitmaps.add(bitmap);
                            onFlushPic();
                            submitIcon();
                        }
                    }
                }

                break;
            case 188:// 这里就是从sd卡中得到某个路径下的图片

                if (Activity.RESULT_OK == resultCode) {
                Uri uri = data.getData();
                uri = BitmapCache.geturi(this, data);
                // getPath turns the resolved URI into a file path, which the upload thread reads
                // again.
                path = this.getPath(uri);

                Bitmap bitmap = ImageUtils.getBitmapToSub(path);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    onFlushPic();
                    submitIcon();
                }
            }

                break;
            case 198:
                if (Activity.RESULT_OK == resultCode) {

                    try {
                        File scarmeFile = new File(picDialog.getCarmePath());
                        // A missing camera file or a failed decode, out-of-memory included, leaves
                        // the grid unchanged.
                        if (scarmeFile.exists()) {
                            path = scarmeFile.getPath();
                            Bitmap bitmap = ImageUtils.getBitmapToSub(scarmeFile.getPath());
                            if (bitmap != null) {
                                bitmaps.add(bitmap);
                                onFlushPic();
                                submitIcon();
                            }
                        }
                    } catch (Exception e) {
                    } catch (OutOfMemoryError e) {
                    }

                }
                break;
            default:
                break;
        }

    }
    /**
     * Moves the placeholder behind the picture just appended and updates the count. Example: [add,
     * p1] becomes [p1, add] with 1/9; [p1..p8, add, p9] loses the placeholder at index 8, leaving
     * nine pictures, 9/9 and no placeholder.
     */
    private void onFlushPic(){
        // With two cells the placeholder is at index 0; otherwise it sits just before the new
        // picture.
        if(bitmaps.size() == 2){
            bitmaps.remove(0);
        }else{
            bitmaps.remove(bitmaps.size() - 2);
        }

        this.iconSize.setText((bitmaps.size()) + "/9");
        if(bitmaps.size() < 9){
            bitmaps.add(this.addPic);
        }
        adapter.setMenus(bitmaps);
        adapter.notifyDataSetChanged();
    }

    /**
     * Caps the text at 500 characters with an input filter and keeps the contentNum label showing
     * how many characters remain.
     */
    public void  setTextWeatcher(final TextView textWeatcher){
        InputFilter[] filters = {new InputFilter.LengthFilter(500)};
        textWeatcher.setFilters(filters);
        // 当写字的时候提示还能写多少字
        // 新增修改内容监听器
        textWeatcher.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWeatcher.getText().toString().equals("")) {
                    ((TextView) findViewById(R.id.contentNum)).setText("还可输入500字");
                } else {
                    // The remaining count uses the full length, as the 500 filter does. Example:
                    // "  abc " leaves 494.
                    int temp = 500 - textWeatcher.getText().toString().length();
                    ((TextView) findViewById(R.id.contentNum)).setText("还可输入" + temp + "字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same count as in onTextChanged, refreshed once more after the edit is
                // applied.
                if (textWeatcher.getText().toString().equals("")) {
                    ((TextView) findViewById(R.id.contentNum)).setText("还可输入500字");
                } else {
                    int temp = 500 - textWeatcher.getText().toString().length();
                    ((TextView) findViewById(R.id.contentNum)).setText("还可输入" + temp + "字");
                }
            }
        });
    }

    /**
     * Looks up the file path for a content URI in the media store's DATA column and reads it from
     * the first row of the query.
     */
    private String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
