/*
 * Plain holder of an id, a name and a selete flag, read and written only through its getters and
 * setters.
 */
package com.dorsara.system.activity.wode.entity;

public class ItemIdName {

	private int id;
	private String name;
	private boolean selete;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelete() {
		return selete;
	}

	public void setSelete(boolean selete) {
		this.selete = selete;
	}
}
