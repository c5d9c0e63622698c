/*
 * Holds two counts for the control named by seqId; with only getters, its values cannot be changed
 * through its public methods.
 */
package com.dorsara.system.model;

/**
 * 角标数量：seqId标识显示数量的控件
 */
public class EnCountShow {

	private String seqId;
	private int count;
	private int count1;

	public String getSeqId() {
		return seqId;
	}

	public int getCount() {
		return count;
	}

	public int getCount1() {
		return count1;
	}
}
