/*
 * List adapter for the album-folder screen. Its rows are read directly from the static
 * ImageFile.contentList, so changes to that list show up on the next notify or redraw. Each row
 * shows the folder name, its image count and a thumbnail loaded with Universal Image Loader.
 */
package com.dorsara.platform.picpicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.picpicker.activity.ImageFile;
import com.dorsara.platform.picpicker.utils.ImageBucket;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 相册列表：首张图片作封面，显示文件夹名和图片数
 */
public class FolderAdapter extends BaseAdapter {
	private Context context;

	public FolderAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView, however, dereference the list without
		// a check.
		return ImageFile.contentList == null ? 0 : ImageFile.contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return ImageFile.contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, and a new one is inflated only when convertView
			// is null; every view is rebound below, so stale content is overwritten.
			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_folder, null);
		}
		ImageBucket bucket = ImageFile.contentList.get(position);
		((TextView) convertView.findViewById(R.id.fileName)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.filenum)).setText(bucket.imageList.size() + "");
		ImageLoader.getInstance().displayImage("file://" + bucket.imageList.get(0),
				(ImageView) convertView.findViewById(R.id.file_image));
		return convertView;
	}
}
