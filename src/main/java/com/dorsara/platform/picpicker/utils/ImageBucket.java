/*
 * One album folder: its display name and the file paths of its images, in the order AlbumHelper
 * added them.
 */
package com.dorsara.platform.picpicker.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：文件夹名及其中图片的路径
 */
public class ImageBucket {
	public String bucketName;
	public List<String> imageList = new ArrayList<String>();
}
