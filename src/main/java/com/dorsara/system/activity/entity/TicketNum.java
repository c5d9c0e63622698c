/*
 * Holds three int counters with plain getters and setters; each stays zero until set.
 */
package com.dorsara.system.activity.entity;

public class TicketNum {

	private int weishiyong;
	
	private int yishiyong;
	
	private int yiguoqi;

	public int getWeishiyong() {
		return weishiyong;
	}

	public void setWeishiyong(int weishiyong) {
		this.weishiyong = weishiyong;
	}

	public int getYishiyong() {
		return yishiyong;
	}

	public void setYishiyong(int yishiyong) {
		this.yishiyong = yishiyong;
	}

	public int getYiguoqi() {
		return yiguoqi;
	}

	public void setYiguoqi(int yiguoqi) {
		this.yiguoqi = yiguoqi;
	}
	
	
	
	
}
