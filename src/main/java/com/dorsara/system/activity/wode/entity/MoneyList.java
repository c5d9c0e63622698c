/*
 * One row of account detail with a type id, its display name, an amount and a date.
 */
package com.dorsara.system.activity.wode.entity;

/**
 * 账户明细
 */
public class MoneyList {

	private int typeId; // 1:收入
	private String typeName;
	/**
	 * The amount and the date are held as strings, so any sum or sort has to parse them first.
	 */
	private String money;
	private String addDate;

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

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
}
