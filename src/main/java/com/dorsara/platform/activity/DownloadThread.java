/*
 * Downloads one inclusive byte range of a URL on its own thread and writes it into a file starting
 * at startPosition through RandomAccessFile, so several threads can each fill a different part of
 * one file. Other threads can poll isFinished and getDownloadSize, both volatile, and can end the
 * transfer early with setStop(true), which the read loop checks before each read.
 */
package com.dorsara.platform.activity;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {
	
	private URL url;
	private File file;
	private long startPosition;
	private long endPosition;
	private long curPosition;
	//判断下载完毕
	private volatile boolean finished = false;
	/**
	 * Number of bytes counted inside the range. Bytes past endPosition are not counted, and only
	 * run() adds to it.
	 */
	private volatile int downloadSize = 0;
	
	//停止标志
	private volatile boolean isStop = false;
	
	private static final int BUFFER_SIZE = 1024;
	
	public DownloadThread(URL url, File file, 
							long startPosition, long endPosition) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.curPosition = startPosition;
		this.endPosition = endPosition;
	}

	@Override
	public void run() {
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		byte[] buf = new byte[BUFFER_SIZE];
		URLConnection con = null;
		try {
			con = url.openConnection();
			con.setAllowUserInteraction(true);
			
			con.setReadTimeout(1000 * 120);
			con.setConnectTimeout(1000 * 120);
			
			// The Range end is inclusive, so start 0 and end 99 asks for 100 bytes.
			con.setRequestProperty("Range", "bytes=" + startPosition + "-" + endPosition);
			
			fos = new RandomAccessFile(file, "rw");
			fos.seek(startPosition);
			bis = new BufferedInputStream(con.getInputStream());
			
			while(curPosition <= endPosition && !isStop) {
				int len = bis.read(buf, 0, BUFFER_SIZE);
				if(len==-1) {
					break;
				}
				fos.write(buf, 0, len);
				curPosition += len;
				// When a read crosses endPosition, only the part up to and including it is
				// counted. For example, at curPosition 990 with end 999 and len 20, curPosition
				// becomes 1010, and 20 - 11 + 1 = 10 bytes are added.
				if(curPosition > endPosition) {
					downloadSize += len - (curPosition - endPosition) + 1;
				} else {	
					downloadSize += len;
				}
			}
			// Set when the loop ends by end of stream, by passing endPosition or by a stop
			// request. An IOException skips this line and leaves finished false.
			this.finished = true;
			bis.close();
			fos.close();
		} catch (IOException e) {
			Log.e("jrerror", e.toString());
		} finally {
			try { if (bis != null) bis.close(); } catch (IOException e) { }
			try { if (fos != null) fos.close(); } catch (IOException e) { }
		}
	}

	public URL getUrl() {
		return url;
	}

	public void setUrl(URL url) {
		this.url = url;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public long getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(long startPosition) {
		this.startPosition = startPosition;
	}

	public long getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(long endPosition) {
		this.endPosition = endPosition;
	}

	public long getCurPosition() {
		return curPosition;
	}

	public void setCurPosition(long curPosition) {
		this.curPosition = curPosition;
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	public static int getBufferSize() {
		return BUFFER_SIZE;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

}
