/*
 * Mutable holder of three text values and one integer code, each kept in a private field and read
 * or written through its own getter and setter, with no checks or defaults.
 */
package com.dorsara.system.model;

public class CancelReasonInfo {
	private String recommendation;

	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}

	public String getRecommendation() {
		return recommendation;
	}

	private String remark;

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Primitive int, so an instance never given a reason reads back as 0 rather than null.
	 */
	private int reason;

	public void setReason(int reason) {
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
