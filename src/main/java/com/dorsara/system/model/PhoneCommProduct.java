/*
 * Pairs a product id with its name through plain getters and setters.
 */
package com.dorsara.system.model;

public class PhoneCommProduct {

	private int productId;
	private String productName;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
