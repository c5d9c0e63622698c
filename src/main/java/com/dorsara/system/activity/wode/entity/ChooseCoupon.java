/*
 * Describes one coupon offered for selection, with its title, date, amount, code and owner ids,
 * plus a local selected flag.
 */
package com.dorsara.system.activity.wode.entity;

import java.io.Serializable;

public class ChooseCoupon implements Serializable{
	
	/**
	 * Unset int fields read as 0, which cannot be told apart from a real zero id or amount.
	 */
	private int id;
	private String title;
	private String get_date;
	/**
	 * cut_amount is an int, so only whole amounts fit.
	 */
	private int cut_amount;
	private String code;
	private int ticket_detail_id;
	private int member_id;
	/**
	 * Starts false; its accessors are isSelelct and setSelelct, so bean introspection names the
	 * property selelct.
	 */
	private boolean isSelelct;
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setGet_date(String get_date) {
		this.get_date = get_date;
	}
	public String getGet_date() {
		return get_date;
	}
	public void setCut_amount(int cut_amount) {
		this.cut_amount = cut_amount;
	}
	public int getCut_amount() {
		return cut_amount;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}
	public void setTicket_detail_id(int ticket_detail_id) {
		this.ticket_detail_id = ticket_detail_id;
	}
	public int getTicket_detail_id() {
		return ticket_detail_id;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public int getMember_id() {
		return member_id;
	}
	public boolean isSelelct() {
		return isSelelct;
	}
	public void setSelelct(boolean selelct) {
		this.isSelelct = selelct;
	}
	
	
	
}
