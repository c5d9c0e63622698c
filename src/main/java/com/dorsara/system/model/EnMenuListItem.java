/*
 * Menu item with a code, a label and a left drawable resource id, all of which can only be set,
 * not read, through the shown methods.
 */
package com.dorsara.system.model;

/**
 * 菜单列表项
 */
public class EnMenuListItem {

	private String codeId;
	private String codeName;
	private int drawableLeftId;

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public void setDrawableLeftId(int drawableLeftId) {
		this.drawableLeftId = drawableLeftId;
	}
}
