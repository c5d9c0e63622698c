/*
 * Holds one scoring task: its name and the score it awards, kept as a string for display.
 */
package com.dorsara.system.activity.entity;

/**
 * 积分任务：任务名称与可得积分
 */
public class ScoreRule {
	private String name;
	private String score;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
}
