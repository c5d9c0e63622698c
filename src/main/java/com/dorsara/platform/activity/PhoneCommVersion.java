/*
 * Holds one app version: name, description, attachment id, path and file size. Only the
 * description has a setter here; the other fields keep their defaults unless set by reflection.
 */
package com.dorsara.platform.activity;

/**
 * 应用版本信息
 */
public class PhoneCommVersion {

	private String versionName;
	private String versionDesc;
	private int attachmentDetailId;
	private String pathName;
	private int fileSize;

	public String getVersionName() {
		return versionName;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public int getAttachmentDetailId() {
		return attachmentDetailId;
	}

	public String getPathName() {
		return pathName;
	}

	public int getFileSize() {
		return fileSize;
	}
}
