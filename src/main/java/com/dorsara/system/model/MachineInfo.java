/*
 * Describes one farm machine with its pictures, type, brand, model, factory number and year, all
 * kept as strings except the id.
 */
package com.dorsara.system.model;

/**
 * 我的农机
 */
public class MachineInfo {

	private int id;
	/**
	 * Several pictures share this one string; split it on commas to get each address.
	 */
	private String url; // 图片, 逗号分隔
	private String typeName;
	private String brandName;
	/**
	 * The model, factory number and year have getters only.
	 */
	private String machineId; // 型号
	private String outId; // 出厂编号
	private String outYear; // 出厂年份

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getMachineId() {
		return machineId;
	}

	public String getOutId() {
		return outId;
	}

	public String getOutYear() {
		return outYear;
	}
}
