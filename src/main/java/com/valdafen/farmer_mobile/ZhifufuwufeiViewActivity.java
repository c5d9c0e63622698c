package com.valdafen.farmer_mobile;

/**
 * 支付服务费：与 FuwufeiPayActivity 同一界面，经其支付宝、微信、银联或余额支付
 */
public class ZhifufuwufeiViewActivity extends FuwufeiPayActivity {
}
