/*
 * Pairs a field id with the name that ExpertFieldAdapter shows in each grid cell.
 */
package com.dorsara.system.model;

/**
 * 专家领域, id 0 全部专家, -1 关注专家
 */
public class ExpertField {

	private int id;
	private String name;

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
}
