/*
 * One operating area of a machine operator, with its level, its name and its full node path.
 */
package com.dorsara.system.model;

/**
 * 机手运营区域
 */
public class MoreArea {

	private int levelId;
	private String value;
	/**
	 * Splitting on the commas gives the name at each level.
	 */
	private String nodeFullName; // 省,市,区

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getNodeFullName() {
		return nodeFullName;
	}

	public void setNodeFullName(String nodeFullName) {
		this.nodeFullName = nodeFullName;
	}
}
