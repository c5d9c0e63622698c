/*
 * Mutable holder of an id, an ordering number, a name, a text value and a selection flag, each
 * with plain accessors.
 */
package com.dorsara.system.model;

public class Crops {

	private int id;
	private int orderno;
	private String name;
	private String math;

	/**
	 * The boolean accessors are isSelete and setSelete, so bean-style introspection sees a
	 * property named "selete"; it starts as false.
	 */
	private boolean isSelete;

	public boolean isSelete() {
		return isSelete;
	}

	public void setSelete(boolean isSelete) {
		this.isSelete = isSelete;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}

	public int getOrderno() {
		return orderno;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getMath() {
		return math;
	}

	public void setMath(String math) {
		this.math = math;
	}

}
