/*
 * Carries one share's title, content, link, image and type; ShareWeinXinActivity reads the title,
 * content, link and type from an instance kept in PlatformConstans.OBJECT_MAP.
 */
package com.dorsara.platform.activity;

/**
 * 分享内容
 */
public class ShareText {
	private int id;
	private String title;
	private String content;
	private String url;
	private String img;
	/** 微信分享：1 发送给好友，0 分享到朋友圈 */
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
