/*
 * Plain record for a single weather entry, holding eight String fields behind getter and setter
 * pairs with no conversion.
 */
package com.dorsara.system.model;

public class WeatherInfo  {
	
	
	/**
	 * Every value, including the date-like fields, stays text, so no parsing, unit handling or
	 * consistency check between date, day and week happens here.
	 */
	private String date;
	private String day;
	private String fengli;
	private String fengxiang;
	private String img;
	private String tempature;
	private String type; 
	private String week;
	
	public void setFengxiang(String fengxiang) {
		this.fengxiang = fengxiang;
	}

	public String getFengxiang() {
		return fengxiang;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg() {
		return img;
	}

	public void setTempature(String tempature) {
		this.tempature = tempature;
	}

	public String getTempature() {
		return tempature;
	}

	public void setFengli(String fengli) {
		this.fengli = fengli;
	}

	public String getFengli() {
		return fengli;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDay() {
		return day;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getWeek() {
		return week;
	}
	
	
}
