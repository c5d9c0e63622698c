/*
 * Holds a coupon's ticket title, discount amount, title and validity date, all as strings; only
 * title has a setter.
 */
package com.dorsara.system.activity.wode.entity;

/**
 * 优惠券
 */
public class Coupon {

	private String ticketTitle;
	private String cutAmount;
	private String title;
	private String validityDate;

	public String getTicketTitle() {
		return ticketTitle;
	}

	public String getCutAmount() {
		return cutAmount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValidityDate() {
		return validityDate;
	}
}
