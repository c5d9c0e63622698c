/*
 * One province, city or district row, linked to the row above it through parentId.
 */
package com.dorsara.system.model;

/**
 * 本地Area表中的省市区
 */
public class Area {

	/**
	 * A child row's parentId holds this id, so a city's parentId equals its province's id.
	 */
	private int id;
	private int parentId; // 上级id, 省为0
	private String value; // 名称
	private int levelId; // 1省 2市 3区县
	private String firstLetter; // 首字母

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Can only be read; parentId has no setter.
	 */
	public int getParentId() {
		return parentId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
}
