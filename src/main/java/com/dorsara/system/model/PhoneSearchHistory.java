/*
 * Exposes only a read-only seqId for one cached search entry.
 */
package com.dorsara.system.model;

/**
 * 搜索记录缓存
 */
public class PhoneSearchHistory {

	private int seqId;

	public int getSeqId() {
		return seqId;
	}
}
