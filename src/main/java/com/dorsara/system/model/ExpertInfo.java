/*
 * Mutable bean with a note on most fields, holding profile text, counters and a rating; each
 * accessor only reads or assigns its field. Counts are ints and the rating is a double, while the
 * accept rate is a String. Nothing here derives one value from another.
 */
package com.dorsara.system.model;

public class ExpertInfo {

	/**
	 * 设计职称
	 */
	private String designTitle;

	public void setDesignTitle(String designTitle) {
		this.designTitle = designTitle;
	}

	public String getDesignTitle() {
		return designTitle;
	}

	/**
	 * 技术职称
	 */
	private String technicalTitle;

	public void setTechnicalTitle(String technicalTitle) {
		this.technicalTitle = technicalTitle;
	}

	public String getTechnicalTitle() {
		return technicalTitle;
	}

	/**
	 * 供职单位
	 */
	private String workCompany;

	public void setWorkCompany(String workCompany) {
		this.workCompany = workCompany;
	}

	public String getWorkCompany() {
		return workCompany;
	}

	/**
	 * 被采纳的次数
	 */
	private int snsCount;

	/**
	 * snsCount, acceptCount and answerCount are set separately; changing one leaves the others and
	 * acceptRate unchanged.
	 */
	public void setSnsCount(int snsCount) {
		this.snsCount = snsCount;
	}

	public int getSnsCount() {
		return snsCount;
	}

	/**
	 * 状态(0:启用;1:禁用)
	 */
	private int status;

	/**
	 * Accepts any int, so values beyond the two in the field comment pass through; an unset
	 * instance reads 0, which that comment maps to the first state.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * 专家介绍
	 */
	private String remark;

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * 用户名
	 */
	private String usern;

	public void setUsern(String usern) {
		this.usern = usern;
	}

	public String getUsern() {
		return usern;
	}

	/**
	 * 采纳回答数
	 */
	private int acceptCount;

	public void setAcceptCount(int acceptCount) {
		this.acceptCount = acceptCount;
	}

	public int getAcceptCount() {
		return acceptCount;
	}

	/**
	 * 耕地面积
	 */
	private int mu;

	/**
	 * int, so only whole units are held; an unset instance reads 0.
	 */
	public void setMu(int mu) {
		this.mu = mu;
	}

	public int getMu() {
		return mu;
	}

	/**
	 * 收藏次数
	 */
	private int focusCount;

	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}

	public int getFocusCount() {
		return focusCount;
	}

	/**
	 * 评分
	 */
	private double starLevel;

	/**
	 * Any double is accepted; no range is enforced for the rating.
	 */
	public void setStarLevel(double starLevel) {
		this.starLevel = starLevel;
	}

	public double getStarLevel() {
		return starLevel;
	}

	/**
	 * 自增ID
	 */
	private int id;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * 回答
	 */
	private int answerCount;

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	/**
	 * 头像
	 */
	private String headImg;

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getHeadImg() {
		return headImg;
	}

	/**
	 * 区县
	 */
	private String areaName;

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaName() {
		return areaName;
	}

	/**
	 * 从业时间
	 */
	private int workAge;

	public void setWorkAge(int workAge) {
		this.workAge = workAge;
	}

	public int getWorkAge() {
		return workAge;
	}

	/**
	 * 真实姓名
	 */
	private String realName;

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRealName() {
		return realName;
	}

	/**
	 * 用户ID
	 */
	private int memberId;

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getMemberId() {
		return memberId;
	}

	// 是否关注
	private int isFocus;

	/**
	 * int flag; it reads 0 both when never set and when set to 0.
	 */
	public int getIsFocus() {
		return isFocus;
	}

	public void setIsFocus(int isFocus) {
		this.isFocus = isFocus;
	}

	// 回答采纳率
	private String acceptRate;

	/**
	 * acceptRate is text and is not computed from acceptCount and answerCount. With 3 of 4 answers
	 * accepted, it still returns whatever string the caller stored, or null if it was never set.
	 */
	public String getAcceptRate() {
		return acceptRate;
	}

	public void setAcceptRate(String acceptRate) {
		this.acceptRate = acceptRate;
	}
}
