/*
 * Lets a user post a video entry: pick a type on another screen, enter a title and an author,
 * upload one video file and optionally a cover image, then save. The chosen type comes back
 * through PlatformConstans.OBJECT_MAP under "SINGLE_SELETE_ITEM" and is read in onResume. A
 * preloaded entry can arrive under "MACHINEINFODETAIL". A video upload runs as a chain of worker
 * threads and main-thread callbacks that share the path, fInfos, subIdx and result fields: chunks
 * are sent one at a time, then a final call returns the stored URL. The form check passes only
 * after that chain has set isSubSuccess, and it then copies the URL, title and author into
 * subVedio for saving.
 */
package com.dorsara.system.activity.expert;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.ImageUtils;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.baidu.FilterImageView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.picpicker.utils.BitmapCache;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.DialogChatCameraChioce;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.entity.SubVedio;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class SubVedioViewActivity extends JEREHBaseFormActivity implements
        OnClickListener {
    /**
     * Server URL of the uploaded video. The final upload step sets it, and deleteImg resets it to
     * "".
     */
    private String vedioUrl;
    private RelativeLayout typeBtn;
    private TextView iconSize;
    private ClearEditText offerscore;
    private ClearEditText offergold;

    private TextView typeText;
    /**
     * Entity that gets saved. initDataDetail may replace it with a preloaded one, initData sets
     * its type, and checkFormData fills in the URL, author and title.
     */
    private SubVedio subVedio = new SubVedio();

    private LinearLayout picContainer;

    /**
     * True only while an uploaded video is attached. It decides whether the upload tile opens the
     * picker or offers deletion, and checkFormData requires it.
     */
    private boolean isSubSuccess;
    private FilterImageView filterImageView;
    private FilterImageView cardimg;
    private DialogVedioChioce picDialog;
    private DialogChatCameraChioce picDialogImg;
    /**
     * Metadata for the file being uploaded. The video chain puts one entry here, and the final
     * step reads the name of element 0.
     */
    List<PhoneUploadFileInfo> fInfos;
    List<ByteArrayInputStream> files;
    /**
     * Local path of the last picked image or video. The cover upload copies it before it starts,
     * but the video threads read this field directly.
     */
    private String path;
    int size;
    int padding;
    /**
     * Index of the next video chunk. When the send loop ends it equals the number of chunks, which
     * is passed to the final step.
     */
    private int subIdx;
    /**
     * Server value returned for the uploaded cover image, or null if no cover upload has returned
     * one.
     */
    private String coverImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_sub_vedio_top);
        commHiddenKeyboard();
        // Clears any earlier type choice, so the first onResume cannot show a stale selection.
        PlatformConstans.OBJECT_MAP.put("SINGLE_SELETE_ITEM", null);
        padding = (int) this.getResources().getDimension(R.dimen.padding_small);
        size = (int) this.getResources().getDimension(R.dimen.img1);
        // initView must run first because initDataDetail writes to typeText, which initView looks
        // up.
        initView();
        initDataDetail();
    }

    private void initDataDetail() {
        if (PlatformConstans.OBJECT_MAP.get("MACHINEINFODETAIL") != null) {
            subVedio = (SubVedio) PlatformConstans.OBJECT_MAP
                    .get("MACHINEINFODETAIL");
            typeText.setText(subVedio.getTypeName());
        }
    }

    private void initView() {
        UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.top_title),
                2, "视频");
        typeBtn = (RelativeLayout) this.findViewById(R.id.typeBtn);
        iconSize = (TextView) this.findViewById(R.id.iconSize);
        offerscore = (ClearEditText) this.findViewById(R.id.offerscore);
        offergold = (ClearEditText) this.findViewById(R.id.offergold);
        picContainer = (LinearLayout) this
                .findViewById(R.id.post_pic_container);
        // Gives focus to the image container so neither text field is focused when the screen
        // opens.
        picContainer.setFocusable(true);
        picContainer.setFocusableInTouchMode(true);
        picContainer.requestFocus();

        typeText = (TextView) this.findViewById(R.id.typeText);
        // Opens the type list screen. Its choice is read back by initData when this screen
        // resumes.
        typeBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActivityAnimationUtils.commonTransition(
                        SubVedioViewActivity.this,
                        SeleteItemIdVedioListActivity.class,
                        Constans.Animation.SLIDE_RIGHT);
            }
        });

        filterImageView = (FilterImageView) this
                .findViewById(R.id.post_add_pic);
        // The same tile toggles by state: with no video attached it opens the video picker, and
        // with one attached it asks to delete it.
        filterImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!isSubSuccess) {
                    SubVedioViewActivity.this.addPictrues();
                } else {
                    SubVedioViewActivity.this.popSeleteVedio();
                }
            }
        });
        this.findViewById(R.id.saveBtn)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving goes through the base class's submit entry point with argument 3.
                        // That flow relies on the checkFormData, executeSubmitFormData and
                        // submitFormDataCallBack overrides below.
                        SubVedioViewActivity.this.onSubmitFormDataListener(3);
                    }
                });
        cardimg = (FilterImageView) this.findViewById(R.id.post_add_pic_img);
        // The cover area and the cover image both open the same picture dialog.
        this.findViewById(R.id.coverimg).setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        SubVedioViewActivity.this.addPictrues2();
                    }
                });
        cardimg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SubVedioViewActivity.this.addPictrues2();
            }
        });
    }

    /**
     * Creates the picture dialog once and reuses it. The camera case in onActivityResult reads the
     * photo path from this same instance, so it must not be replaced between showing and the
     * result.
     */
    public void addPictrues2() {
        if (picDialogImg == null) {
            picDialogImg = new DialogChatCameraChioce(this, this);
        }
        picDialogImg.showDialog();
    }

    /**
     * Creates the video picker dialog once and reuses it on later taps.
     */
    public void addPictrues() {
        if (picDialog == null) {
            picDialog = new DialogVedioChioce(this, this);
        }
        picDialog.showDialog();
    }

    private void popSeleteVedio() {
        JEREHConfirmPopWindow callBackWindow2 = new JEREHConfirmPopWindow();
        // The confirm window is given the method name "deleteImg" to call back when the user
        // confirms.
        callBackWindow2.init(this, "确认删除视频吗？", this, "deleteImg", "");
    }

    /**
     * Detaches the video locally by resetting the flag, the tile icon and the URL. No server call
     * is made here, and checkFormData will then ask for a new upload.
     */
    public void deleteImg(Integer tg) {
        isSubSuccess = false;
        filterImageView.setImageResource(R.drawable.vedio_start);
        vedioUrl = "";
    }

    private void initData() {
        // Runs on every resume. It applies the type picked on the list screen to both the label
        // and subVedio, and does nothing while no choice is stored.
        if (PlatformConstans.OBJECT_MAP.get("SINGLE_SELETE_ITEM") != null) {
            ItemIdName item = (ItemIdName) PlatformConstans.OBJECT_MAP
                    .get("SINGLE_SELETE_ITEM");
            typeText.setText(item.getName());
            subVedio.setTypeId(item.getId());
            subVedio.setTypeName(item.getName());
        }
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

    @Override
    public void executeSubmitFormData() {
        // Saves the entry through MyInfoService and keeps the outcome in the base-class result
        // field, which submitFormDataCallBack reads. coverImg may still be null if no cover was
        // uploaded.
        result = MyInfoService.saveSubVedio(this, subVedio,
                StringUtil.formatString(coverImg));
    }

    @Override
    public void submitFormDataCallBack() {
        // Both outcomes open the same kind of popup, differing only in the message text.
        // isBackPressed ends up false after a successful save and true after a failed one.
        if (result.getResultCode().equalsIgnoreCase(
                PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            callBackWindow = null;
            callBackWindow = new JEREHSubmitCallBackPopWindow4();
            callBackWindow.createConfirmPanelPop(this, result, this,
                    "callBackConfirm", "callBackCancel", "保存成功");
            if (result.getResultCode().equalsIgnoreCase(
                    PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                isBackPressed = false;
            } else {
                isBackPressed = true;
            }
        } else {
            callBackWindow = null;
            callBackWindow = new JEREHSubmitCallBackPopWindow4();
            callBackWindow.createConfirmPanelPop(this, result, this,
                    "callBackConfirm", "callBackCancel", "重新提交");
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
        // Checks the fields in order. The first failure shows a toast and returns false, so only
        // one message appears per attempt. subVedio is written only on the passing branch, and a
        // cover image is not required.
        boolean valid = false;
        // "选择" is treated like an empty label, so the unselected label text counts as no type
        // chosen.
        if (typeText.getText().toString().trim().equals("")
                || typeText.getText().toString().trim().equals("选择")) {
            commonToast("视频类型未选择");
        } else if (offerscore.getText().toString().trim().equals("")) {
            commonToast("请输入视频标题");
        } else if (offergold.getText().toString().trim().equals("")) {
            commonToast("请输入作者姓名");
        } else if (this.isSubSuccess) {
            subVedio.setUrl(vedioUrl);
            subVedio.setAuthor(offergold.getText().toString().trim());
            subVedio.setTitle(offerscore.getText().toString().trim());
            valid = true;
        } else {
            commonToast("请上传视频");
        }
        return valid;
    }

    @Override
    public void saveFormDataAsDraft(Integer tg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Starts the upload chain: this worker thread, then the chunk thread in submitVedioSon, then
     * checkSub on the main thread, then submitVedioFather. Only the last step sets isSubSuccess.
     * The dialog shown here is dismissed by that step, or earlier when a step fails.
     */
    private void submitVedio() {
        // When the network check fails, nothing happens: no dialog is shown and no thread starts.
        if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
            showSearchLoad("视频上传中，请稍后···");
            Handler handler = new Handler(this.getMainLooper());
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {

                    } catch (Exception ex) {
                    }
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Both lists are rebuilt for each upload, so entries from an earlier cover
                        // or video upload are not reused.
                        fInfos = new ArrayList<PhoneUploadFileInfo>();
                        files = new ArrayList<ByteArrayInputStream>();
                        PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
                        // The type is the text after the last '.'. If the path has no '.',
                        // lastIndexOf returns -1 and the whole path is used.
                        fInfo.setFileType(path.substring(path.lastIndexOf(".") + 1));
                        // The upload name puts the member's mobile number in front of the file
                        // name. The chunk sends and the final step both identify the upload by
                        // this name.
                        fInfo.setOriginalName(CustomApplication.getInstance().getMember().getMobile() + path.substring(path.lastIndexOf("/") + 1));
                        // Chunk numbering restarts at 0 for each new video.
                        subIdx = 0;
                        fInfos.add(fInfo);
                        // Called from this worker thread. submitVedioSon starts its own reading
                        // thread and returns at once.
                        submitVedioSon();
                    } catch (Exception ex) {
                        ex.toString();
                    }
                }
            };
            thread.start();
        }
    }

    private void submitIcon() {
        // Captured at the start, so a later pick that changes path does not change which file this
        // upload reads.
        final String subPath = path;
        if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
            showSearchLoad("正在上传，请稍后···");
            Handler handler = new Handler(this.getMainLooper());
            /**
             * 后台处理完数据回调此接口方法
             */
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        // coverImg changes only when a result object came back, so a failed cover
                        // upload keeps the previous value.
                        if (result != null && result.getResultObject() != null) {
                            coverImg = (String) result.getResultObject();
                        }
                    } catch (Exception ex) {
                    }
                    // Runs whether or not a value arrived, closing the loading dialog shown by
                    // submitIcon.
                    dismissDialog();
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Cleared first so that, if the upload throws, the callback does not read
                        // a result left over from an earlier call.
                        result = null;
                        fInfos = new ArrayList<PhoneUploadFileInfo>();
                        files = new ArrayList<ByteArrayInputStream>();
                        PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
                        fInfo.setFileType(subPath.substring(subPath
                                .lastIndexOf(".") + 1));
                        fInfo.setOriginalName(subPath.substring(subPath
                                .lastIndexOf("/") + 1));
                        ByteArrayInputStream ins = JEREHCommonStrTools
                                .getFileInput(ImageUtils.getBitmapToSub(subPath),
                                        30);
                        files.add(ins);
                        fInfos.add(fInfo);
                        result = RegisterControlService.submitImg(
                                SubVedioViewActivity.this, files,
                                fInfos);
                    } catch (Exception ex) {
                        ex.toString();
                    }
                    // Posted even after an exception, so the main-thread callback always runs and
                    // the dialog closes.
                    handler.post(callBack);
                }
            };
            thread.start();
        }
    }

    /**
     * Last step of the video chain. It sends the upload name and the chunk count, then, on the
     * main thread, takes the returned URL and switches the tile icon and isSubSuccess.
     */
    private void submitVedioFather() {
        if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
            Handler handler = new Handler(this.getMainLooper());
            /**
             * 后台处理完数据回调此接口方法
             */
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (result != null && result.getResultObject() != null) {
                            // With no result object, vedioUrl keeps its earlier value, and the
                            // check below decides success from that value.
                            vedioUrl = (String) result.getResultObject();
                        }
                        if (vedioUrl != null && !vedioUrl.equals("")) {
                            isSubSuccess = true;
                            filterImageView
                                    .setImageResource(R.drawable.vedio_success);
                        } else {
                            isSubSuccess = false;
                            commonLongToastDefined("上传失败", false);
                            filterImageView
                                    .setImageResource(R.drawable.vedio_start);
                        }
                    } catch (Exception ex) {
                    }
                    dismissDialog();
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        result = RegisterControlService.submitVedioFather(
                                SubVedioViewActivity.this, fInfos.get(0).getOriginalName(),subIdx);
                    } catch (Exception ex) {
                        ex.toString();
                    }
                    handler.post(callBack);
                }
            };
            thread.start();
        } else {
            // When offline at this step, this closes the loading dialog that submitVedio opened.
            dismissDialog();
        }
    }
    /**
     * Runs on the main thread after every chunk was accepted, and only forwards to the final step.
     */
    private void checkSub(){
        submitVedioFather();
    }
    /**
     * Reads the picked video in fixed-size blocks and sends each block in turn with its index. It
     * then posts either the final step or the failure toast to the main thread.
     */
    private void submitVedioSon() {
        if (new JEREHNetInfoUtils().checkNetInfoStatus(this)) {
            Handler handler = new Handler(this.getMainLooper());
            /**
             * 后台处理完数据回调此接口方法
             */
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    try {
                        checkSub();
                    } catch (Exception ex) {
                    }
                }
            };
            Runnable failBack = new Runnable() {
                @Override
                public void run() {
                    commonLongToastDefined("上传失败", false);
                    dismissDialog();
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    boolean complete = false;
                    FileInputStream is = null;
                    try {
                        int length = 0;
                        File file = new File(path);
                        length = (int) file.length();
                        // If the file cannot be opened, is stays null, the first read throws, and
                        // the outer catch leaves complete false, so failBack runs.
                        try {
                            is = new FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        ArrayList<ByteArrayInputStream>
                                files = new ArrayList<ByteArrayInputStream>();
                        // upload the file in chunks of at most 2,000,000 bytes
                        byte[] fileData = new byte[2000000];
                        int i = 0;
                        ByteArrayInputStream byteArrayInputStream = null;
                        while ( true ) {
                            // Each read returns up to 2,000,000 bytes, or -1 at the end of the
                            // file. A 4,500,000-byte file read in full blocks gives chunks 0, 1
                            // and 2 of 2,000,000, 2,000,000 and 500,000 bytes, leaving subIdx at
                            // 3.
                            i = is.read(fileData);
                            if (i == -1) {
                                break;
                            }
                            List<ByteArrayInputStream> temp = new ArrayList<ByteArrayInputStream>();
                            // ByteArrayInputStream wraps fileData without copying it. The next
                            // read overwrites the buffer, so each chunk must be fully sent before
                            // submitVedioSon returns.
                            byteArrayInputStream = new ByteArrayInputStream(fileData, 0, i);
                            temp.add(byteArrayInputStream);
                            // Sent synchronously on this thread with the shared fInfos and the
                            // current index. The index is advanced only after the server accepts
                            // the chunk.
                            DataControlResult sent = RegisterControlService.submitVedioSon(SubVedioViewActivity.this,temp,fInfos,subIdx);
                            temp.clear();
                            byteArrayInputStream.close();
                            // a refused chunk ends the upload as failed, before the merge step
                            if (!PlatformConstans.CodeFactroy.CODE_SUCCESS.equalsIgnoreCase(sent.getResultCode())) {
                                throw new IOException(sent.getResultMessage());
                            }
                            subIdx ++;
                        }
                        // Reached only when the loop ends on -1, meaning every chunk was read and
                        // accepted.
                        complete = true;
                    } catch (Exception ex) {
                        System.out.print(ex.toString() + "tester");
                    } finally {
                        // Closes the file in every case, including when a chunk was refused.
                        if(is != null){
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Posted whether reading succeeded or failed, so the loading dialog always
                    // closes. The final step runs only after every chunk was read and accepted.
                    handler.post(complete ? callBack : failBack);

                }

            };
            thread.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Each case stores the chosen file in path before starting an upload, because the upload
        // methods read path.
        switch (requestCode) {
            case 188:// 相册
                if (resultCode == RESULT_OK) {
                    Uri uriimg = data.getData();
                    // uriimg is not used. The bitmap and the path both come from the URI that
                    // BitmapCache.geturi returns.
                    uri = BitmapCache.geturi(this, data);
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    path = getPath(uri);
                    cardimg.setImageBitmap(bitmap);
                    submitIcon();
                }
                break;
            case 198:
                if (resultCode == RESULT_OK) {
                    try {
                        // The photo path comes from the same picture dialog instance that took the
                        // photo. A missing file is ignored, and errors, including running out of
                        // memory, are swallowed.
                        File carmefile = new File(picDialogImg.getCarmePath());
                        if (carmefile.exists()) {
                            path = carmefile.getPath();
                            Bitmap bitmap = ImageUtils.getBitmapToSub(carmefile.getPath());
                            cardimg.setImageBitmap(bitmap);
                            submitIcon();
                        }
                    } catch (Exception e) {
                    } catch (java.lang.OutOfMemoryError e) {
                    }
                }
                break;
            case 200:// 视频
                if (resultCode == RESULT_OK) {
                    try {
                        uri = data.getData();
                        uri = BitmapCache.geturi(this, data);
                        File file;
                        // A URI starting with "file" is turned straight into a File. Any other URI
                        // is resolved to a filesystem path through the MediaStore query in
                        // getPath.
                        if(uri.toString().indexOf("file")==0){
                            URI cc = new URI(uri.toString());
                            file = new File(cc);
                            path = file.getPath();
                        }else{
                            path = getPath(uri);
                            file = new File(path);
                        }
                        if (file.exists()) {
                            // 104857600 is 100 × 1024 × 1024 bytes. Larger files only get a toast,
                            // and a file that does not exist is skipped with no message.
                            if(file.length() > 104857600){
                                commonToast("文件大于100M");
                            }else{
                                submitVedio();
                            }
                        }

                    } catch (Exception ex) {
                        ex.toString();
                    } catch (java.lang.OutOfMemoryError e) {
                        e.toString();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the DATA column for the URI and returns it from the first row. It expects the query
     * to return at least one row.
     */
    private String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = (Cursor) managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

}
