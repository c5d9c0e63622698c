/*
 * Plain data holder for a video entry: a type given as id and name, a title, an author and the
 * video's address. It has only getters and setters and no checks.
 */
package com.dorsara.system.activity.entity;

/**
 * 视频
 */
public class SubVedio {

	private int typeId;
	private String typeName;
	private String title;
	private String author;
	private String url;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
