/*
 * Image cache for Volley's ImageLoader with two levels: an in-memory LRU of bitmaps, and a PNG
 * copy of each image on external storage. A second LRU links each cache key to the path of its
 * file. putBitmap stores the bitmap in memory and writes the file. getBitmap tries the recorded
 * file path first, then an existing file named from the key's hash, and only then the memory
 * entry.
 */
package com.dorsara.platform.ui.img.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.dorsara.platform.tools.JEREHCommonImageTools;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapCache implements ImageLoader.ImageCache {

	/**
	 * 10 * 1024 * 1024 = 10485760 is the limit of both LRUs, each measuring entries in its own
	 * unit through sizeOf.
	 */
	private int max_size = 10 * 1024 * 1024;
	/**
	 * 这里是使用缓存，当内存不足的时候，系统会将近期最少使用的图片删除掉，防止OOM，
	 */
	private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
			max_size) {

		protected int sizeOf(String key, Bitmap value) {
			// Counts bytes of pixel data: a 100x50 ARGB_8888 bitmap has 400 row bytes, so it takes
			// 400 * 50 = 20000 of the limit.
			return value.getRowBytes() * value.getHeight();
		}
	};
	
	private LruCache<String, String> mCacheStr = new LruCache<String, String>(max_size) {// 存放内容是字符串，最哟大空间为max
		
		protected int sizeOf(String key, String value) {
			// Counted in characters, key plus path, against the same 10485760 limit.
			return key.length() + value.length();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		if(mCacheStr.get(url)!=null){
			Bitmap cacheImg=JEREHCommonImageTools.getLoacalBitmap(mCacheStr.get(url));
			// If the recorded file cannot be decoded, null tells the loader there is no cached
			// image.
			if(cacheImg==null){
				return null;
			}else {
				// Replaces any older bitmap for this key with the one just decoded from the file.
				mCache.remove(url);
				mCache.put(url, cacheImg);
			}
			Log.d("jrdebug", "使用本地缓存图片");
		}else{
			// The file is named after the whole key (URL and size), as JEREHImageViewCache names
			// its files, so URLs that end in the same name keep their own files.
			String picName = Integer.toHexString(url.hashCode());
			File imgPath = new File(Environment.getExternalStorageDirectory() + "/jrPicCache/",picName);
			//判断目录是否存在文件
			if (imgPath.exists()) {
				String catchPath=Environment.getExternalStorageDirectory() + "/jrPicCache//" + picName;
				// Recording the path sends the next call for this key into the first branch, which
				// also refreshes the memory entry.
				mCacheStr.put(url, catchPath);
				return JEREHCommonImageTools.getLoacalBitmap(catchPath);
			} 
		}
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
		// Same naming as in getBitmap, so a file written here is found there even when the path
		// map is empty, as it is after the process restarts.
		String picName=Integer.toHexString(url.hashCode());
		String catchPath=saveBitmap(bitmap,picName);
		if(catchPath!=null){
			mCacheStr.put(url, catchPath);
		}
	}
	
	/**
	 * 将图片文件保存到本地，返回本地路径，失败时返回null
	 */
	public String saveBitmap(Bitmap bitmap,String picName){
		File imgPath = new File(Environment.getExternalStorageDirectory() + "/jrPicCache/",picName);
		String mPath=null;
		//判断目录是否存在文件
		if (imgPath.exists()) {
			mPath=Environment.getExternalStorageDirectory() + "/jrPicCache//" + picName;
			return mPath;
        } else {
            FileOutputStream fileOutputStream = null;
            try {
            	Log.d("jrdebug", "开始本地缓存图片");
            	File dirFile = new File(Environment.getExternalStorageDirectory()+"/jrPicCache/");
                if (!dirFile.exists()) { //判断该文件夹是否存在  
                	dirFile.mkdirs(); //如果文件夹不存在则创建该文件夹  
                }
                fileOutputStream = new FileOutputStream(dirFile +"/"+ picName);//存储图片的文件路径  
                // PNG is lossless, so compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream); //把位图的压缩信息写入到一个指定的输出流中  
                fileOutputStream.flush();  
                fileOutputStream.close();//关闭输出流  
                Log.d("jrdebug", "完成本地缓存图片");
            	return Environment.getExternalStorageDirectory()+"/jrPicCache//"+ picName;
            } catch (Exception e) {  
        		if (fileOutputStream != null) {
        			try {
        				fileOutputStream.close();
        			} catch (Exception ignored) {
        			}
        		}
        		e.printStackTrace();
        		Log.e("jrerror", e.toString());
        		// Null makes putBitmap keep the bitmap in memory only.
        		return null;
            }  
        }
	}
	
}
