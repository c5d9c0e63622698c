/*
 * Paging state: the current page's rows, a page number starting at 1, the page size, the total row
 * count and a load-error flag. Page count, whether a next page exists, and the rows still
 * remaining are all derived from these on each call.
 */
package com.dorsara.platform.tools;

import com.dorsara.platform.constans.PlatformConstans;

import java.util.List;

/**
 * 分页信息：当前页数据、页码(从1开始)、每页条数、总条数
 */
@SuppressWarnings("rawtypes")
public class JEREHPageUtils {

	private List item;

	private int pageIndex = 1;

	/**
	 * Defaults to the shared page size constant, and can be changed with setPageSize.
	 */
	private int pageSize = PlatformConstans.PageSettings.COMM_PAGE_SIZE;

	private int totalCount;

	private boolean loadError;

	public List getItem() {
		return item;
	}

	public void setItem(List item) {
		this.item = item;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public boolean isLoadError() {
		return loadError;
	}

	public void setLoadError(boolean loadError) {
		this.loadError = loadError;
	}

	/**
	 * 总页数
	 */
	public int getPageTotal() {
		// Ceiling division: 45 rows at 10 per page gives 5 pages. A page size of 0 or less gives 0
		// pages instead of dividing by zero.
		return pageSize > 0 ? (totalCount + pageSize - 1) / pageSize : 0;
	}

	public boolean isHaveNext() {
		// Uses the 1-based index, so page 5 of 5 has no next page.
		return pageIndex < getPageTotal();
	}

	/**
	 * 当前页之后还剩的条数
	 */
	public int getLastCount() {
		// Rows after the current page: total 45, page 2, size 10 gives 25. The result never goes
		// below 0.
		return Math.max(totalCount - pageIndex * pageSize, 0);
	}
}
