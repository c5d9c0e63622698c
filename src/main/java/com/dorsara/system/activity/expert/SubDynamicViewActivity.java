/*
 * Lets the user write a post of up to 200 characters and attach up to nine pictures from
 * favourites, the album or the camera, each uploaded on its own worker thread as soon as it is
 * added. bitmaps holds the thumbnails shown by the grid, ending with the add placeholder while
 * fewer than nine pictures are present, and omList holds one URL slot per picture in the same
 * order, null until its upload returns. On submit, checkFormData joins the uploaded URLs into the
 * post, executeSubmitFormData sends it, and submitFormDataCallBack shows the result popup.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.ImageUtils;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.baidu.FilterImageView;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.picpicker.utils.BitmapCache;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.platform.ui.popwindow.DialogChatCameraChioce;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.entity.SubDynamic;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubDynamicViewActivity extends JEREHBaseFormActivity implements
        View.OnClickListener {

    /**
     * Filled by checkFormData with the trimmed text and the comma-joined URLs just before
     * executeSubmitFormData sends it.
     */
    private SubDynamic subDynamic = new SubDynamic();

    private GridViewForScroll gridView;

    private GridViewPicAdapter adapter;

    private List<String> omList;

    private TextView iconSize;

    private List<Bitmap> bitmaps;

    private DialogChatCameraChioce picDialog;

    /**
     * Compared by reference to tell the add cell apart from a real picture in bitmaps.
     */
    private Bitmap addPic;

    /**
     * Path of the most recently picked file; submitIcon copies it at call time so a later pick
     * cannot change the file being uploaded.
     */
    private String path;

    private String imgUrl; // 保存图片的路径

    /**
     * Index of the grid cell last tapped, set by onShortcutMenuClickListener; deleteImg acts on
     * this value.
     */
    private Integer picIdx; // 保存图片的角标

    List<PhoneUploadFileInfo> fInfos; // 上传图片的的模型

    List<ByteArrayInputStream> files; // 上传图片的输入流

    private EditText reasonContent;

    int padding;
    int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载UI
        setContentView(R.layout.activity_my_sub_dynamic_top);
        // 隐藏键盘,
        commHiddenKeyboard();

        bitmaps = new ArrayList<Bitmap>();
        addPic = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_add);
        bitmaps.add(addPic);

        // Clears any item left in the shared map by an earlier list selection.
        PlatformConstans.OBJECT_MAP.put("SINGLE_SELETE_ITEM", null);
        omList = new ArrayList<String>();

        padding = (int) getResources().getDimension(R.dimen.padding_small);
        size = (int) getResources().getDimension(R.dimen.img1);
        initView();
    }

    // 初始化UI对象
    private void initView() {
        // 标题
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "发布动态");
        iconSize = (TextView) findViewById(R.id.iconSize);
        
        // 动态内容
        reasonContent = (EditText) findViewById(R.id.content);

        //图片上传部分
        gridView = (GridViewForScroll) findViewById(R.id.grid);
        adapter = new GridViewPicAdapter(this, bitmaps, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
            }

        });
        
        //监控动态内容
        setTextWeatcher(reasonContent);

        //保存
        findViewById(R.id.saveBtn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onSubmitFormDataListener(Integer.valueOf(3));
                    }
                });

    }

    /**
     * The add cell is recognised only when it is the last entry and is the placeholder itself;
     * with nine pictures there is no placeholder, so every tap goes to the delete prompt.
     */
    public void onShortcutMenuClickListener(Integer idx) {
        picIdx = idx;
        if (idx == bitmaps.size() - 1 && bitmaps.get(idx) == addPic) {
            addPictrues();
        } else {
            openPop();
        }
    }

    // 是否删除图片
    private void openPop() {
    	JEREHConfirmPopWindow callBackWindow2 = new JEREHConfirmPopWindow();
		// deleteImg is named here as a string, so renaming that method means changing this
		// argument too.
		callBackWindow2.init(SubDynamicViewActivity.this, "确认删除图片吗？", SubDynamicViewActivity.this,
				"deleteImg", "");
    }

    // 添加图片弹出框
    public void addPictrues() {
        if (picDialog == null) {
            picDialog = new DialogChatCameraChioce(this, this);
        }

        picDialog.showDialog();
    }

    // 确认删除图片
	public void deleteImg(Integer idx) {
        // With nine pictures the grid has no add cell, so one is appended first; after the removal
        // below there are eight pictures and the add cell again.
        if (bitmaps.size() == 9 && bitmaps.get(8) != addPic) {
            bitmaps.add(addPic);

        }
        // omList holds one slot per thumbnail in the same order, so the slot at picIdx belongs to
        // the thumbnail at picIdx and is removed by index.
        omList.remove(picIdx.intValue());
        Bitmap temp = bitmaps.get(picIdx);
        bitmaps.remove(temp);

        // The counter subtracts one for the add cell present here: three pictures plus the add
        // cell become two plus the add cell, shown as "2/9".
        iconSize.setText((bitmaps.size() - 1) + "/" + 9);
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

    @Override
    public void executeSubmitFormData() {
        // Slots still null belong to uploads that failed or have not finished, and are left out of
        // what is sent.
        List<String> urls = new ArrayList<String>();
        for (String u : omList) {
            if (u != null) urls.add(u);
        }
        result = MyInfoService.saveSubDynamic(this, subDynamic, urls);

    }

    @Override
    public void submitFormDataCallBack() {
        // Success shows a "保存成功" popup with isBackPressed false; any other code offers "重新提交" with
        // isBackPressed true, since each inner check repeats the outer test.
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
        boolean flag = false;
        // Empty or whitespace-only text shows a toast and returns false, so nothing is sent.
        if (reasonContent.getText().toString().trim().equals("")) {
            commonToast("说点什么吧");
        } else {
            subDynamic.setRemark(reasonContent.getText().toString().trim());
            subDynamic.setUrl("");
            // Slots ["a", null, "b"] build "a,b," and the trailing comma is then cut to give
            // "a,b"; with no uploaded pictures the URL stays empty.
            for (String url : omList) {
                if (url != null)
                    subDynamic.setUrl(subDynamic.getUrl() + url + ",");
            }
            if (subDynamic.getUrl().length() != 0) {
                subDynamic.setUrl(subDynamic.getUrl().substring(0,
                        subDynamic.getUrl().length() - 1));
            }
            flag = true;
        }
        return flag;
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
    }

    private void submitIcon() {
        // Called after onFlushPic, so with n earlier slots the new picture sits at bitmaps index
        // n, and adding the null slot first makes omList.size() - 1 equal n: two earlier pictures
        // give size 3 and index 2.
        omList.add(null);
        final Bitmap pic = bitmaps.get(omList.size() - 1);
        final String path = this.path;
        // One-element array lets the worker thread hand the URL to the UI callback.
        final String[] uploaded = new String[1];
        JEREHNetInfoUtils netUtil = new JEREHNetInfoUtils();
        // Without network nothing is uploaded and the slot stays null, so that picture is left out
        // of the post.
        if (netUtil.checkNetInfoStatus(this)) {
            showSearchLoad();
            // Bound to the main looper so the callback updates omList and dismisses the dialog on
            // the UI thread.
            final Handler handler = new Handler(getMainLooper());
            final Runnable callBack = new Runnable() {

                @Override
                public void run() {
                    try {
                        dismissDialog();
                        // A failed upload leaves uploaded[0] null, so no URL is added.
                        imgUrl = uploaded[0];
                        // Looked up again because deletions during the upload can shift the
                        // picture; one deleted meanwhile gives -1 and its URL is dropped.
                        int idx = bitmaps.indexOf(pic);
                        if (imgUrl != null && idx >= 0) {
                            omList.set(idx, imgUrl);
                        }
                    } catch (Exception ex) {
                    }
                }

            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        List<PhoneUploadFileInfo> fInfos = new ArrayList<PhoneUploadFileInfo>();
                        List<ByteArrayInputStream> files = new ArrayList<ByteArrayInputStream>();
                        PhoneUploadFileInfo fInfo = new PhoneUploadFileInfo();
                        // For "/sdcard/DCIM/a.jpg" the type is "jpg" and the original name
                        // "a.jpg".
                        fInfo.setFileType(path.substring(path.lastIndexOf(".") + 1));
                        fInfo.setOriginalName(path.substring(path
                                .lastIndexOf("/") + 1));

                        ByteArrayInputStream ins = JEREHCommonStrTools
                                .getFileInput(ImageUtils.getBitmapToSub(path),
                                        30);
                        files.add(ins);
                        fInfos.add(fInfo);
                        // 更新到服务器
                        uploaded[0] = (String) RegisterControlService.submitImg(
                        		SubDynamicViewActivity.this,
                                files, fInfos).getResultObject();
                    } catch (Exception ex) {
                    }
                    // 这里更新UI
                    handler.post(callBack);
                }

            };
            thread.start();
        }

    }

    // 拍照、本地添加、选择收藏

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        switch (requestCode) {
        // Each successful case appends the picture, then calls onFlushPic, then submitIcon, which
        // relies on the add cell having been moved past the new picture.
        case 178: // 收藏
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                if (b != null) {
                    // The favourite's path comes from the "imagePath" extra; a picture that fails
                    // to decode is not added.
                    File file = new File(
                            JEREHCommonStrTools.getFormatStr(b
                                    .getSerializable("imagePath")));
                    path = file.getPath();
                    bitmap = BitmapFactory.decodeFile(path);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            size, size); // 设置图片的宽，高

                    params.rightMargin = padding; // 设置右间距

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
        case 188:// 相册选择
            if (resultCode == RESULT_OK) {
                // 使用ContentProvider通过URI获取原始图片
                Uri photoUri = data.getData();
                // The URI from getData is replaced by the one BitmapCache resolves, and getPath
                // turns it into a file path through the media store.
                photoUri = BitmapCache.geturi(this, data);
                path = getPath(photoUri);
                Bitmap photo = ImageUtils.getBitmapToSub(path);
                if (photo != null) {
                    bitmaps.add(photo);
                    onFlushPic();
                    submitIcon();
                }
            }
            break;
        case 198: // 拍照
            if (resultCode == RESULT_OK) {
                try {
                    // The camera writes to the path the picture dialog chose; an out-of-memory
                    // error while decoding is caught, so an oversized photo is dropped instead of
                    // ending the activity.
                    File file = new File(picDialog.getCarmePath());
                    if (file.exists()) {
                        path = file.getPath();
                        bitmap = ImageUtils.getBitmapToSub(file.getPath());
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

    // 刷新图片控件
    private void onFlushPic() {
        // The new picture was appended after the add cell, so the add cell sits at size - 2 and is
        // removed; with size 2 that index is 0. [p1, add, new] becomes [p1, new], shown as "2/9",
        // and the add cell returns because 2 < 9; at nine pictures it is not re-added.
        if (bitmaps.size() == 2) {
            bitmaps.remove(0);
        } else {
            bitmaps.remove(bitmaps.size() - 2);
        }

        iconSize.setText(bitmaps.size() + "/" + 9);

        if (bitmaps.size() < 9) {
            bitmaps.add(addPic);
        }
        adapter.setMenus(bitmaps);
        adapter.notifyDataSetChanged();
    }

    /**
     * TextView监控输入文字个数
     * @param textWeatcher
     */
    public void setTextWeatcher(final TextView textWeatcher) {
        // Caps input at 200 characters, the same 200 used for the remaining count.
        textWeatcher.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
        textWeatcher.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both this and afterTextChanged recompute the label, so it matches the text after
                // each edit.
                if (textWeatcher.getText().toString().equals("")) {
                    ((TextView) SubDynamicViewActivity.this.findViewById(R.id.contentNum))
                            .setText("还可输入" + 200 + "字");
                } else {
                    // The remaining count uses the full length, as the 200 filter does: "  hi "
                    // leaves 195.
                    int temp = 200 - textWeatcher.getText().toString().length();
                    ((TextView) SubDynamicViewActivity.this.findViewById(R.id.contentNum))
                            .setText("还可输入" + temp + "字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWeatcher.getText().toString().equals("")) {
                    ((TextView) SubDynamicViewActivity.this.findViewById(R.id.contentNum))
                            .setText("还可输入" + 200 + "字");
                } else {
                    int temp = 200 - textWeatcher.getText().toString().length();
                    ((TextView) SubDynamicViewActivity.this.findViewById(R.id.contentNum))
                            .setText("还可输入" + temp + "字");
                }
            }
        });
    }
    
    private String getPath(Uri uri) {

        // 使用ContentProvider通过URI获取原始图片
        String[] projection = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to this activity; only the DATA column of the first row is
        // read.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
       return cursor.getString(column_index);

    }
}
