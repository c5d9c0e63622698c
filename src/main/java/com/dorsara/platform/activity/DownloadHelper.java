/*
 * Downloads the remote resource of a PhoneLocalFile into the local path that the same object
 * names, and writes total length, downloaded length, percentage and a state code back into that
 * object as bytes arrive. The constructor prepares the target file, and then one of three download
 * methods is called; each one blocks until its transfer ends or fails. The two plain methods GET
 * the whole resource and overwrite the file from byte zero. httpDownloadWithTransferProtocol
 * instead resumes from the current file length using Range requests, broadcasts progress through
 * the given Context and keeps the PhoneLocalFile in Constans.Cache.downFileMap. The process and
 * finish fields mirror the latest percentage and completion for callers that poll this object.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.platform.tools.constans.Constans;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadHelper {
	/**
	 * Shared model of the download: its remote and local paths, lengths, encrypted flag and ids,
	 * plus the progress and state values that the download methods write back.
	 */
	private PhoneLocalFile downFile;
	/**
	 * Built from downFile.getFilePath(). The protocol download treats its current length as the
	 * number of bytes already received.
	 */
	private File saveFile;
	
	private Context context;
	
	/**是否下载完毕*/
	private boolean finish = false;

	/**
	 * Last percentage computed by a download loop. The protocol download caps it at 99 until the
	 * final byte is written, while the two plain methods can reach 100 directly.
	 */
	private int process = 0;
	
	public DownloadHelper(Context context, PhoneLocalFile downFile) {
		this.downFile = downFile;
		this.context = context;
		
		String fileName = downFile.getFilePath();
		this.saveFile = new File(fileName);
		
		// A file longer than the download cannot be part of it and is deleted; a shorter one is
		// kept, so a protocol download resumes from its length.
		if (this.saveFile.length() > this.downFile.getTotalLength()) {
			this.saveFile.delete();
		}
		
		// Ensures the parent directories and an empty file exist. The protocol download later
		// opens this file with RandomAccessFile and reads its length as the resume point.
		createFileOnNoExist(this.saveFile);
	}
	
	/**
	 * Failures are only printed, so a file that could not be created only shows up later, when a
	 * download opens it.
	 */
	private void createFileOnNoExist(File file) {
		try {
			if(file!=null&&!file.getParentFile().exists()){
				file.getParentFile().mkdirs();
			}
			if (file != null && !file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}



	/**
	 * 直接获取文件
	 */
	public void httpDownloadFile() {
		// Fetches the whole resource with a plain GET and rewrites the file from byte zero,
		// ignoring any partial content. When the last byte arrives it also records a success flag
		// in preferences. A non-200 reply or any exception leaves downLength at -1 as the failure
		// marker.
		InputStream is = null;
		FileOutputStream fos = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(this.downFile.getDownPath());
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// The finally block still runs after this return, so the connection manager is shut
			// down on this path too.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				this.downFile.setDownLength(-1);
				return;
			}
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
			// Content-Length is cast to int and becomes the total used for the percentage and for
			// the completion check below.
			this.downFile.setTotalLength((int)httpEntity.getContentLength());
			this.downFile.setDownLength(0);
			if (is != null) {
				// FileOutputStream without append truncates the file, so any earlier bytes are
				// discarded.
				fos = new FileOutputStream(this.saveFile);
				byte[] buf = new byte[BUFFER_SIZE];
				int offset = 0;
				while (true) {
					offset = is.read(buf);
					if (offset != -1) {
						fos.write(buf, 0, offset);
						// Adds to downLength, which is reset to zero before the loop.
						this.downFile.setDownLength(this.downFile.getDownLength()+offset);
						// Percentage of bytes received: for example, after 102400 of 409600 bytes,
						// 0.25 * 100 gives 25.
						process = (int) (this.downFile.getDownLength()
								/ ((double) this.downFile.getTotalLength()) * 100);
						
						this.downFile.setProcess(process);
						this.downFile.setState(2);
						
						// Completion requires an exact match of received and expected lengths. If
						// the body ends short, the loop exits with state still 2 and finish still
						// false.
						if (this.downFile.getDownLength() == this.downFile.getTotalLength()) {
							// Stores SPLASH_PATH_IS_SUCCESS = true in the SPLASH_FILE preferences
							// obtained through JEREHPropertiesTools. commit() writes synchronously
							// before the state moves to 3.
							JEREHPropertiesTools properties = new JEREHPropertiesTools(
									context, "SPLASH_FILE",
									Context.MODE_APPEND);
							SharedPreferences sp = properties
									.getSharePreferences();
							SharedPreferences.Editor editor = sp.edit();
							editor.putBoolean("SPLASH_PATH_IS_SUCCESS", true);
							editor.commit();
							this.finish = true;
							this.downFile.setProcess(100);
							this.downFile.setState(3);
						}
					
					} else {
						break;
					}
				}
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, even one in mid-stream, replaces the counted length with -1. The bytes
			// already written stay in the file.
			this.downFile.setDownLength(-1);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Each call creates its own DefaultHttpClient, so shutting down its connection manager
			// here releases only this download's connection.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 直接获取文件,并显示进度状态信息 
	 */
	public void httpDownloadFileWithProcess() {
		// Performs the same transfer as httpDownloadFile, but writes no preference flag and does
		// not force process to 100. At completion the computed percentage is already 100, because
		// received equals total.
		InputStream is = null;
		FileOutputStream fos = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(this.downFile.getDownPath());
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				this.downFile.setDownLength(-1);
				return;
			}
			HttpEntity httpEntity = httpResponse.getEntity();
			this.downFile.setTotalLength((int) httpEntity.getContentLength());
			this.downFile.setDownLength(0);
			is = httpEntity.getContent();
			if (is != null) {
				fos = new FileOutputStream(this.saveFile);
				byte[] buf = new byte[BUFFER_SIZE];
				int offset = 0;
				while (true) {
					offset = is.read(buf);
					if (offset != -1) {
						fos.write(buf, 0, offset);
						this.downFile.setDownLength(this.downFile.getDownLength()+offset);
						process = (int) (this.downFile.getDownLength()
								/ ((double) this.downFile.getTotalLength()) * 100);
						this.downFile.setProcess(process);
						this.downFile.setState(2);
						if (this.downFile.getDownLength() == this.downFile.getTotalLength()) {
							this.finish = true;
							this.downFile.setState(3);
							
						}
					} else {
						break;
					}
				}
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			this.downFile.setDownLength(-1);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	
	/**
	 * 使用传输协议的的文件下载(由请求服务端下载文件并反馈下载的长度并显示进度)
	 */
	public void httpDownloadWithTransferProtocol(Context mContext,String action) {
		// Reports the state implied by the file already on disk. If bytes are still missing, it
		// requests only the missing range and writes it at the file's current end. When the
		// initial percentage is 100 or more, it sets state 3 and broadcasts once; this broadcast
		// happens even when action formats to an empty string.
		try {
			this.downFile.setDownLength((int)this.saveFile.length()); 
			// When totalLength is 0, the double division gives NaN for an empty file, which casts
			// to 0. For a non-empty file it gives infinity, which casts to Integer.MAX_VALUE and
			// counts as complete.
			this.downFile.setProcess((int)(this.downFile.getDownLength()*100.0/this.downFile.getTotalLength()));
			if (downFile.getProcess() >= 100) {
				this.downFile.setState(3);
			} else {
				this.downFile.setState(2);
			}
			
			if (downFile.getProcess() >= 100) {
				// 定义需要广播的action
				Intent intent = new Intent();
				// The broadcast carries fileId, bizId and the PhoneLocalFile itself under the key
				// "-1_" plus bizId, the same key used for downFileMap below.
				intent.setAction(JEREHCommonStrTools.getFormatStr(action));
				//录入一个进度数据以了解目前下载状态
				int fileId = this.downFile.getFileId();
				intent.putExtra("fileId", fileId);
				intent.putExtra("bizId", this.downFile.getBizId());
				PhoneLocalFile bean = this.downFile;
				intent.putExtra("-1_" + this.downFile.getBizId(), bean);
				mContext.sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		BufferedInputStream bis = null;
		
		RandomAccessFile threadfile = null;
		// Nothing is requested when the file already holds totalLength bytes.
		if(this.downFile.getDownLength() < this.downFile.getTotalLength()){
			HttpClient httpClient = new DefaultHttpClient();
			
			HttpGet httpGet = new HttpGet(this.downFile.getDownPath());
			
			
			try {
				//加密文件按两半分段请求
				if(this.downFile.getEncrypted()==1&&this.downFile.getDownLength() < (this.downFile.getTotalLength()-(this.downFile.getTotalLength()/2+this.downFile.getTotalLength()%2))){
                    int RequestLength = this.downFile.getTotalLength()/2+this.downFile.getTotalLength()%2 + this.downFile.getDownLength(); 
				    httpGet.addHeader("Range", "bytes=" + RequestLength + "-");
				}else if(this.downFile.getEncrypted()==1&&this.downFile.getState() !=3 && this.downFile.getDownLength() >= (this.downFile.getTotalLength()-(this.downFile.getTotalLength()/2+this.downFile.getTotalLength()%2))){                       
					// Local bytes from total-H onward map to server offsets from 0, so a file
					// holding D bytes asks for H-(total-D) through H-1. For total 11 and D 5 this
					// gives bytes=0-5; after a break at D 8 it gives bytes=3-5.
					int RequestLength = this.downFile.getTotalLength()/2+this.downFile.getTotalLength()%2 -(this.downFile.getTotalLength()- this.downFile.getDownLength());//请求起始位置
					int RequestLength1 = this.downFile.getTotalLength()/2+this.downFile.getTotalLength()%2 -1;//请求结束位置
					httpGet.addHeader("Range", "bytes=" + RequestLength + "-"+RequestLength1);
				}
				else{
					// Unencrypted files resume with an open-ended range starting at the local
					// length, for example bytes=4096- for a 4096-byte partial file.
					httpGet.addHeader("Range", "bytes=" + this.downFile.getDownLength() + "-");
				}
				HttpResponse httpResponse = httpClient.execute(httpGet);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				// Ranged replies must be 206. A full 200 body is accepted only for an unencrypted
				// file starting from zero, where the whole content lines up with the file. Any
				// other status throws, so the catch below handles it.
				if (statusCode != HttpStatus.SC_PARTIAL_CONTENT && !(statusCode == HttpStatus.SC_OK
						&& this.downFile.getEncrypted() != 1 && this.downFile.getDownLength() == 0)) {
					throw new IOException("Unexpected HTTP status " + statusCode);
				}
				HttpEntity httpEntity = httpResponse.getEntity();
				
				 bis = new BufferedInputStream(httpEntity.getContent(),65536);
				if (bis != null) {
					
					byte[] buf = new byte[65536];
					
					// Mode rwd writes content synchronously. The seek places the new bytes right
					// after those already on disk.
					threadfile = new RandomAccessFile (this.saveFile, "rwd");
					
					//设定写入位置
					threadfile.seek(this.downFile.getDownLength());
					
					int offset = 0;
					while (true) {
						offset = bis.read(buf,0,65536);
						if (offset != -1) {
							if(offset!=0){
								threadfile.write(buf, 0, offset);
							
								// Progress is re-read from the file length rather than summed, so
								// it reflects the real end of the file after each write.
								this.downFile.setDownLength((int)this.saveFile.length());
								process = (int) (this.downFile.getDownLength() * 100.0
										/ this.downFile.getTotalLength());
								//未下载完毕前进度最多显示99
								if (process == 100) {
									process = 99;
								}
								this.downFile.setProcess(process);
								this.downFile.setState(2);
								// Finish, process 100 and state 3 are set only here, when the file
								// length equals totalLength.
								if (this.downFile.getDownLength() == this.downFile.getTotalLength()) {
									this.finish = true;
									this.downFile.setProcess(100);
									this.downFile.setState(3);
								}
								// The cache update and the broadcast happen only when action is
								// non-empty after formatting. The map entry under "-1_" plus bizId
								// is replaced on each chunk with this PhoneLocalFile.
								if(!JEREHCommonStrTools.getFormatStr(action).equals("")){
									if (Constans.Cache.downFileMap.containsKey("-1_" + this.downFile.getBizId())) {
										Constans.Cache.downFileMap.remove("-1_" + this.downFile.getBizId());
									}
									Constans.Cache.downFileMap.put("-1_" + this.downFile.getBizId(), this.downFile);
									// 定义需要广播的action
									Intent intent = new Intent();
									intent.setAction(JEREHCommonStrTools.getFormatStr(action));
									
									//录入一个进度数据以了解目前下载状态
									int fileId = this.downFile.getFileId();
									intent.putExtra("fileId", fileId);
									intent.putExtra("bizId", this.downFile.getBizId());
									
									//共享数据
									PhoneLocalFile bean = this.downFile;
									intent.putExtra("-1_" + this.downFile.getBizId(), bean);
									mContext.sendBroadcast(intent);
								}

								/**
								 * 线程睡醒10 毫秒
								 */
								Thread.sleep(10);
							}
						} else {
							break;
						}
					}
					//自动下载 下载一半时获取完毕时继续开始分段下载
					if(this.downFile.getEncrypted()==1&&(this.downFile.getState() !=3)&&this.downFile.getDownLength() ==(this.downFile.getTotalLength()-(this.downFile.getTotalLength()/2+this.downFile.getTotalLength()%2))){
						// Once the first range has filled exactly total-H bytes, the method calls
						// itself. That call takes the second Range branch above and fetches the
						// server's first half with a new client; for total 11 this happens at 5
						// local bytes.
						httpDownloadWithTransferProtocol(mContext,action);
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("jrerror", e.getMessage(), e);
				// Only a download that already had bytes and a known total is set to state 4, with
				// downLength resynced to the file. A failure before the first byte leaves the
				// state that was set at the start.
				if(this.downFile.getDownLength() >0 && this.downFile.getTotalLength() >0){
					this.downFile.setDownLength((int)this.saveFile.length());
					this.downFile.setState(4);
				}
				
			} finally {
				try {
					if (bis != null) {
						bis.close();
					}
					if (threadfile != null) {
						threadfile.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				httpClient.getConnectionManager().shutdown();
			}
		   }
	}
	
	/**
	 * Read size for the two plain GET methods. The protocol download uses its own 65536-byte
	 * buffer.
	 */
	private static final int BUFFER_SIZE = 102400;

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public PhoneLocalFile getDownFile() {
		return downFile;
	}

	public void setDownFile(PhoneLocalFile downFile) {
		this.downFile = downFile;
	}

	public File getSaveFile() {
		return saveFile;
	}

	public void setSaveFile(File saveFile) {
		this.saveFile = saveFile;
	}

	/**
	 * The download methods only ever set this to true, and only on exact completion.
	 */
	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}
	
}
