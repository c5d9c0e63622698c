/*
 * A selectable label; CheckListView writes the checked flag from its check boxes and disables a
 * box when noChecked is true, though setChecked still changes the flag directly.
 */
package com.dorsara.platform.activity;

/**
 * 评价标签
 */
public class Tag {
	private int id;
	private String title;
	private boolean checked;
	/** 为 true 时只显示，不可勾选 */
	private boolean noChecked;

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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isNoChecked() {
		return noChecked;
	}

	public void setNoChecked(boolean noChecked) {
		this.noChecked = noChecked;
	}
}
