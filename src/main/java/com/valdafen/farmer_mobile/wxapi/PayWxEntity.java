/*
 * Payment parameters from the server's order response, readable through getters only.
 */
package com.valdafen.farmer_mobile.wxapi;

/**
 * 服务器下单后返回的微信支付参数
 */
public class PayWxEntity {

	/**
	 * No setter exists, so these fields stay null unless filled from outside this class's methods.
	 */
	private String prepayId;
	private String noncestr;
	private String timeStamp;
	private String sign;

	public String getPrepayId() {
		return prepayId;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}
}
