/*
 * Describes one menu cell: a title, an icon and an openUrl string. The icon is either a network
 * image address or a local resource id, chosen by isUrl.
 */
package com.dorsara.system.activity.wode.entity;

/**
 * 发现页菜单
 */
public class GridMenu {

	private String title;
	private int isUrl; // 1:url为网络图片, 否则urlId为本地图片
	private String url;
	private int urlId;
	private String openUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIsUrl() {
		return isUrl;
	}

	public void setIsUrl(int isUrl) {
		this.isUrl = isUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getUrlId() {
		return urlId;
	}

	public void setUrlId(int urlId) {
		this.urlId = urlId;
	}

	public String getOpenUrl() {
		return openUrl;
	}

	public void setOpenUrl(String openUrl) {
		this.openUrl = openUrl;
	}
}
