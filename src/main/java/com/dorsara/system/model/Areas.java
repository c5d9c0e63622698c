/*
 * Holds only an integer id, with a getter and a setter.
 */
package com.dorsara.system.model;

public class Areas {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
