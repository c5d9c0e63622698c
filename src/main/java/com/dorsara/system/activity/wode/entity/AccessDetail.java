/*
 * Holds one evaluation record as plain strings: four scores, free-text content, a second text
 * field zzhcontent, and tags in two forms, tags and tagsName.
 */
package com.dorsara.system.activity.wode.entity;

import java.io.Serializable;

/**
 * Serializable is declared without a serialVersionUID, so the runtime derives one from the class
 * shape and any field change alters it.
 */
public class AccessDetail implements Serializable{
	
	/**
	 * Scores are strings, so callers must parse them before any arithmetic; nothing here limits
	 * their range or format.
	 */
	private String trueScore;
	private String exactScore;
	private String timelyScore;
	private String chargeScore;
	private String content;
	private String tagsName;
	private String zzhcontent;
	private String tags;
	
	
	public String getTrueScore() {
		return trueScore;
	}
	public void setTrueScore(String trueScore) {
		this.trueScore = trueScore;
	}
	public String getExactScore() {
		return exactScore;
	}
	public void setExactScore(String exactScore) {
		this.exactScore = exactScore;
	}
	public String getTimelyScore() {
		return timelyScore;
	}
	public void setTimelyScore(String timelyScore) {
		this.timelyScore = timelyScore;
	}
	public String getChargeScore() {
		return chargeScore;
	}
	public void setChargeScore(String chargeScore) {
		this.chargeScore = chargeScore;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTagsName() {
		return tagsName;
	}
	public void setTagsName(String tagsName) {
		this.tagsName = tagsName;
	}
	public String getZzhcontent() {
		return zzhcontent;
	}
	public void setZzhcontent(String zzhcontent) {
		this.zzhcontent = zzhcontent;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	
	
	
}
