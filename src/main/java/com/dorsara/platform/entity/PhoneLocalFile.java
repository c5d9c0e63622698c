/*
 * Serializable record of one local download: the business record it belongs to (bizId, bizType),
 * the file kind and name, where it is fetched from (downPath) and saved to (filePath), an
 * encryption flag, and progress counters. Every field is a plain value set by callers. No method
 * here keeps state, process, downLength and totalLength consistent with one another, so whoever
 * updates a download has to change them together.
 */
package com.dorsara.platform.entity;

import java.io.Serializable;

/**
 * 本地下载文件：下载地址、保存路径及下载进度(state 0未开始 2下载中 3完成 4中断)
 */
public class PhoneLocalFile implements Serializable {

	/**
	 * Pinned so that serialized copies stay readable for as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int fileId;
	private int bizId;
	private String bizType;
	private String fileType;
	private String fileName;
	private String filePath;
	private String downPath;
	private int encrypted;
	private boolean isFile;
	private int state;
	private int process;
	/**
	 * Byte counts are int, so a single file can be at most Integer.MAX_VALUE bytes, about 2 GB.
	 */
	private int totalLength;
	private int downLength;

	public int getFileId() {
		return fileId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public int getBizId() {
		return bizId;
	}

	public void setBizId(int bizId) {
		this.bizId = bizId;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getDownPath() {
		return downPath;
	}

	public void setDownPath(String downPath) {
		this.downPath = downPath;
	}

	public int getEncrypted() {
		return encrypted;
	}

	public void setEncrypted(int encrypted) {
		this.encrypted = encrypted;
	}

	public void setIsFile(boolean isFile) {
		this.isFile = isFile;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public int getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}

	public int getDownLength() {
		return downLength;
	}

	public void setDownLength(int downLength) {
		this.downLength = downLength;
	}
}
