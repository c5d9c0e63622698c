/*
 * Data holder for one phone contact, with a getter and setter per field and no logic.
 */
package com.dorsara.system.utils;

/**
 * 手机联系人
 */
public class Person {

	/**
	 * Contact id as a string.
	 */
	private String ID;
	private String name;
	private String phone;
	private String email;
	private String address;
	private Character dzm; // 姓名拼音首字母, 'A'-'Z'
	/**
	 * Selection flag, false until set.
	 */
	private boolean selete;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Character getDzm() {
		return dzm;
	}

	public void setDzm(Character dzm) {
		this.dzm = dzm;
	}

	public boolean isSelete() {
		return selete;
	}

	public void setSelete(boolean selete) {
		this.selete = selete;
	}
}
