/*
 * Plain data holder for a posted update: its text and a comma-separated string of image addresses.
 */
package com.dorsara.system.activity.entity;

/**
 * 动态
 */
public class SubDynamic {

	private String remark;
	private String url; // 图片, 逗号分隔

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
