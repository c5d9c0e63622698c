/*
 * Serializable record of one entry. It holds ids, a reason code and reason text, an amount kept as
 * text, dates as Strings, and audit fields for the adding and updating user and IP. Accessors only
 * assign and return. Every field is a primitive or a String, so a whole instance serializes.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding or
 * removing members changes that id, and data serialized before such a change then fails to
 * deserialize.
 */
public class GoldCoin implements Serializable{
	private int sid;

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getSid() {
		return sid;
	}

	/**
	 * Numeric reason code kept beside the free-text reason; the two are set independently.
	 */
	private int reasonType;
	
	public void setReasonType(int reasonType) {
		this.reasonType = reasonType;
	}
	public int getReasonType() {
		return reasonType;
	}
	
	private int client;

	public void setClient(int client) {
		this.client = client;
	}

	public int getClient() {
		return client;
	}

	private String reason;

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}

	private String no;

	public void setNo(String no) {
		this.no = no;
	}

	public String getNo() {
		return no;
	}

	private int paymentId;

	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}

	public int getPaymentId() {
		return paymentId;
	}

	private int dataId;

	public void setDataId(int dataId) {
		this.dataId = dataId;
	}

	public int getDataId() {
		return dataId;
	}

	/**
	 * The amount is a String, so arithmetic needs parsing by the caller, and no precision rule is
	 * applied here.
	 */
	private String coin;

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getCoin() {
		return coin;
	}

	private String coinDate;

	public void setCoinDate(String coinDate) {
		this.coinDate = coinDate;
	}

	public String getCoinDate() {
		return coinDate;
	}

	/**
	 * The add and update audit values (user, date, IP) are never filled automatically; the caller
	 * must set each one.
	 */
	private String addUser;

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public String getAddUser() {
		return addUser;
	}

	private String updateDate;

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	private int id;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	private String dataType;

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataType() {
		return dataType;
	}

	private int memberId;

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getMemberId() {
		return memberId;
	}

	private String addDate;

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getAddDate() {
		return addDate;
	}

	private String uuid;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}

	// 修改IP地址
	private String updateIp;

	public void setUpdateIp(String updateIp) {
		this.updateIp = updateIp;
	}

	public String getUpdateIp() {
		return updateIp;
	}

	// 新增IP地址
	private String addIp;

	public void setAddIp(String addIp) {
		this.addIp = addIp;
	}

	public String getAddIp() {
		return addIp;
	}

	private String updateUser;

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public String getUpdateUser() {
		return updateUser;
	}
}
