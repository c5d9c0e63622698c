/*
 * One carousel entry that pairs an id and a name with a link target and an image address, both
 * kept as strings.
 */
package com.dorsara.system.model;

/**
 * 首页轮播图, 缓存在本地Banners表
 */
public class Banners {

	/**
	 * Plain mutable fields; nothing here checks that either address is set.
	 */
	private int id;
	private String name;
	private String url; // 跳转地址
	private String picurl; // 图片地址

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
