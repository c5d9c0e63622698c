/*
 * Plain data holder for an answer: the id of the question it answers, the answer text in remark,
 * and where it was made. The place is given as latitude and longitude plus province, city and area
 * names. It has no logic, and each field has a matching getter and setter.
 */
package com.dorsara.system.activity.entity;

/**
 * 回答
 */
public class SubAnswer {

	private int questionId;
	private String remark;
	/**
	 * Coordinates are kept as strings, not numbers.
	 */
	private String lat;
	private String lng;
	private String provinceName;
	private String cityName;
	private String areaName;

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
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
}
