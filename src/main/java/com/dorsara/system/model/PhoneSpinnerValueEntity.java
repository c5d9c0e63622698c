/*
 * Holds one spinner choice as a key id and a shown value, plus five spare string slots with the
 * same names UIPropery uses.
 */
package com.dorsara.system.model;

public class PhoneSpinnerValueEntity {

	private String keyId;
	/**
	 * keyValue has a getter but no setter, unlike keyId.
	 */
	private String keyValue;
	/**
	 * Each redundancyStr slot is stored and returned unchanged; this class gives them no meaning.
	 */
	private String redundancyStr1;
	private String redundancyStr2;
	private String redundancyStr3;
	private String redundancyStr4;
	private String redundancyStr5;

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public String getRedundancyStr1() {
		return redundancyStr1;
	}

	public void setRedundancyStr1(String redundancyStr1) {
		this.redundancyStr1 = redundancyStr1;
	}

	public String getRedundancyStr2() {
		return redundancyStr2;
	}

	public void setRedundancyStr2(String redundancyStr2) {
		this.redundancyStr2 = redundancyStr2;
	}

	public String getRedundancyStr3() {
		return redundancyStr3;
	}

	public void setRedundancyStr3(String redundancyStr3) {
		this.redundancyStr3 = redundancyStr3;
	}

	public String getRedundancyStr4() {
		return redundancyStr4;
	}

	public void setRedundancyStr4(String redundancyStr4) {
		this.redundancyStr4 = redundancyStr4;
	}

	public String getRedundancyStr5() {
		return redundancyStr5;
	}

	public void setRedundancyStr5(String redundancyStr5) {
		this.redundancyStr5 = redundancyStr5;
	}
}
