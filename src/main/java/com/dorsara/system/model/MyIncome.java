/*
 * One income or expense entry with its time, reason, amount and category, all as strings.
 */
package com.dorsara.system.model;

/**
 * 收支明细
 */
public class MyIncome {

	private String dateTime;
	private String reason;
	/**
	 * The amount and the category have getters only.
	 */
	private String count;
	private String category;

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCount() {
		return count;
	}

	public String getCategory() {
		return category;
	}
}
