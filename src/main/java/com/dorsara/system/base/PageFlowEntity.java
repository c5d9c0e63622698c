/*
 * Pairs a page class with a tab number; both are set once in the constructor and have no getters.
 */
package com.dorsara.system.base;

/**
 * 页面跳转记录：页面类及所在标签序号
 */
public class PageFlowEntity {

	private Class<?> pageClass;

	private int tabNum;

	public PageFlowEntity(Class<?> pageClass, int tabNum) {
		this.pageClass = pageClass;
		this.tabNum = tabNum;
	}
}
