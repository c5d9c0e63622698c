/*
 * Carries the outcome of a data request: a code and a message fixed at construction, both
 * replaceable, plus an optional payload that stays null until setResultObject is called.
 */
package com.dorsara.platform.activity.utils;

/**
 * 数据请求的处理结果：结果码、提示信息、返回的数据对象
 */
public class DataControlResult {

	private String resultCode;

	private String resultMessage;

	/**
	 * Typed as Object, so readers cast it to whatever type the request returned.
	 */
	private Object resultObject;

	public DataControlResult(String resultCode, String resultMessage) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public Object getResultObject() {
		return resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}
}
