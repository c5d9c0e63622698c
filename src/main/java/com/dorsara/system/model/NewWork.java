/*
 * Carries the fields of a work request being published: farm and work type, the region as ids and
 * names, size, price, machine count, time window, remarks and an optional deposit. The class
 * stores each value as given and enforces no link between fields, so a caller must keep ids and
 * names, and isPay and deposit, consistent.
 */
package com.dorsara.system.model;

/**
 * 发布需求单
 */
public class NewWork {

	private String no; // 需求单号
	private int framType;
	private int workType;
	/**
	 * These ids use underscore names, unlike Member's provinceId, so their accessors are
	 * getProvince_id and the like.
	 */
	private int province_id;
	private int city_id;
	private int area_id;
	private String provinceName;
	private String cityName;
	private String areaName;
	/**
	 * areaNames is separate from areaName; setting one does not change the other.
	 */
	private String areaNames;
	/**
	 * A double, so sizes such as 2.5 fit, unlike Land's int mu.
	 */
	private double acreageSum; // 亩数
	private int chunkSum; // 地块数
	/**
	 * The expected price and the deposit are strings, so sums or comparisons need parsing.
	 */
	private String expectPrice;
	private int machineSum; // 农机数
	/**
	 * The start and end times are strings; nothing here checks that the start comes before the
	 * end.
	 */
	private String startTime;
	private String endTime;
	private String remark;
	private String remarkTags;
	/**
	 * A new object reads 0 here, so a request counts as published with a deposit only once this is
	 * set to 1.
	 */
	private int isPay; // 1:带保证金发布
	private String deposit; // 保证金
	/**
	 * Has a getter only, so it cannot be set through this class.
	 */
	private String depositPaymentId;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public int getFramType() {
		return framType;
	}

	public void setFramType(int framType) {
		this.framType = framType;
	}

	public int getWorkType() {
		return workType;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaNames() {
		return areaNames;
	}

	public void setAreaNames(String areaNames) {
		this.areaNames = areaNames;
	}

	public double getAcreageSum() {
		return acreageSum;
	}

	public void setAcreageSum(double acreageSum) {
		this.acreageSum = acreageSum;
	}

	public int getChunkSum() {
		return chunkSum;
	}

	public void setChunkSum(int chunkSum) {
		this.chunkSum = chunkSum;
	}

	public String getExpectPrice() {
		return expectPrice;
	}

	public void setExpectPrice(String expectPrice) {
		this.expectPrice = expectPrice;
	}

	public int getMachineSum() {
		return machineSum;
	}

	public void setMachineSum(int machineSum) {
		this.machineSum = machineSum;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemarkTags() {
		return remarkTags;
	}

	public void setRemarkTags(String remarkTags) {
		this.remarkTags = remarkTags;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getDepositPaymentId() {
		return depositPaymentId;
	}
}
