/*
 * Holds one icon URL for a goods item behind a plain getter and setter.
 */
package com.dorsara.system.model;

public class PhoneCommGoods {
	private String icon_url;

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
}
