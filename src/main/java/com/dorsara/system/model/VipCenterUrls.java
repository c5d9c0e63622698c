/*
 * Data holder for a member-centre page: one String per entry point, covering the order tabs,
 * profile editing, points, balance and other shortcuts, plus two nested count objects, one for
 * service orders and one for e-commerce orders. The setters store the given count objects by
 * reference without copying them, so later changes made through the original reference show
 * through this object. Everything is plain getters and setters with no checks.
 */
package com.dorsara.system.model;

public class VipCenterUrls {
	
	/**
	 * Each entry is a String without format checks; whatever value the supplier sets is returned
	 * unchanged.
	 */
	private String allOrder; //全部订单
	private String waitpay; //待付款
	private String waitsend; //待发货
	private String waitget; //待收货
	private String waitassess; //待评价
	private String refund; //退款/售后
	private String editUserInfo; //修改用户信息
	private String userPoints;
	/**
	 * userPoints and userBalance are independent text values; neither is computed from the other.
	 */
	private String userBalance;//钱包充值 集客值余额

	private String appointment;
	private String  inquire; //作业预约  求购信息 买地市场
	private String coupon;
	private String collection;
	private String goodsCart;//收藏 商品购物车
	/**
	 * Null until setServOrderCount is called, so readers of the counts must check before
	 * dereferencing.
	 */
	private PhoneServOrderCountMap servOrderCount;
	/**
	 * A different type from the service count holder; the two are set and read independently.
	 */
	private PhoneEcOrderCountMap ecOrderCount;

	public PhoneEcOrderCountMap getEcOrderCount() {
		return ecOrderCount;
	}

	public void setEcOrderCount(PhoneEcOrderCountMap ecOrderCount) {
		this.ecOrderCount = ecOrderCount;
	}

	public PhoneServOrderCountMap getServOrderCount() {
		return servOrderCount;
	}

	public void setServOrderCount(PhoneServOrderCountMap servOrderCount) {
		this.servOrderCount = servOrderCount;
	}

	public String getUserBalance() {
		return userBalance;
	}

	public void setUserBalance(String userBalance) {
		this.userBalance = userBalance;
	}

	public String getAppointment() {
		return appointment;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}

	public String getInquire() {
		return inquire;
	}

	public void setInquire(String inquire) {
		this.inquire = inquire;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getGoodsCart() {
		return goodsCart;
	}

	public void setGoodsCart(String goodsCart) {
		this.goodsCart = goodsCart;
	}

	public String getUserPoints() {
		return userPoints;
	}
	public void setUserPoints(String userPoints) {
		this.userPoints = userPoints;
	}
	
	
	public String getAllOrder() {
		return allOrder;
	}
	public void setAllOrder(String allOrder) {
		this.allOrder = allOrder;
	}
	public String getWaitpay() {
		return waitpay;
	}
	public void setWaitpay(String waitpay) {
		this.waitpay = waitpay;
	}
	public String getWaitsend() {
		return waitsend;
	}
	public void setWaitsend(String waitsend) {
		this.waitsend = waitsend;
	}
	public String getWaitget() {
		return waitget;
	}
	public void setWaitget(String waitget) {
		this.waitget = waitget;
	}
	public String getWaitassess() {
		return waitassess;
	}
	public void setWaitassess(String waitassess) {
		this.waitassess = waitassess;
	}
	public String getRefund() {
		return refund;
	}
	public void setRefund(String refund) {
		this.refund = refund;
	}
	public String getEditUserInfo() {
		return editUserInfo;
	}
	public void setEditUserInfo(String editUserInfo) {
		this.editUserInfo = editUserInfo;
	}
	
	

}
