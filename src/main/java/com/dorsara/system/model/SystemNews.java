/*
 * One message with a title, content and date added, each a plain string with a getter and a
 * setter.
 */
package com.dorsara.system.model;

/**
 * 消息中心
 */
public class SystemNews {

	private String title;
	private String content;
	private String addDate;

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

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
}
