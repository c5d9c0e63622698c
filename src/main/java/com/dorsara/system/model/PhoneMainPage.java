/*
 * Mutable container for a main-page response: one promotion object, lists of hot parts and quality
 * shops, and three links for the full category list, product search and part search. It only
 * stores references; nothing here builds, copies or checks them.
 */
package com.dorsara.system.model;

import java.util.List;

public class PhoneMainPage {

    /**
     * 促销团购
     */
    private PhoneMainPagePromoSale promoSale;
    /**
     * 最热配件
     */
    private List<PhoneMainPagePartMall> partMallList;
    /**
     * 品质商家
     */
    private List<PhoneMainPageQualityShop> qualityShopList;
    /**
     * 商品全部分类连接
     */
    private String catListUrl;
    /**
     * 商品搜索连接
     */
    private String searchUrl;
    /**
     * 配件搜索连接
     */
    private String partSearchUrl;


    public PhoneMainPagePromoSale getPromoSale() {
        return promoSale;
    }

    /**
     * A single object, unlike the two list fields; it stays null until set.
     */
    public void setPromoSale(PhoneMainPagePromoSale promoSale) {
        this.promoSale = promoSale;
    }

    public List<PhoneMainPagePartMall> getPartMallList() {
        return partMallList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPartMallList; null is kept as is.
     */
    public void setPartMallList(List<PhoneMainPagePartMall> partMallList) {
        this.partMallList = partMallList;
    }

    public List<PhoneMainPageQualityShop> getQualityShopList() {
        return qualityShopList;
    }

    public void setQualityShopList(List<PhoneMainPageQualityShop> qualityShopList) {
        this.qualityShopList = qualityShopList;
    }

    public String getCatListUrl() {
        return catListUrl;
    }

    public void setCatListUrl(String catListUrl) {
        this.catListUrl = catListUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getPartSearchUrl() {
        return partSearchUrl;
    }

    public void setPartSearchUrl(String partSearchUrl) {
        this.partSearchUrl = partSearchUrl;
    }
}
