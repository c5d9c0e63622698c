/*
 * Mutable row record for one listing: region ids alongside their display names, crop and work-type
 * codes with names, schedule times, money values, two separate status codes with their labels, and
 * two flags for the mobile side. Every member is a plain field behind a getter and setter with no
 * logic, so the class enforces nothing. Int fields read 0 until set and String fields read null.
 * Times and money stay as unparsed text in whatever form the supplier of the data used.
 */
package com.dorsara.system.model;

public class Rows {
	/**
	 * Exposed through getCancelName and setCancelName rather than accessors matching the field's
	 * spelling, so bean-style mapping sees the property as cancelName.
	 */
	private String cancelname;
	/**
	 * A stored label, not looked up from status; setting status leaves it unchanged.
	 */
	private String statusname;
	private String remark;
	private String workTypeName;
	private int sums;
	/**
	 * Each region id is set independently of its name field below, so nothing here keeps an id and
	 * its name consistent.
	 */
	private int provinceId;//省
	private int cityId;//市
	private int townId; //乡镇
	private int areaId; //区县
	private String provinceName; //省
	private String cityName; //市
	private String townName; //乡镇
	private String areaName; //区县
	private int machineSum; //机手数量
	private int cropId;  //作物种类id
	private String workType;//作业类型编号
	private String cropname;//作物种类名称
	private String address; //详细地址
	/**
	 * Money values here and in expectPrice and amount are Strings, so no rounding, range or
	 * numeric check happens in this class.
	 */
	private String deposit;//预付订金
	private String no;//预约号
	private int id; //预约id
	/**
	 * All four time fields are plain Strings with no parsing, so no ordering or validity check
	 * between begin, end, quote and delay times happens here.
	 */
	private String workEndTime; //作业结束时间
	private String delayDate; //预约延期截止时间
	private String quoteEndTime; //报价截止时间
	private String workBeginTime; //作业开始时间
	private String linkMan;// 联系人
	private String expectPrice;//预计价格
	private String amount;
	/**
	 * status and quotestatus are independent codes, each paired with its own name field; setting
	 * one touches neither the other nor any label.
	 */
	private int status;//状态
	private int quotestatus;//预约状态
	private String quotestatusname; // 状态名称
	private String realName;//发布人
	private String description;//描述
	private int chunk;//预约分片
	private int acreage;//预约亩数
	private String remarkTags;//备注标签

	/**
	 * Kept as a String rather than a boolean, so readers compare the text, and null means the flag
	 * was never set.
	 */
	private String isPay;//是否支付订金（1是，手机端用）
	private String isDisable;//预约是否过期（1是，手机端用）

	public String getIsDisable() {
		return isDisable;
	}

	public void setIsDisable(String isDisable) {
		this.isDisable = isDisable;
	}

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public void setChunk(int chunk) {
		this.chunk = chunk;
	}
	public int getChunk() {
		return chunk;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public int getCityId() {
		return cityId;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getDeposit() {
		return deposit;
	}
	public void setTownName(String townName) {
		this.townName = townName;
	}
	public String getTownName() {
		return townName;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getNo() {
		return no;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setWorkType(String workType) {
		this.workType = workType;
	}
	public String getWorkType() {
		return workType;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setAcreage(int acreage) {
		this.acreage = acreage;
	}
	public int getAcreage() {
		return acreage;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public int getAreaId() {
		return areaId;
	}
	public void setCropname(String cropname) {
		this.cropname = cropname;
	}
	public String getCropname() {
		return cropname;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}
	public String getWorkTypeName() {
		return workTypeName;
	}
	public void setWorkEndTime(String workEndTime) {
		this.workEndTime = workEndTime;
	}
	public String getWorkEndTime() {
		return workEndTime;
	}
	public void setExpectPrice(String expectPrice) {
		this.expectPrice = expectPrice;
	}
	public String getExpectPrice() {
		return expectPrice;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}
	public void setCropId(int cropId) {
		this.cropId = cropId;
	}
	public int getCropId() {
		return cropId;
	}
	public void setTownId(int townId) {
		this.townId = townId;
	}
	public int getTownId() {
		return townId;
	}
	public void setWorkBeginTime(String workBeginTime) {
		this.workBeginTime = workBeginTime;
	}
	public String getWorkBeginTime() {
		return workBeginTime;
	}
	public void setQuoteEndTime(String quoteEndTime) {
		this.quoteEndTime = quoteEndTime;
	}
	public String getQuoteEndTime() {
		return quoteEndTime;
	}
	public void setSums(int sums) {
		this.sums = sums;
	}
	public int getSums() {
		return sums;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setMachineSum(int machineSum) {
		this.machineSum = machineSum;
	}
	public int getMachineSum() {
		return machineSum;
	}
	public String getDelayDate() {
		return delayDate;
	}
	public void setDelayDate(String delayDate) {
		this.delayDate = delayDate;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCancelName() {
		return cancelname;
	}
	public void setCancelName(String cancelname) {
		this.cancelname = cancelname;
	}
	/**
	 * The accessor names capitalise Status while the field does not, so bean-style mapping reads
	 * this property as quoteStatus.
	 */
	public int getQuoteStatus() {
		return quotestatus;
	}
	public void setQuoteStatus(int quotestatus) {
		this.quotestatus = quotestatus;
	}
	/**
	 * Returns null until a label is set; the label is never derived from the quotestatus code.
	 */
	public String getQuoteStatusName() {
		return  quotestatusname;
	}
	public void setQuoteStatusName(String quotestatusname) {
		this.quotestatusname = quotestatusname;
	}
	public String getRemarkTags() {
		return remarkTags;
	}
	public void setRemarkTags(String remarkTags) {
		this.remarkTags = remarkTags;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
