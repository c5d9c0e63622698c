/*
 * Mutable record that only stores values: text fields, integer ids and flags, and four double
 * scores beside an int score. Each field is set and read through paired accessors, with no
 * constructor, checks or derived values. Nothing here links the fields, so any agreement between
 * them, such as between the separate scores and score, is up to whatever fills the object.
 */
package com.dorsara.system.model;

public class Comment {

	/**
	 * Kept as a String, so the quantity is whatever text the caller supplies; no numeric parsing
	 * or unit conversion happens here.
	 */
	private String amount; // 工作量(亩)
	private String tags; // 标签
	private String zzhcontent;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getTags() {
		return tags;
	}

	public void setZzhcontent(String zzhcontent) {
		this.zzhcontent = zzhcontent;
	}

	public String getZzhcontent() {
		return zzhcontent;
	}

	private int id;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * int flag; an unset instance reads 0, so a caller cannot tell "never set" from an explicit 0.
	 */
	private int isPay;

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public int getIsPay() {
		return isPay;
	}

	/**
	 * Dates in this class are plain Strings with no format enforced; any parsing or comparison
	 * happens outside.
	 */
	private String updateDateJs;

	public void setUpdateDateJs(String updateDateJs) {
		this.updateDateJs = updateDateJs;
	}

	public String getUpdateDateJs() {
		return updateDateJs;
	}

	private String updateDateZzh;

	public void setUpdateDateZzh(String updateDateZzh) {
		this.updateDateZzh = updateDateZzh;
	}

	public String getUpdateDateZzh() {
		return updateDateZzh;
	}

	private int dataId;

	public void setDataId(int dataId) {
		this.dataId = dataId;
	}

	public int getDataId() {
		return dataId;
	}

	/**
	 * workType is a String here, while workTypeName holds its display text separately; setting one
	 * does not update the other.
	 */
	private String workType;

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkType() {
		return workType;
	}

	private int memberId;

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getMemberId() {
		return memberId;
	}

	private String workTypeName;

	public void setWorkTypeName(String workTypeName) {
		this.workTypeName = workTypeName;
	}

	public String getWorkTypeName() {
		return workTypeName;
	}

	private String jscontent;

	public void setJscontent(String jscontent) {
		this.jscontent = jscontent;
	}

	public String getJscontent() {
		return jscontent;
	}

	/**
	 * The four double scores are independent of the int score field below; setting any of them
	 * recomputes nothing.
	 */
	private double trueScore;

	public double getTrueScore() {
		return trueScore;
	}

	public void setTrueScore(double trueScore) {
		this.trueScore = trueScore;
	}

	private double exactScore;

	public double getExactScore() {
		return exactScore;
	}

	public void setExactScore(double exactScore) {
		this.exactScore = exactScore;
	}

	private double timelyScore;

	public double getTimelyScore() {
		return timelyScore;
	}

	public void setTimelyScore(double timelyScore) {
		this.timelyScore = timelyScore;
	}

	private double chargeScore;

	public double getChargeScore() {
		return chargeScore;
	}

	public void setChargeScore(double chargeScore) {
		this.chargeScore = chargeScore;
	}

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String machinerName;

	public String getMachinerName() {
		return machinerName;
	}

	public void setMachinerName(String machinerName) {
		this.machinerName = machinerName;
	}

	private String usern;

	public String getUsern() {
		return usern;
	}

	public void setUsern(String usern) {
		this.usern = usern;
	}

	private String addDate;

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	/**
	 * int, so a fractional value must be converted by the caller: setScore(4.5) does not compile,
	 * and setScore((int) 4.5) stores 4.
	 */
	private int score;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
