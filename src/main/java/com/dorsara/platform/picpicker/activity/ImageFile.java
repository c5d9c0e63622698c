/*
 * Activity that lists image folders in a grid and then either cancels or returns a result to its
 * caller. onCreate initialises the album helper with the application context before it queries
 * buckets. It stores the buckets in the static contentList and then attaches a FolderAdapter to
 * the grid.
 */
package com.dorsara.platform.picpicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.picpicker.adapter.FolderAdapter;
import com.dorsara.platform.picpicker.utils.AlbumHelper;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageBucket;
import com.valdafen.farmer_mobile.R;

import java.util.List;

public class ImageFile extends JEREHBaseActivity {

    private AlbumHelper helper;

    public static List<ImageBucket> contentList;

    private FolderAdapter folderAdapter;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valdafen.farmer_mobile.R.layout.plugin_camera_image_file);
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(com.valdafen.farmer_mobile.R.id.top_title),
                2,
                getResources().getString(com.valdafen.farmer_mobile.R.string.photo));
        UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(com.valdafen.farmer_mobile.R.id.topRightBtn1), true);

        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        // contentList is static, so each new instance replaces the list that every other reader
        // sees.
        contentList = helper.getImagesBucketList(false);
        mContext = this;

        GridView gridView = (GridView) findViewById(com.valdafen.farmer_mobile.R.id.fileGridView);
        folderAdapter = new FolderAdapter(this);
        gridView.setAdapter(folderAdapter);

    }

    @Override
    public void jumpToActivity() {
        // Cancelling clears the shared static selection in Bimp before closing, so selected
        // bitmaps do not carry over to the next pick.
        Bimp.tempSelectBitmap.clear();
        finish();
    }

    public void execRightBtnListener(Integer tg) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // The caller gets result code 10005 with the launching intent plus an empty extras bundle,
        // and must test for that code.
        setResult(10005, intent);
        finish();
    }

}
