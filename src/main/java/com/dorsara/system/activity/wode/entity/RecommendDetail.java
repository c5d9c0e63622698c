/*
 * Holds a recommended person's nickname, mobile number and avatar address as plain strings, each
 * with a getter and a setter.
 */
package com.dorsara.system.activity.wode.entity;

/**
 * 我的推荐
 */
public class RecommendDetail {

	private String nickName;
	private String mobile;
	private String url; // 头像

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
