/*
 * One code entry of a base data type: its value, display text, display order and cache date.
 */
package com.dorsara.system.model;

/**
 * 基础数据代码明细
 */
public class PhoneCommBaseCodeDetail {

	/**
	 * typeNo and cacheDate have getters only, while value, text and showOrder can also be set.
	 */
	private String typeNo;
	private String value;
	private String text;
	private int showOrder;
	private String cacheDate;

	public String getTypeNo() {
		return typeNo;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public String getCacheDate() {
		return cacheDate;
	}
}
