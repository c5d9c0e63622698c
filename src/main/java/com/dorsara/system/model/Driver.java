/*
 * Mutable bean with many independent fields of mixed kinds. Strings hold most text, flags, dates
 * and even numeric-looking values, ints hold ids and counts, and one field is a double. Each
 * getter and setter only reads or assigns its field; nothing is validated, defaulted or derived,
 * so every consistency rule lives with the code that fills the object. Unset ints read 0 and unset
 * Strings read null.
 */
package com.dorsara.system.model;

public class Driver {
	/**
	 * Both flags are Strings, whereas Comment keeps isPay as an int, so moving the value between
	 * the two types needs a conversion.
	 */
	private String isShowTop;// 是否置顶
	private String isPay;// 是否支付

	public String getIsShowTop() {
		return isShowTop;
	}

	public void setIsShowTop(String isShowTop) {
		this.isShowTop = isShowTop;
	}

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	private String cropName;// 作物名称

	public String getCropName() {
		return cropName;
	}

	public void setCropName(String cropName) {
		this.cropName = cropName;
	}

	/**
	 * The codes in the comment are stored as text, so a check must compare against "1" or "2", not
	 * the int values.
	 */
	private String additionalStatus;// 1.不支持配作业人员 2.不支持配作业机器

	public String getAdditionalStatus() {
		return additionalStatus;
	}

	public void setAdditionalStatus(String additionalStatus) {
		this.additionalStatus = additionalStatus;
	}

	/**
	 * Region ids are mixed: provinceId and cityId are ints while areaId is a String, each beside
	 * its own name field; no setter keeps an id and its name in step.
	 */
	private int provinceId;

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getProvinceId() {
		return provinceId;
	}

	private String areaname;

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getAreaname() {
		return areaname;
	}

	private int cityId;

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getCityId() {
		return cityId;
	}

	private String linkMobile;

	public void setLinkMobile(String linkMobile) {
		this.linkMobile = linkMobile;
	}

	public String getLinkMobile() {
		return linkMobile;
	}

	/**
	 * int, so only whole units, whereas amount below is a double.
	 */
	private int mu;

	public void setMu(int mu) {
		this.mu = mu;
	}

	public int getMu() {
		return mu;
	}

	private String areaId;

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaId() {
		return areaId;
	}

	private double amount;

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * Distance is text, so ordering it as a String puts "10" before "9"; convert to a number
	 * before comparing.
	 */
	private String distance;

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	private String provincename;

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getProvincename() {
		return provincename;
	}

	private String advantage;

	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public String getAdvantage() {
		return advantage;
	}

	private String linkMan;

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkMan() {
		return linkMan;
	}

	private String machineSum;

	public void setMachineSum(String machineSum) {
		this.machineSum = machineSum;
	}

	public String getMachineSum() {
		return machineSum;
	}

	private String arrivalDate;

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	private String cityname;

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCityname() {
		return cityname;
	}

	private String area;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private String certiTime;

	public String getCertiTime() {
		return certiTime;
	}

	public void setCertiTime(String certiTime) {
		this.certiTime = certiTime;
	}

	/**
	 * star is a String here, while GotoWorkDetail holds it as a double.
	 */
	private String star;

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	/**
	 * int here, while Comment stores workType as a String.
	 */
	private int workType;

	public int getWorkType() {
		return workType;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	private String workTypeName;

	public String getWorkTypeName() {
		return workTypeName;
	}

	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private String headImg;

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	private String realName;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	private String rz;

	public String getRz() {
		return rz;
	}

	public void setRz(String rz) {
		this.rz = rz;
	}

	private String paymentName;

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	private String paymentDate;

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	private String usern;

	public String getUsern() {
		return usern;
	}

	public void setUsern(String usern) {
		this.usern = usern;
	}

	/**
	 * The accessors are getQuoteAmount and setQuoteAmount, so bean introspection reports the
	 * property as quoteAmount even though the field is quoteamount. Tools that bind by field name
	 * and tools that bind by accessor therefore see different names.
	 */
	private String quoteamount;

	public String getQuoteAmount() {
		return quoteamount;
	}

	public void setQuoteAmount(String quoteamount) {
		this.quoteamount = quoteamount;
	}

	private int memberId;

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	/**
	 * int despite the area meaning in its comment, so fractional areas cannot be held, and an
	 * unset instance reads 0.
	 */
	private int machineBalance;// 机主认证耕地总面积

	public int getMachineBalance() {
		return machineBalance;
	}

	public void setMachineBalance(int machineBalance) {
		this.machineBalance = machineBalance;
	}

	/**
	 * Stored as given; nothing here trims it, and an empty string and null remain distinct values.
	 */
	private String keyWordSearch;// 关键字搜索

	public String getKeyWordSearch() {
		return keyWordSearch;
	}

	public void setKeyWordSearch(String keyWordSearch) {
		this.keyWordSearch = keyWordSearch;
	}

	/**
	 * int flag, while isShowTop and isPay above are Strings; an unset instance reads 0.
	 */
	private int isLock;// 是否冻结

	public int getIsLock() {
		return isLock;
	}

	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}

}
