/*
 * Plain data holder for a question being posted. It holds a type given both as id and name, the
 * question text and comma-separated image addresses. It also holds a reward in points and in gold,
 * a publish type, and the location as coordinate strings plus province, city and area names. Every
 * field has a getter and setter, with no checks.
 */
package com.dorsara.system.activity.entity;

/**
 * 提问
 */
public class SubQuestion {

	private int typeId;
	private String typeName;
	private String remark;
	private String url; // 图片, 逗号分隔
	/**
	 * The int fields start at zero, so a question with no reward set carries 0 points and 0 gold.
	 */
	private int score; // 悬赏积分
	private int gold; // 悬赏金币
	private int pubType;
	/**
	 * Latitude and longitude are strings, as in SubAnswer.
	 */
	private String lat;
	private String lng;
	private String provinceName;
	private String cityName;
	private String areaName;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getPubType() {
		return pubType;
	}

	public void setPubType(int pubType) {
		this.pubType = pubType;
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
