/*
 * Holds a member's address as a Serializable bean. It has a contact name, two phone numbers, a
 * postcode, a street address, a status, an area, and an error message. It also holds two separate
 * sets of province, city and district ids and names, one with mbr-prefixed names and one with
 * addr-prefixed names. All state is plain fields behind getters and setters. The one extra method,
 * Add, writes mbrCityName in the same way as setMbrCityName.
 */
package com.dorsara.system.model;

import java.io.Serializable;

public class PhoneMbrAddress implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form's id stable when the class changes.
	 * Without it, Java computes the id from the class shape, so adding or renaming a member would
	 * make older serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The ids are primitive ints, so an unset id reads as 0, never null. Callers cannot tell "not
	 * chosen" apart from an id of 0.
	 */
	private int mbrAddrId;
	/**
	 * The mbr-prefixed location fields are independent of the addr-prefixed ones further down.
	 * Setting one set never updates the other, so code that reads one set must fill that same set.
	 */
	private int mbrProvinceId;
	private int mbrCityId;
	private int mbrDistrictId;
	private String mbrProvinceName;
	private String mbrCityName;
	private String mbrDistrictName;
	/**
	 * areaId and areaName are separate fields, and nothing here keeps them consistent with each
	 * other.
	 */
	private int areaId;
	private String addrPostcode;
	private String addrAddress;
	private String contactName;
	private String contactTel;
	/**
	 * A second phone number that is stored separately from contactTel; either one may be null.
	 */
	private String contactTel2;
	/**
	 * An int status that this class gives no meaning to; it is 0 when unset.
	 */
	private int addrStatus;
	private int addrProvinceId;
	private int addrCityId;
	private int addrDistrictId;
	private String addrProvinceName;
	private String addrCityName;
	private String addrDistrictName;
	private String areaName;
    /**
     * Lets an error text travel on the address object itself. This class only stores it and never
     * checks or fills it.
     */
    private String errorMsg;
	
	
	
	public int getMbrAddrId() {
		return mbrAddrId;
	}

	public void setMbrAddrId(int mbrAddrId) {
		this.mbrAddrId = mbrAddrId;
	}
	
	public String getMbrProvinceName() {
		return mbrProvinceName;
	}

	public void setMbrProvinceName(String mbrProvinceName) {
		this.mbrProvinceName = mbrProvinceName;
	}
	
	public String getMbrCityName() {
		return mbrCityName;
	}

	public void setMbrCityName(String mbrCityName) {
		this.mbrCityName = mbrCityName;
	}

	/**
	 * Assigns mbrCityName, the same as setMbrCityName.
	 */
	public void Add(String mbrCityName) {
		this.mbrCityName = mbrCityName;
	}
	
	public String getMbrDistrictName() {
		return mbrDistrictName;
	}

	public void setMbrDistrictName(String mbrDistrictName) {
		this.mbrDistrictName = mbrDistrictName;
	}
	
	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	
	public int getMbrProvinceId() {
		return mbrProvinceId;
	}

	public void setMbrProvinceId(int mbrProvinceId) {
		this.mbrProvinceId = mbrProvinceId;
	}

	public int getMbrCityId() {
		return mbrCityId;
	}

	public void setMbrCityId(int mbrCityId) {
		this.mbrCityId = mbrCityId;
	}

	public int getMbrDistrictId() {
		return mbrDistrictId;
	}

	public void setMbrDistrictId(int mbrDistrictId) {
		this.mbrDistrictId = mbrDistrictId;
	}

	public String getAddrPostcode() {
		return addrPostcode;
	}

	public void setAddrPostcode(String addrPostcode) {
		this.addrPostcode = addrPostcode;
	}

	public String getAddrAddress() {
		return addrAddress;
	}

	public void setAddrAddress(String addrAddress) {
		this.addrAddress = addrAddress;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getContactTel2() {
		return contactTel2;
	}

	public void setContactTel2(String contactTel2) {
		this.contactTel2 = contactTel2;
	}

	public int getAddrStatus() {
		return addrStatus;
	}

	public void setAddrStatus(int addrStatus) {
		this.addrStatus = addrStatus;
	}

	public int getAddrProvinceId() {
		return addrProvinceId;
	}

	public void setAddrProvinceId(int addrProvinceId) {
		this.addrProvinceId = addrProvinceId;
	}

	public int getAddrCityId() {
		return addrCityId;
	}

	public void setAddrCityId(int addrCityId) {
		this.addrCityId = addrCityId;
	}

	public int getAddrDistrictId() {
		return addrDistrictId;
	}

	public void setAddrDistrictId(int addrDistrictId) {
		this.addrDistrictId = addrDistrictId;
	}

	/**
	 * Static, so it returns the same constant for every instance. It is a class-level accessor,
	 * not an instance property of the bean.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddrProvinceName() {
		return addrProvinceName;
	}

	public void setAddrProvinceName(String addrProvinceName) {
		this.addrProvinceName = addrProvinceName;
	}

	public String getAddrCityName() {
		return addrCityName;
	}

	public void setAddrCityName(String addrCityName) {
		this.addrCityName = addrCityName;
	}

	public String getAddrDistrictName() {
		return addrDistrictName;
	}

	public void setAddrDistrictName(String addrDistrictName) {
		this.addrDistrictName = addrDistrictName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	
}
