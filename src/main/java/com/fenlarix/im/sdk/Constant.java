package com.fenlarix.im.sdk;

/**
 * Compile-time constants are inlined into callers, so changing them requires recompiling every
 * class that reads them.
 */
public class Constant {
	// 聊天服务器配置
	public static final int SDK_APPID = 0; // placeholder: IM SDK app id
	public static final int ACCOUNT_TYPE = 0; // placeholder: IM account type

}
