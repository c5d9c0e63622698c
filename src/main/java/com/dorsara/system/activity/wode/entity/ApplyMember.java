/*
 * Carries a member application as strings: name, sex, card id and image, driver flag and image,
 * status id, and background with its name.
 */
package com.dorsara.system.activity.wode.entity;

/**
 * Unlike the other entities here, it does not implement Serializable.
 */
public class ApplyMember {
	
	private String name;
	/**
	 * statusid and isdriver are kept as strings; nothing here restricts their values, so how they
	 * are compared is up to callers.
	 */
	private String statusid;
	private String cardimg;
	private String isdriver;
	private String driverimg;
	/**
	 * background and backname are set separately, and nothing keeps them in step.
	 */
	private String background;
	private String cardid;
	private String sex;
	private String backname;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStatusid() {
		return statusid;
	}
	public void setStatusid(String statusid) {
		this.statusid = statusid;
	}
	public String getCardimg() {
		return cardimg;
	}
	public void setCardimg(String cardimg) {
		this.cardimg = cardimg;
	}
	public String getIsdriver() {
		return isdriver;
	}
	public void setIsdriver(String isdriver) {
		this.isdriver = isdriver;
	}
	public String getDriverimg() {
		return driverimg;
	}
	public void setDriverimg(String driverimg) {
		this.driverimg = driverimg;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getCardid() {
		return cardid;
	}
	public void setCardid(String cardid) {
		this.cardid = cardid;
	}
	public String getBackground() {
		return background;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public String getBackname() {
		return backname;
	}
	public void setBackname(String backname) {
		this.backname = backname;
	}
	
	
}
