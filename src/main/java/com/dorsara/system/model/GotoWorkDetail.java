/*
 * Mutable bean whose fields are all declared at the top, followed by plain getters and setters;
 * nothing is computed or checked. It mixes representations: distance and rating are doubles, while
 * price, area and safety status are Strings. Status is an int, with its display text held
 * separately in statusName.
 */
package com.dorsara.system.model;

public class GotoWorkDetail {
	private int age;
	private String address;
	private String lastWorkAddress;
	/**
	 * double, so unlike Driver's text distance this value compares numerically as stored.
	 */
	private double lastWorkDistance;
	private String word;
	private int commentNum;
	private String workTypeName;
	private String areaName;
	private String machineNo;
	/**
	 * Text here, while MachinerOrderDetail stores its safeStatus as an int, so copying between
	 * them needs a conversion.
	 */
	private String safeStatus;
	private String remark;
	/**
	 * status and statusName are independent; setStatus does not refresh statusName, so both must
	 * be set to stay in step.
	 */
	private int status;
	private String statusName;
	private String headImg;
	private String usern;
	private int memberId;
	// 耕地面积
	private String areaNum;
	
	private int workId; // 工作ID
	
	private String linkName;
	
	/**
	 * double rating, whereas Driver keeps star as a String.
	 */
	private double star;
	
	/**
	 * The price is text, so totals or comparisons need parsing first.
	 */
	private String price;
	
	
	public int getWorkId() {
		return workId;
	}

	public void setWorkId(int workId) {
		this.workId = workId;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public double getStar() {
		return star;
	}

	public void setStar(double star) {
		this.star = star;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLastWorkAddress() {
		return lastWorkAddress;
	}

	public void setLastWorkAddress(String lastWorkAddress) {
		this.lastWorkAddress = lastWorkAddress;
	}

	public double getLastWorkDistance() {
		return lastWorkDistance;
	}

	public void setLastWorkDistance(double lastWorkDistance) {
		this.lastWorkDistance = lastWorkDistance;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getWorkTypeName() {
		return workTypeName;
	}

	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getMachineNo() {
		return machineNo;
	}

	public void setMachineNo(String machineNo) {
		this.machineNo = machineNo;
	}

	public String getSafeStatus() {
		return safeStatus;
	}

	public void setSafeStatus(String safeStatus) {
		this.safeStatus = safeStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getUsern() {
		return usern;
	}

	public void setUsern(String usern) {
		this.usern = usern;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	/**
	 * The area is a String here, while ExpertInfo holds mu as an int.
	 */
	public String getAreaNum() {
		return areaNum;
	}

	public void setAreaNum(String areaNum) {
		this.areaNum = areaNum;
	}
	
}
