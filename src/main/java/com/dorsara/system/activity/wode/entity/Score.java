/*
 * Holds one score entry as strings: its date, the score value and the reason, with no parsing or
 * validation.
 */
package com.dorsara.system.activity.wode.entity;

import java.io.Serializable;

public class Score implements Serializable{
	
	private String scoreDate;
	/**
	 * realScore stays a string, so a caller must parse it before adding entries together.
	 */
	private String realScore;
	private String reason;
	
	public String getScoreDate() {
		return scoreDate;
	}
	public void setScoreDate(String scoreDate) {
		this.scoreDate = scoreDate;
	}
	public String getRealScore() {
		return realScore;
	}
	public void setRealScore(String realScore) {
		this.realScore = realScore;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	
	
	
}
