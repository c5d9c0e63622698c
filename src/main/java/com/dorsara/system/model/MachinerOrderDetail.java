/*
 * Mutable bean for one record, with each field placed beside its getter and setter; accessors only
 * assign and return. Quantities and prices are ints, times and dates are Strings, and no field is
 * derived from another.
 */
package com.dorsara.system.model;

/**
 * 联系农机
 */
public class MachinerOrderDetail {
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	private String workBeginTime;
	public String getWorkBeginTime() {
		return workBeginTime;
	}
	public void setWorkBeginTime(String workBeginTime) {
		this.workBeginTime = workBeginTime;
	}
	
	private int status;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Day count stored as given; nothing here recomputes it from workBeginTime or workEndTime.
	 */
	private int leftDay;
	public int getLeftDay() {
		return leftDay;
	}
	public void setLeftDay(int leftDay) {
		this.leftDay = leftDay;
	}
	// 地址
	private String address;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * muSum, muPrice and myPrice are separate ints and nothing multiplies them. With muSum 10 and
	 * muPrice 30, myPrice stays whatever was set, or 0 if it was never set.
	 */
	private int muSum;
	public int getMuSum() {
		return muSum;
	}
	public void setMuSum(int muSum) {
		this.muSum = muSum;
	}
	/**
	 * Prices are whole numbers, so a fractional price must be converted by the caller; an int cast
	 * of 12.9 stores 12.
	 */
	private int muPrice;
	public int getMuPrice() {
		return muPrice;
	}
	public void setMuPrice(int muPrice) {
		this.muPrice = muPrice;
	}
	private int myPrice;
	public int getMyPrice() {
		return myPrice;
	}
	public void setMyPrice(int myPrice) {
		this.myPrice = myPrice;
	}
	// 是否安全生产交强
	private int safeStatus;
	public int getSafeStatus() {
		return safeStatus;
	}
	public void setSafeStatus(int safeStatus) {
		this.safeStatus = safeStatus;
	}
	/**
	 * statusName is not derived from status; setting one leaves the other unchanged.
	 */
	private String statusName;
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	private String no;
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	private String linkName;
	public String getLinkName() {
		return linkName;
	}
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
	private String workTypeName;
	public String getWorkTypeName() {
		return workTypeName;
	}
	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}
	
	private String remark;
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Independent of muSum; nothing here relates the two values.
	 */
	private int myMuSum;
	public int getMyMuSum() {
		return myMuSum;
	}
	public void setMyMuSum(int myMuSum) {
		this.myMuSum = myMuSum;
	}
	
	// 预计到场时间
	private String arrivalDate;
	public String getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	// 预计结束时间
	private String workEndTime;
	public String getWorkEndTime() {
		return workEndTime;
	}
	public void setWorkEndTime(String workEndTime) {
		this.workEndTime = workEndTime;
	}
	// 需要机械数
	private int demandMachineSum;
	/**
	 * demandMachineSum and myMachineSum are separate ints; neither setter reads the other.
	 */
	public int getDemandMachineSum() {
		return demandMachineSum;
	}
	public void setDemandMachineSum(int demandMachineSum) {
		this.demandMachineSum = demandMachineSum;
	}
	// 自有机械数
	private int myMachineSum;
	public int getMyMachineSum() {
		return myMachineSum;
	}
	public void setMyMachineSum(int myMachineSum) {
		this.myMachineSum = myMachineSum;
	}
	/**
	 * num and more are free text with no format applied.
	 */
	private String num;
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	
	private String more;
	public String getMore() {
		return more;
	}
	public void setMore(String more) {
		this.more = more;
	}
	
	private String usern;
	public String getUsern() {
		return usern;
	}
	public void setUsern(String usern) {
		this.usern = usern;
	}
}
