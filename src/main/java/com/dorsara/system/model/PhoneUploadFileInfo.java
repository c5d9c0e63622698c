/*
 * Describes one uploaded file by its type and its original name.
 */
package com.dorsara.system.model;

/**
 * 上传文件的说明, 与文件流按序号对应
 */
public class PhoneUploadFileInfo {

	/**
	 * Both are free strings; nothing here checks the type or the name.
	 */
	private String fileType;
	private String originalName;

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getOriginalName() {
		return originalName;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}
}
