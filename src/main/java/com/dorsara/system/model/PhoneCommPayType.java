/*
 * Carries the settings of one payment type as plain fields with getters and setters and no logic
 * of its own. The fields cover ids, number and name, a logo URL, an order number, a platform type,
 * expiry days, several int fields named as flags, an app id and password, an implementation class
 * name and two spare string properties.
 */
package com.dorsara.system.model;

public class PhoneCommPayType {
	private int expireDays;
	/**
	 * These three flag-named fields are ints, not booleans, so callers compare them against
	 * numbers. This class gives no meaning to any value, and an unset field reads as 0.
	 */
	private int isCod;
	private int isPayByVoucher;
	private int isUse;
	private String logoUrl;
	/**
	 * Stored only; nothing in this class sorts or compares by it.
	 */
	private int orderNum;
	private String payAppId;
	/**
	 * The getter returns this value exactly as it was set, with no masking or encoding in this
	 * class.
	 */
	private String payAppPwd;
	/**
	 * Only a String is held here; this class never loads or instantiates anything from it.
	 */
	private String payImplClass;
	/**
	 * payProp1 and payProp2 are untyped string slots with no meaning given here.
	 */
	private String payProp1;
	private String payProp2;
	private int payTypeId;
	private String payTypeName;
	private String payTypeNo;
	private int platformType;
	
	
	public int getExpireDays() {
		return expireDays;
	}
	public void setExpireDays(int expireDays) {
		this.expireDays = expireDays;
	}
	public int getIsCod() {
		return isCod;
	}
	public void setIsCod(int isCod) {
		this.isCod = isCod;
	}
	public int getIsPayByVoucher() {
		return isPayByVoucher;
	}
	public void setIsPayByVoucher(int isPayByVoucher) {
		this.isPayByVoucher = isPayByVoucher;
	}
	public int getIsUse() {
		return isUse;
	}
	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public int getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	public String getPayAppId() {
		return payAppId;
	}
	public void setPayAppId(String payAppId) {
		this.payAppId = payAppId;
	}
	public String getPayAppPwd() {
		return payAppPwd;
	}
	public void setPayAppPwd(String payAppPwd) {
		this.payAppPwd = payAppPwd;
	}
	public String getPayImplClass() {
		return payImplClass;
	}
	public void setPayImplClass(String payImplClass) {
		this.payImplClass = payImplClass;
	}
	public String getPayProp1() {
		return payProp1;
	}
	public void setPayProp1(String payProp1) {
		this.payProp1 = payProp1;
	}
	public String getPayProp2() {
		return payProp2;
	}
	public void setPayProp2(String payProp2) {
		this.payProp2 = payProp2;
	}
	public int getPayTypeId() {
		return payTypeId;
	}
	public void setPayTypeId(int payTypeId) {
		this.payTypeId = payTypeId;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	public String getPayTypeNo() {
		return payTypeNo;
	}
	public void setPayTypeNo(String payTypeNo) {
		this.payTypeNo = payTypeNo;
	}
	public int getPlatformType() {
		return platformType;
	}
	public void setPlatformType(int platformType) {
		this.platformType = platformType;
	}
	
}
