/*
 * Mutable bean for one comment: its id, text, date and rank; the article, order, shop and shop
 * user it belongs to; the member's id, names and headUrl; and brand, machine type, model, fault
 * and service-type details. Each value passes through its accessor pair unchanged. Ids are ints
 * defaulting to 0, and text fields are Strings defaulting to null. cmtDate is a String, so any
 * date format is kept exactly as received.
 */
package com.dorsara.system.model;

public class PhoneComment {

    /**
     * 文章Id
     */
    private int articleId;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 评论内容
     */
    private String cmtContent;
    /**
     * 评论日期
     */
    private String cmtDate;
    /**
     * 评论Id
     */
    private int cmtId;
    /**
     * 评论等级
     */
    private int cmtRank;
    /**
     * 故障描述
     */
    private String faultDesc;
    /**
     * 故障名称
     */
    private String faultName;
    /**
     * 机器类别名称
     */
    private String machineTypeName;
    /**
     * 评论会员Id
     */
    private int mbrId;

    /**
     * Undocumented String, stored and returned as given with no format check.
     */
    private String headUrl;

    /**
     * Declared above its field, which Java permits; it reads the mbrName field declared just
     * below.
     */
    public String getMbrName() {
        return mbrName;
    }

    public void setMbrName(String mbrName) {
        this.mbrName = mbrName;
    }

    /**
     * 评论会员名称
     */
    private String mbrName;
    /**
     * 评论会员昵称
     */
    private String mbrNickName;
    /**
     * 机型名称
     */
    private String modelName;
    /**
     * 工单Id
     */
    private int orderId;
    /**
     * 序号
     */
    private int rn;
    /**
     * 服务类别Id
     */
    private int servTypeId;
    /**
     * 网店Id
     */
    private int shopId;
    /**
     * 店员Id
     */
    private int shopUserId;


    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public void setCmtContent(String cmtContent) {
        this.cmtContent = cmtContent;
    }

    public String getCmtDate() {
        return cmtDate;
    }

    public void setCmtDate(String cmtDate) {
        this.cmtDate = cmtDate;
    }

    public int getCmtId() {
        return cmtId;
    }

    public void setCmtId(int cmtId) {
        this.cmtId = cmtId;
    }

    public int getCmtRank() {
        return cmtRank;
    }

    /**
     * Any int is stored; no range for the rank is enforced here.
     */
    public void setCmtRank(int cmtRank) {
        this.cmtRank = cmtRank;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    /**
     * Brand, machine type, model and fault are kept as names only; this class has no id fields for
     * them.
     */
    public String getMachineTypeName() {
        return machineTypeName;
    }

    public void setMachineTypeName(String machineTypeName) {
        this.machineTypeName = machineTypeName;
    }

    public int getMbrId() {
        return mbrId;
    }

    /**
     * mbrName and mbrNickName are set separately and are not looked up from this id here.
     */
    public void setMbrId(int mbrId) {
        this.mbrId = mbrId;
    }

    public String getMbrNickName() {
        return mbrNickName;
    }

    public void setMbrNickName(String mbrNickName) {
        this.mbrNickName = mbrNickName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * 0 is both the default and a storable value, so an unset order cannot be told apart from id
     * 0.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getServTypeId() {
        return servTypeId;
    }

    public void setServTypeId(int servTypeId) {
        this.servTypeId = servTypeId;
    }

    public int getShopId() {
        return shopId;
    }

    /**
     * shopId and shopUserId are independent; nothing checks that the user belongs to the shop.
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }
}
