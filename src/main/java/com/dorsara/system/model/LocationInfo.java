/*
 * Carries one located position as longitude and latitude, plus the address parts resolved for it,
 * each with a plain getter and setter.
 */
package com.dorsara.system.model;

/**
 * 定位信息
 */
public class LocationInfo {

	/**
	 * Unset coordinates read as 0.0, which is also a valid point, so a zero value alone does not
	 * mean there is no location.
	 */
	private double lon;
	private double lat;
	private String address;
	private String province;
	private String city;
	private String cityCode;
	private String district;

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
