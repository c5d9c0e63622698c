/*
 * A selectable UI option: key and keyValue are fixed by the constructor, while the checked flag,
 * the edit lock and five spare strings can be set afterwards.
 */
package com.dorsara.system.model;

/**
 * 界面选项: 值(key)与显示文本(keyValue)
 */
public class UIPropery {

	/**
	 * Typed as Object, so getKey returns Object and whoever reads it must cast it back to the type
	 * it was built with.
	 */
	private Object key;
	private String keyValue;
	/**
	 * A new option starts unchecked, since a boolean field defaults to false.
	 */
	private boolean isChecked;
	/**
	 * notCanEdit and the redundancyStr fields have setters but no getters here.
	 */
	private boolean notCanEdit;
	private String redundancyStr1;
	private String redundancyStr2;
	private String redundancyStr3;
	private String redundancyStr4;
	private String redundancyStr5;

	public UIPropery(Object key, String keyValue) {
		this.key = key;
		this.keyValue = keyValue;
	}

	public Object getKey() {
		return key;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setNotCanEdit(boolean notCanEdit) {
		this.notCanEdit = notCanEdit;
	}

	public void setRedundancyStr1(String redundancyStr1) {
		this.redundancyStr1 = redundancyStr1;
	}

	public void setRedundancyStr2(String redundancyStr2) {
		this.redundancyStr2 = redundancyStr2;
	}

	public void setRedundancyStr3(String redundancyStr3) {
		this.redundancyStr3 = redundancyStr3;
	}

	public void setRedundancyStr4(String redundancyStr4) {
		this.redundancyStr4 = redundancyStr4;
	}

	public void setRedundancyStr5(String redundancyStr5) {
		this.redundancyStr5 = redundancyStr5;
	}
}
