/*
 * Describes one plot of land with its size, lease terms and the crops grown on it; every value is
 * stored as given, with no checks.
 */
package com.dorsara.system.model;

/**
 * 我的园地
 */
public class Land {

	private int id;
	private String name;
	/**
	 * mu and chunk are ints, so a fractional area such as 2.5 cannot be held here, unlike
	 * NewWork's double acreageSum.
	 */
	private int mu; // 面积
	private int chunk; // 地块
	private String remark;
	/**
	 * The rent and the lease date are strings with getters only, so they cannot be changed through
	 * this class.
	 */
	private String contractPrice; // 租金
	private String contractDate;
	/**
	 * Split on commas to get the ids; for example "3,7" names crops 3 and 7.
	 */
	private String cropId; // 作物id, 逗号分隔
	private String contractStart;
	private String contractEnd;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMu() {
		return mu;
	}

	public void setMu(int mu) {
		this.mu = mu;
	}

	public int getChunk() {
		return chunk;
	}

	public void setChunk(int chunk) {
		this.chunk = chunk;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getContractPrice() {
		return contractPrice;
	}

	public String getContractDate() {
		return contractDate;
	}

	public String getCropId() {
		return cropId;
	}

	public void setCropId(String cropId) {
		this.cropId = cropId;
	}

	public String getContractStart() {
		return contractStart;
	}

	public void setContractStart(String contractStart) {
		this.contractStart = contractStart;
	}

	public String getContractEnd() {
		return contractEnd;
	}

	public void setContractEnd(String contractEnd) {
		this.contractEnd = contractEnd;
	}
}
