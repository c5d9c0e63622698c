/*
 * Runs a form for asking a question: the user picks a type on another screen, writes a description
 * of up to 500 characters, offers score and gold from balances loaded in the background, and
 * attaches up to nine pictures. Each picture returned to onActivityResult is appended to bitmaps,
 * the trailing add placeholder is moved behind it, and submitIcon uploads it on a worker thread,
 * storing the URL in the matching slot of omList. bitmaps and omList stay index-aligned, so taps,
 * deletes and upload results address both by position. On save, checkFormData validates the inputs
 * and fills subQuestion, and executeSubmitFormData adds location and sends it with the uploaded
 * URLs.
 */
package com.dorsara.system.activity.expert;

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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.ImageUtils;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.picpicker.utils.BitmapCache;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.platform.ui.popwindow.DialogChatCameraChioce;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.entity.SubQuestion;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.dorsara.system.register.OpenWebViewUtil;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so it can hand itself to the picture adapter and the dialogs as
 * their listener.
 */
public class SubQuestionViewActivity extends JEREHBaseFormActivity implements View.OnClickListener{

    private GridViewForScroll gridView;
    private GridViewPicAdapter adapter;
    /**
     * One slot per picked picture, in the same order as the pictures in bitmaps; a slot holds the
     * uploaded URL, or null until its upload succeeds.
     */
    private List<String> omList;
    /**
     * Thumbnails shown in the grid; while there are fewer than nine pictures, the last entry is
     * addPic, which the grid shows as the add cell.
     */
    private List<Bitmap> bitmaps;
    /**
     * Compared by reference (==) to tell the add cell apart from real pictures, so the same
     * instance must be reused everywhere.
     */
    private Bitmap addPic;
    /**
     * Grid position of the last tapped cell, read later by deleteImg once the user confirms.
     */
    private int picIdx;
    private RelativeLayout typeBtn;
    private SubQuestion subQuestion = new SubQuestion();
    /**
     * Filled by the background fetch; its score and gold are the balances that the offers are
     * checked against.
     */
    private SubQuestion subQuestionFind = new SubQuestion();
    private TextView typeText;
    int padding;
    int size;
    private EditText reasonContent;
    private ClearEditText offerscore;
    private ClearEditText offergold;
    private TextView iconSize;
    private String imgUrl;
    /**
     * Path of the most recently picked image; submitIcon copies it before starting its thread, so
     * a later pick cannot change what is uploaded.
     */
    private String path;
    List<PhoneUploadFileInfo> fInfos ;
    List<ByteArrayInputStream> files ;
    private DialogChatCameraChioce picDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_sub_question_top);
        commHiddenKeyboard();
        omList = new ArrayList<String>();
        bitmaps = new ArrayList<Bitmap>();
        // The placeholder starts as the only entry, so an empty grid shows just the add cell.
        addPic = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_add);
        bitmaps.add(addPic);
        // Clears any earlier type selection so that initData in onResume only picks up a choice
        // made from this screen.
        PlatformConstans.OBJECT_MAP.put("SINGLE_SELETE_ITEM", null);

        padding = (int) getResources().getDimension(R.dimen.padding_small);
        size = (int) getResources().getDimension(R.dimen.img1);
        initView();
        // Runs after initView because the fetch callback writes hints into offerscore and
        // offergold, which initView looks up.
        newThreadToData();
    }
    /**
     * 加载其他数据
     */
    public void newThreadToData(){
        try{
            // A Handler built with no Looper argument binds to the calling thread, here the main
            // thread from onCreate, so callBack can touch views.
            final Handler handler = new Handler();
            final Runnable callBack =new Runnable() {
                public void run() {
                    try{
                        initLoadData();
                    }catch(Exception ex){
                        ex.getStackTrace();
                    }

                }
            };
            //线程
            Thread thread=new Thread(){
                @Override
                public void run() {

                    try{
                        // If the fetch throws, subQuestionFind keeps its default object, and the
                        // callback is still posted below.
                        subQuestionFind =FindDetailExpertService.findSubQuestion(SubQuestionViewActivity.this);
                    }catch(Exception ex){
                    }
                    handler.post(callBack);
                }
            };
            thread.start();
        }catch(Exception ex){
        }
    }
    /**
     * Shows the available score and gold as hints, so the user sees the limits that checkFormData
     * enforces.
     */
    private void initLoadData(){
        offerscore.setHint("可使用积分"+subQuestionFind.getScore());
        offergold.setHint("可使用金币"+subQuestionFind.getGold());
    }


    private void initDataDetail(){
        if (PlatformConstans.OBJECT_MAP.get("MACHINEINFODETAIL")!=null){
            subQuestion = (SubQuestion)PlatformConstans.OBJECT_MAP.get("MACHINEINFODETAIL");
            typeText.setText(subQuestion.getTypeName());
        }
    }

    private void initView() {

        UIControlUtils.UITextControlsUtils.setUIText(
                findViewById(R.id.top_title), 2,
                "提问");
        typeBtn = (RelativeLayout) findViewById(R.id.typeBtn);
        iconSize = (TextView) findViewById(R.id.iconSize);
        offerscore = (ClearEditText)findViewById(R.id.offerscore);
        offergold = (ClearEditText)findViewById(R.id.offergold);
        reasonContent = (EditText) findViewById(R.id.content);
        gridView = (GridViewForScroll) findViewById(R.id.grid);
        adapter = new GridViewPicAdapter(this, bitmaps, this);
        gridView.setAdapter(adapter);
        setTextWeatcher(reasonContent);
        typeText = (TextView)findViewById(R.id.typeText);
        typeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the selection screen its title through the shared map; the chosen item
                // comes back through SINGLE_SELETE_ITEM and is read in onResume.
                PlatformConstans.OBJECT_MAP.put("ITEMSELETETITLE", "提问类型");
                ActivityAnimationUtils.commonTransition(SubQuestionViewActivity.this,
                        SeleteItemIdListActivity.class, Constans.Animation.SLIDE_RIGHT);
            }
        });
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the base form class's submit routine with tag 3; the checkFormData,
                // executeSubmitFormData and submitFormDataCallBack overrides below are the hooks
                // this class supplies.
                onSubmitFormDataListener(3);
            }
        });
        findViewById(R.id.goldBtn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenWebViewUtil.getInstance().openNewWindow2(SubQuestionViewActivity.this,
                                SystemConstant.H5URL + SystemConstant.GOLDAGREEMENT,
                                WebviewOnlyActivity2.class, "悬赏规则");
                    }
                });
    }


    public void onClick(View v) {

    }

    /**
     * Tapping the last cell opens the picture-source dialog only when that cell is the
     * placeholder; any other cell, including the ninth picture when the grid is full, asks to
     * delete it. For example, with 3 pictures and the placeholder, tag 3 adds and tags 0 to 2 ask
     * to delete.
     */
    public void onShortcutMenuClickListener(Integer tg) {
        picIdx = tg;
        if(tg == (bitmaps.size()-1) && bitmaps.get(tg) == addPic){
            addPictrues();
        }else{
            openPop();
        }

    }
    public void setTextWeatcher(final TextView textWeatcher){
        // Caps the text at 500 characters, so the remaining count below never goes negative.
        textWeatcher.setFilters(new InputFilter[] {  new InputFilter.LengthFilter(500) });
        textWeatcher.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

                if(textWeatcher.getText().toString().equals("")){
                    ((TextView)findViewById(R.id.contentNum)).setText("还可输入500字");
                }else{

                    // Remaining count is 500 minus the current length; typing "hello" shows 495.
                    int temp=500-textWeatcher.getText().toString().length();
                    ((TextView)findViewById(R.id.contentNum)).setText("还可输入"+temp+"字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Repeats the update after the edit is applied, so the counter matches the final
                // text.
                if(textWeatcher.getText().toString().equals("")){
                    ((TextView)findViewById(R.id.contentNum)).setText("还可输入500字");
                }else{
                    int temp=500-textWeatcher.getText().toString().length();
                    ((TextView)findViewById(R.id.contentNum)).setText("还可输入"+temp+"字");
                }

            }
        });
    }
    private void openPop(){
        JEREHConfirmPopWindow callBackWindow2 = new JEREHConfirmPopWindow();
        // The confirm window receives this activity and the method name deleteImg as what to run
        // when the user confirms.
        callBackWindow2.init(this, "确认删除图片吗？", this, "deleteImg","");

    }
    public void addPictrues(){
        // The dialog is created once and reused; its camera path is read back in onActivityResult.
        if(this.picDialog==null){
            this.picDialog=new DialogChatCameraChioce(this, this);
        }
        this.picDialog.showDialog();
    }
    public void deleteImg(Integer tg){
        // When nine pictures fill the grid there is no placeholder, so one is put back before
        // removing; without it the grid would have no add cell after the delete.
        if(bitmaps.size()==9&&bitmaps.get(8)!=addPic){
            bitmaps.add(addPic);
        }
        // omList holds one slot per thumbnail in the same order, so the slot at picIdx belongs to
        // the thumbnail at picIdx and is removed by index.
        omList.remove(picIdx);
        // Looks up the thumbnail by position, then removes it by reference; each decoded bitmap is
        // a distinct object, so only that cell goes.
        Bitmap b = bitmaps.get(picIdx);

        bitmaps.remove(b);
        // The label counts pictures only, so the placeholder is subtracted; deleting one of nine
        // gives "8/9".
        iconSize.setText(bitmaps.size()-1+"/9");
        adapter.setMenus(bitmaps);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called right after a new picture is appended, when the placeholder sits second to last. It
     * removes the placeholder and adds it back at the end unless nine pictures are now present.
     * Example: 3 pictures plus placeholder, then append gives 5 entries; index 3 is removed,
     * leaving 4 pictures; the placeholder is re-added and the label reads "4/9".
     */
    private void onFlushPic(){

        // With two entries the placeholder is at index 0, which is also size minus 2.
        if(bitmaps.size() == 2){
            bitmaps.remove(0);
        }else{
            bitmaps.remove(bitmaps.size()-2);
        }

        if(bitmaps.size() < 9){
            bitmaps.add(addPic);
            iconSize.setText(bitmaps.size()-1+"/9");
        }else{
            // At nine pictures no placeholder is added, so the full size is the picture count and
            // the label reads "9/9".
            iconSize.setText(bitmaps.size()+"/9");
        }
        adapter.setMenus(bitmaps);
        adapter.notifyDataSetChanged();
    }
    private void initData() {
        // Set by the type selection screen; because onCreate cleared it, it is only non-null after
        // the user has chosen a type.
        if (PlatformConstans.OBJECT_MAP.get("SINGLE_SELETE_ITEM")!=null){
            ItemIdName itemIdName=(ItemIdName)PlatformConstans.OBJECT_MAP.get("SINGLE_SELETE_ITEM");
            typeText.setText(itemIdName.getName());
            // Keeps both id and name on the question so the submitted type matches what typeText
            // shows.
            subQuestion.setTypeId(itemIdName.getId());
			subQuestion.setTypeName(itemIdName.getName());
        }
    }

    @Override
    public void initLayoutData() {

    }

    @Override
    public void initFormObject() {

    }

    @Override
    public void executeSubmitFormData() {
        //定位后获取地址
        subQuestion.setLat(""+CustomApplication.getInstance().getLatitude());
        subQuestion.setLng(""+CustomApplication.getInstance().getLontitude());
        subQuestion.setProvinceName(""+CustomApplication.getInstance().getProvince());
        subQuestion.setCityName(""+CustomApplication.getInstance().getCity());
        subQuestion.setAreaName(""+CustomApplication.getInstance().getDistrict());
        List<String> urls = new ArrayList<String>();
        // Null slots are pictures whose upload failed, is still running or never started, so only
        // finished URLs are sent.
        for (String u : omList) {
            if (u != null) urls.add(u);
        }
        result = MyInfoService.saveSubQuestion(this, subQuestion, urls);
    }

    @Override
    public void submitFormDataCallBack() {
        // On success the window shows the saved label and isBackPressed becomes false; any other
        // result code shows the resubmit label and sets it to true.
        if (result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            callBackWindow = null;
            callBackWindow = new JEREHSubmitCallBackPopWindow4();
            callBackWindow.createConfirmPanelPop(this, result, this, "callBackConfirm",
                    "callBackCancel", "保存成功");
            if (result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                isBackPressed = false;
            } else {
                isBackPressed = true;
            }
        } else {
            callBackWindow = null;
            callBackWindow = new JEREHSubmitCallBackPopWindow4();
            callBackWindow.createConfirmPanelPop(this, result, this, "callBackConfirm",
                    "callBackCancel", "重新提交");
            if (result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                isBackPressed = false;
            } else {
                isBackPressed = true;
            }
        }
    }

    @Override
    public boolean checkFormData() {
        // A type counts as chosen only when typeText is neither empty nor still showing its prompt
        // text.
        if (!typeText.getText().toString().trim().equals("")&&!typeText.getText().toString().trim().equals("选择提问类型")) {
            int changescore;
            try {
                // An empty field counts as 0; text that is not an integer shows the score message
                // and stops the check.
                changescore = Integer.valueOf(offerscore.getText().toString().trim().equals("")?"0":offerscore.getText().toString().trim());
            } catch (NumberFormatException e) {
                commonToast("悬赏积分不能大于当前积分");
                return false;
            }
            // An offer is rejected only when it exceeds the available score; with a balance of 50,
            // "80" is refused while "" and "50" pass.
            if(changescore>subQuestionFind.getScore()&&changescore>0){
                commonToast("悬赏积分不能大于当前积分");
                return false;
            }else{
                if(offerscore.getText().toString().trim().equals("")){
                    subQuestion.setScore(0);
                }else{
                    // The check writes the accepted values into subQuestion as it goes, and this
                    // object is what executeSubmitFormData saves.
                    subQuestion.setScore(Integer.valueOf(offerscore.getText().toString().trim()));
                }

            }
            int changegold;
            try {
                changegold = Integer.valueOf(offergold.getText().toString().trim().equals("")?"0":offergold.getText().toString().trim());
            } catch (NumberFormatException e) {
                commonToast("悬赏金币不能大于当前金币");
                return false;
            }
            // Same rule for gold: with a balance of 20, "25" is refused and "20" is accepted.
            if(changegold>subQuestionFind.getGold()){
                commonToast("悬赏金币不能大于当前金币");
                return false;
            }else{
                if(offergold.getText().toString().trim().equals("")){
                    subQuestion.setGold(0);
                }else{
                    subQuestion.setGold(Integer.valueOf(offergold.getText().toString().trim()));
                }
                // The description is required after trimming; whitespace alone counts as empty.
                if(reasonContent.getText().toString().trim().equals("")){
                    commonToast("提问描述未输入");
                    return false;
                }else{
                    subQuestion.setRemark(reasonContent.getText().toString().trim());
                }

                // Joins the uploaded URLs with commas and drops the trailing one. ["a","b"] gives
                // "a,b", and an empty list leaves "". Empty slots are skipped.
                subQuestion.setUrl("");
                //图片地址拼接
                for (String imgUrl : omList){
                    if (imgUrl != null)
                        subQuestion.setUrl(subQuestion.getUrl() + imgUrl + ",");
                }
                if (subQuestion.getUrl().length() != 0)
                    subQuestion.setUrl(subQuestion.getUrl().substring(0,subQuestion.getUrl().length()-1));

                return true;
            }

        }else{
            commonToast("提问类型未选择");
            return false;
        }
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
        // Runs on every return to this screen, which is how a type chosen on the selection screen
        // reaches typeText.
        initData();
    }
    /**
     * Uploads the file at path on a worker thread. When it finishes, the returned URL is stored
     * in this picture's slot in omList on the main thread. Nothing is uploaded when the network
     * check fails.
     */
    private void submitIcon() {
        // Reserves this picture's slot first, so omList keeps one entry per picture even when the
        // network check fails or the upload returns nothing.
        omList.add(null);
        // After onFlushPic the new picture sits at the index equal to the old picture count, which
        // is omList's new size minus 1, so this picks the just-added thumbnail.
        final Bitmap pic = bitmaps.get(omList.size() - 1);
        final String path = this.path;
        final String[] uploaded = new String[1];
        JEREHNetInfoUtils riu = new JEREHNetInfoUtils();
        if (riu.checkNetInfoStatus(this)) {
            final Handler handler = new Handler(this.getMainLooper());
            final Runnable callBack = new Runnable() {
                public void run() {
                    try {
                        // A failed upload leaves uploaded[0] null, so no URL is added.
                        imgUrl = uploaded[0];
                        // The index is looked up again because deletions during the upload may
                        // have shifted positions; if the picture was deleted, indexOf gives -1 and
                        // the URL is dropped.
                        int idx = bitmaps.indexOf(pic);
                        if (imgUrl != null && idx >= 0) {
                            omList.set(idx, imgUrl);
                        }
                    } catch (Exception ex) {

                    }
                }
            };
            //线程
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        List<PhoneUploadFileInfo> fInfos = new ArrayList<PhoneUploadFileInfo>();
                        List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();
                        PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
                        // The file type is the text after the last dot and the name the text after
                        // the last slash; "/sdcard/a/b.jpg" gives "jpg" and "b.jpg".
                        fInfo.setFileType(path.substring(path.lastIndexOf(".") + 1));
                        fInfo.setOriginalName(path.substring(path.lastIndexOf("/") + 1));
                        ByteArrayInputStream ins =JEREHCommonStrTools.getFileInput(ImageUtils.getBitmapToSub(path), 30);
                        files.add(ins);
                        fInfos.add(fInfo);
                        uploaded[0] = (String) RegisterControlService.submitImg(SubQuestionViewActivity.this,files,
                                fInfos).getResultObject();
                    } catch (Exception ex) {
                    }
                    // Posted even after a failure, so the callback always runs and sees null when
                    // no URL came back.
                    handler.post(callBack);
                }
            };
            thread.start();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 178:
                if (resultCode != RESULT_OK){
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null){
                    return;
                }
                // This result carries the picked file path as the imagePath extra; the path is
                // stored before decoding so submitIcon uploads this file.
                File file = new File(JEREHCommonStrTools.getFormatStr(bundle.getSerializable("imagePath")));
                path = file.getPath();
                Bitmap bitmap = ImageUtils.getBitmapToSub(file.getPath());
                if (bitmap != null){
                    // Append, then flush, then upload: onFlushPic moves the placeholder behind the
                    // new picture, and submitIcon relies on that order to find it.
                    bitmaps.add(bitmap);
                    onFlushPic();
                    submitIcon();
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    data.getData();
                    // The picked content is resolved to a Uri, and getPath turns it into a file
                    // path for decoding and upload.
                    Uri uri = BitmapCache.geturi(this , data);
                    path = getPath(uri);
                    Bitmap bitmap1 = ImageUtils.getBitmapToSub(path);
                    if (bitmap1 != null){
                        bitmaps.add(bitmap1);
                        onFlushPic();
                        submitIcon();
                    }

                }
                break;
            case 198:
                try {
                    if (resultCode == RESULT_OK) {

                        // Reads the file the picture dialog reported as its camera path, and only
                        // proceeds if that file exists.
                        File files = new File(picDialog.getCarmePath());
                        if (files.exists()){
                            path = files.getPath();
                            Bitmap photoBitmap = ImageUtils.getBitmapToSub(files.getPath());
                            if (photoBitmap != null){
                            bitmaps.add(photoBitmap);
                            onFlushPic();
				/*大图片上传*/
                            submitIcon();
                            }
                        }

                    }
                } catch (Exception e) {
                } catch (OutOfMemoryError o) {
                }
                break;
        }
    }
    /**
     * Queries the media store for the file path column of the given Uri and returns the value from
     * the first row.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
