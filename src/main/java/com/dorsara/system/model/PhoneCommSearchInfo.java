/*
 * Mutable holder for a mall search response: a list of hot search terms, a search link and an
 * error message, each set and read on its own.
 */
package com.dorsara.system.model;

import java.util.List;

/**
 * 商城相关
 *
 */
public class PhoneCommSearchInfo {

    /**
     * 热搜词
     */
    private List<String> hotSearchData;

    public List<String> getHotSearchData() {
        return hotSearchData;
    }

    /**
     * Keeps the list reference it is given, so later changes to that list show through
     * getHotSearchData; null is stored too.
     */
    public void setHotSearchData(List<String> hotSearchData) {
        this.hotSearchData = hotSearchData;
    }

    /**
     * 搜索链接
     */
    private String searchUrl;

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    /**
     * 错误信息
     */
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
