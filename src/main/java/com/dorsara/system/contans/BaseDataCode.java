/*
 * Groups fixed code strings and three integer codes as static constants in nested classes, reached
 * as BaseDataCode.Base.NAME or BaseDataCode.Base.CodeNos.NAME; nothing is computed or changed at
 * run time.
 */
package com.dorsara.system.contans;

public class BaseDataCode {

	/**
	 * 基础数据代码
	 */
	public  static final class Base {
		/**
		 * 附件业务类型代码
		 */
		public static final String ATTACH_BUSINESS_TYPE = "CD150001";
		/**
		 * 附件类型代码
		 */
		public static final String ATTACH_TYPE = "CD150002";
		/**
		 * 客户名称
		 */
		public static final String CUSTOMER_NAME = "CD0191";
		/**
		 * Like the other literals here, these are compile-time constants copied into each class
		 * that reads them, so a changed value takes effect only after those classes are
		 * recompiled.
		 */
		public static final String CODE_BASE_SEX = "CDSEX";
		public static final String CODE_BASE_SUMMARY_TYPE = "CD000028";
		/**
		 * 判断普通用户和专家用户代码
		 */
		public static final String CODE_BASE_MODULE_TYPE = "CD150009";
		/**
		 * TRUE OR FALSE
		 */
		public static final String CODE_BASE_TOF = "TOF";
		/**
		 * Code Number
		 */
		public static final class CodeNos {

			/**
			 * 问题类型，即ProblemType
			 */
			public static final String	CODE_QUESION_TYPE = "CD100004";
			/**
			 * 机型品牌
			 */
			public static final String CODE_BRAND_TYPE = "CD050003";
			/**
			 * 安全提问
			 */
			public static final String CODE_SAFE_QUE = "CD040009";
			/**
			 *消息类型CD100005
			 */
			public static final String CODE_MESSAGE_TYPE = "CD100005";
		}
		/**
		 * 成功签收
		 */
		public static final int LOC_TYPE_ONDUTY = 32768020;
		/**
		 * 异常签收
		 */
		public static final int LOC_TYPE_OFFDUTY = 32768021;
		/**
		 * 自动签收
		 */
		public static final int LOC_TYPE_AUTO = 32768022;
		

	}
	
	
}
