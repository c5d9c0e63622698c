/*
 * Read-only member identity type holding an id, a display name and an image reference; it has
 * getters but no setters or constructor.
 */
package com.dorsara.platform.entity;

/**
 * 会员身份类型
 */
public class MemberType {

	private int id;
	private String name;
	private String img;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}
}
