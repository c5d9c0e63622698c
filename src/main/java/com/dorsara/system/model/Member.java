/*
 * Holds the logged-in member's account, login secrets, profile, farm data, home region and balance
 * as plain fields with getters and setters. Nothing here validates or links the fields, so callers
 * must keep related fields in step.
 */
package com.dorsara.system.model;

/**
 * 当前会员, 登录后存入本地Member表
 */
public class Member {

	private int memberId;
	private String account;
	private String mobile;
	/**
	 * password and pwdJm are separate fields, so setting one leaves the other unchanged.
	 */
	private String password;
	private String pwdJm; // 服务器返回的加密密码
	private String nickName;
	private String realName;
	private String imgUrl; // 头像
	/**
	 * imSig has a getter but no setter.
	 */
	private String imSig; // IM签名
	private String weixinNo;
	/**
	 * userType, framType and age are plain ints with no range check in this class.
	 */
	private int userType;
	private int age;
	/**
	 * Held as an int, so an area such as 2.5 cannot be stored here.
	 */
	private int framSum; // 耕地面积
	private int framType;
	private String address;
	/**
	 * Each region level has an id and a name; changing one without the other leaves them
	 * describing different places.
	 */
	private int provinceId;
	private String provinceName;
	private int cityId;
	private String cityName;
	private int areaId;
	private String areaName;
	/**
	 * The balance is a string, so adding or comparing amounts means parsing first, for example
	 * "12.50" into a number.
	 */
	private String balance; // 余额
	/**
	 * As an int field it reads 0 on a freshly built Member, not the 1 that marks incomplete info.
	 */
	private int townId; // 1:信息未完善

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPwdJm() {
		return pwdJm;
	}

	public void setPwdJm(String pwdJm) {
		this.pwdJm = pwdJm;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImSig() {
		return imSig;
	}

	public String getWeixinNo() {
		return weixinNo;
	}

	public void setWeixinNo(String weixinNo) {
		this.weixinNo = weixinNo;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getFramSum() {
		return framSum;
	}

	public void setFramSum(int framSum) {
		this.framSum = framSum;
	}

	public int getFramType() {
		return framType;
	}

	public void setFramType(int framType) {
		this.framType = framType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public int getTownId() {
		return townId;
	}

	public void setTownId(int townId) {
		this.townId = townId;
	}
}
