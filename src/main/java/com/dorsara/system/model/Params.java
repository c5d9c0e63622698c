/*
 * Mutable holder for one user's land count, id, balance, ticket count, current score and coin
 * account, each written and read only through its own setter and getter, with no checks and no
 * derived values.
 */
package com.dorsara.system.model;

public class Params {
	/**
	 * 土地数量
	 */
	private int land_num;
	/**
	 * 用户Id
	 */
	private int id;
	/**
	 * 农钱账号
	 */
	private String balance;
	/**
	 * 农票数
	 */
	private int ticket_num;
	/**
	 * 现有积分
	 */
	private int now_score;
	/**
	 * 农用账户余额 元
	 */
	private int coin_account;

	/**
	 * Stores the value exactly as passed, so zero or negative counts are kept unchanged.
	 */
	public void setLand_num(int land_num) {
		this.land_num = land_num;
	}

	/**
	 * 土地数量
	 */
	public int getLand_num() {
		return land_num;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * balance is the only String field here, so null is stored as is and any formatting is left to
	 * the caller.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBalance() {
		return balance;
	}

	public void setTicket_num(int ticket_num) {
		this.ticket_num = ticket_num;
	}

	public int getTicket_num() {
		return ticket_num;
	}

	public void setNow_score(int now_score) {
		this.now_score = now_score;
	}

	public int getNow_score() {
		return now_score;
	}

	public int getCoin_account() {
		return coin_account;
	}

	public void setCoin_account(int coin_account) {
		this.coin_account = coin_account;
	}

}
