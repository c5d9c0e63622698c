/*
 * Mutable holder of an id, a number, a machine count, a push count and an "enough" flag.
 */
package com.dorsara.system.model;

public class FabuSuccessItem {
	/**
	 * These fields have package access, so classes in this package can read or write them directly
	 * without going through the setters.
	 */
	String workId;
	String no;
	int machineNum;
	String PushNum;

	/**
	 * Boxed Boolean, so it starts null, not false; unboxing it before it is set throws
	 * NullPointerException.
	 */
	Boolean enough;

	public Boolean getEnough() {
		return enough;
	}

	public void setEnough(Boolean enough) {
		this.enough = enough;
	}

	public String getWorkId() {
		return workId;
	}

	public void setWorkId(String workId) {
		this.workId = workId;
	}

	public String getPushNum() {
		return PushNum;
	}

	public void setPushNum(String pushNum) {
		PushNum = pushNum;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public int getMachineNum() {
		return machineNum;
	}

	public void setMachineNum(int machineNum) {
		this.machineNum = machineNum;
	}
}
