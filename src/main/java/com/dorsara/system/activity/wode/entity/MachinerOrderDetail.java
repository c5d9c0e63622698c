/*
 * Holds one machinery work order with the order's own figures, such as price, area, machine count
 * and dates. Next to these sit the member-side figures myPrice, myMuSum and myMachineSum. Times
 * and dates are plain strings and counts and prices are ints, with no checks or conversions
 * between them. It is not Serializable, unlike most of its sibling entities.
 */
package com.dorsara.system.activity.wode.entity;

public class MachinerOrderDetail {
	
	/**
	 * Int fields default to 0 when never set, so an order missing muPrice reads as a price of 0.
	 */
	private int id;
	private String address;
	private String more;
	private String num;
	/**
	 * muPrice and myPrice are ints, so a quote of 12.5 cannot be stored; only whole values fit.
	 */
	private int muPrice;//报价
	private int myPrice;
	private String no;
	private String statusName;
	private String remark;//备注
	/**
	 * myMuSum and muSum are stored independently; nothing here keeps one within the other.
	 */
	private int myMuSum;
	private int muSum;//亩数
	private int workId;//作业类型id
	/**
	 * Begin, end and arrival times are kept as given strings; parsing or ordering them is left to
	 * callers.
	 */
	private String workBeginTime;//作业开始时间
	private String linkName;
	private String farmMobile;
	/**
	 * leftDay is a bare int with no unit conversion or bound.
	 */
	private int leftDay;//作业期限
	private int quoteStatus;
	private int farmId;
	private int demandMachineSum;//需要农机数量
	/**
	 * Nothing ties myMachineSum to demandMachineSum; for example, 3 against 2 is accepted.
	 */
	private int myMachineSum;//我提供的农机数量
	private String arrivalDate;//到达时间
	private String workEndTime;//作业结束时间
	
	/**
	 * safeStatus and quoteStatus are ints whose values this class does not interpret.
	 */
	private int safeStatus;
	private String workTypeName;
	
	public String getMore() {
		return more;
	}
	public void setMore(String more) {
		this.more = more;
	}
	public int getWorkId() {
		return workId;
	}
	public void setWorkId(int workId) {
		this.workId = workId;
	}
	public int getQuoteStatus() {
		return quoteStatus;
	}
	public void setQuoteStatus(int quoteStatus) {
		this.quoteStatus = quoteStatus;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public int getFarmId() {
		return farmId;
	}
	public void setFarmId(int farmId) {
		this.farmId = farmId;
	}
	public String getFarmMobile() {
		return farmMobile;
	}
	public void setFarmMobile(String farmMobile) {
		this.farmMobile = farmMobile;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getWorkBeginTime() {
		return workBeginTime;
	}
	public void setWorkBeginTime(String workBeginTime) {
		this.workBeginTime = workBeginTime;
	}
	public int getLeftDay() {
		return leftDay;
	}
	public void setLeftDay(int leftDay) {
		this.leftDay = leftDay;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getMuSum() {
		return muSum;
	}
	public void setMuSum(int muSum) {
		this.muSum = muSum;
	}
	public int getMuPrice() {
		return muPrice;
	}
	public void setMuPrice(int muPrice) {
		this.muPrice = muPrice;
	}
	public int getMyPrice() {
		return myPrice;
	}
	public void setMyPrice(int myPrice) {
		this.myPrice = myPrice;
	}
	public int getSafeStatus() {
		return safeStatus;
	}
	public void setSafeStatus(int safeStatus) {
		this.safeStatus = safeStatus;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getLinkName() {
		return linkName;
	}
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
	public String getWorkTypeName() {
		return workTypeName;
	}
	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getMyMuSum() {
		return myMuSum;
	}
	public void setMyMuSum(int myMuSum) {
		this.myMuSum = myMuSum;
	}
	public String getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public String getWorkEndTime() {
		return workEndTime;
	}
	public void setWorkEndTime(String workEndTime) {
		this.workEndTime = workEndTime;
	}
	public int getDemandMachineSum() {
		return demandMachineSum;
	}
	public void setDemandMachineSum(int demandMachineSum) {
		this.demandMachineSum = demandMachineSum;
	}
	public int getMyMachineSum() {
		return myMachineSum;
	}
	public void setMyMachineSum(int myMachineSum) {
		this.myMachineSum = myMachineSum;
	}
	
	
}
