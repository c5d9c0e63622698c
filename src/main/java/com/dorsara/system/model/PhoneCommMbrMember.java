/*
 * Mutable bean for one member record, grouping account identity (id, name, lower-case name,
 * nickname, mobile, email, password and salt), registration and login dates, status and sync
 * flags, registered region ids and names, a second set of address ids and names, avatar data, and
 * the old and new passwords for a change. Every setter stores exactly what it receives and every
 * getter returns it, with no normalising, copying or cross-field checks. Dates are kept as Strings
 * and flags as ints, so format and allowed values are settled wherever the record is filled. Int
 * fields default to 0 and String fields to null.
 */
package com.dorsara.system.model;

public class PhoneCommMbrMember {

    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * 是否同步（0否，1是）
     */
    private int isSync;

    /**
     * 最后一次登录时间
     */
    private String lastLoginDate;

    /**
     * 登录时间
     */
    private String loginDate;

    /**
     * 所在城市Id
     */
    private int mbrCityId;

    /**
     * 注册区域Id
     */
    private int mbrDistrictId;

    /**
     * email
     */
    private String mbrEmail;

    /**
     * 会员Id
     */
    private int mbrId;

    /**
     * 手机
     */
    private String mbrMobile;

    /**
     * 用户名
     */
    private String mbrName;

    /**
     * 用户名小写
     */
    private String mbrNameLower;

    /**
     * 会员昵称
     */
    private String mbrNickName;

    /**
     * 注册省份Id
     */
    private int mbrProvinceId;

    /**
     * 密码
     */
    private String mbrPwd;

    /**
     * 密码盐
     */
    private String mbrPwdSalt;

    /**
     * 注册日期
     */
    private String mbrRegDate;

    /**
     * 会员状态
     */
    private int mbrStatus;

    /**
     * Undocumented int, stored and returned unchanged; it reads as 0 when never set.
     */
    private int srcId;

    /**
     * 会员头像
     */
    private String headUrl;

    /**
     * Int kept beside headUrl; nothing in this class ties it to the image or limits its range.
     */
    private int picSize;

    /**
     * 省份
     */
    private String mbrProvinceName;

    /**
     * 城市
     */
    private String mbrCityName;

    /**
     * 区域
     */
    private String mbrDistrictName;

    /**
     * Int model id stored as given; nothing here looks it up or links it to brandLogoUrl or
     * dispatchMode.
     */
    private int modelId;

    /**
     * These accessors are declared before their field, which Java allows; they read and write the
     * dispatchMode field just below.
     */
    public String getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    private String dispatchMode;

    /**
     * String stored as given, with no URL format check.
     */
    private String brandLogoUrl;

    /**
     * 旧密码
     */
    private String oldPwd;

    /**
     * 密码1
     */
    private String pwd1;

    /**
     * 密码2
     */
    private String pwd2;

    /**
     * 参数连接：用户信息:ID:工种Id:品牌id:机型id:现在省份ID:现在城市ID:现在区域ID:现在接单营地ID:昨日接单工单数量|工单均单价
     */
    private String nodePathing;

    /**
     * Returns the colon-joined string exactly as last set; this class never splits it into the
     * parts listed on the field, so any parsing, and any handling of null or missing segments,
     * happens outside it.
     */
    public String getNodePathing() {
        return nodePathing;
    }

    public void setNodePathing(String nodePathing) {
        this.nodePathing = nodePathing;
    }

    public String getMbrCityName() {
        return mbrCityName;
    }

    /**
     * City name and mbrCityId are separate fields; setting one never updates the other, so keep
     * both in step when changing either.
     */
    public void setMbrCityName(String mbrCityName) {
        this.mbrCityName = mbrCityName;
    }

    public String getMbrProvinceName() {
        return mbrProvinceName;
    }

    public void setMbrProvinceName(String mbrProvinceName) {
        this.mbrProvinceName = mbrProvinceName;
    }

    public String getMbrDistrictName() {
        return mbrDistrictName;
    }

    public void setMbrDistrictName(String mbrDistrictName) {
        this.mbrDistrictName = mbrDistrictName;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getPwd1() {
        return pwd1;
    }

    /**
     * pwd1, pwd2 and oldPwd are stored independently; any comparison between them happens outside
     * this class.
     */
    public void setPwd1(String pwd1) {
        this.pwd1 = pwd1;
    }

    public String getPwd2() {
        return pwd2;
    }

    public void setPwd2(String pwd2) {
        this.pwd2 = pwd2;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public int getMbrCityId() {
        return mbrCityId;
    }

    public void setMbrCityId(int mbrCityId) {
        this.mbrCityId = mbrCityId;
    }

    public int getMbrDistrictId() {
        return mbrDistrictId;
    }

    public void setMbrDistrictId(int mbrDistrictId) {
        this.mbrDistrictId = mbrDistrictId;
    }

    public String getMbrEmail() {
        return mbrEmail;
    }

    public void setMbrEmail(String mbrEmail) {
        this.mbrEmail = mbrEmail;
    }

    public int getMbrId() {
        return mbrId;
    }

    /**
     * Any int is accepted, including 0 or a negative value; 0 is also the value before any call.
     */
    public void setMbrId(int mbrId) {
        this.mbrId = mbrId;
    }

    public String getMbrMobile() {
        return mbrMobile;
    }

    public void setMbrMobile(String mbrMobile) {
        this.mbrMobile = mbrMobile;
    }

    public String getMbrName() {
        return mbrName;
    }

    public void setMbrName(String mbrName) {
        this.mbrName = mbrName;
    }

    public String getMbrNameLower() {
        return mbrNameLower;
    }

    /**
     * Not derived from mbrName here, so the two can differ unless both are set.
     */
    public void setMbrNameLower(String mbrNameLower) {
        this.mbrNameLower = mbrNameLower;
    }

    public String getMbrNickName() {
        return mbrNickName;
    }

    public void setMbrNickName(String mbrNickName) {
        this.mbrNickName = mbrNickName;
    }

    public int getMbrProvinceId() {
        return mbrProvinceId;
    }

    public void setMbrProvinceId(int mbrProvinceId) {
        this.mbrProvinceId = mbrProvinceId;
    }

    public String getMbrPwd() {
        return mbrPwd;
    }

    /**
     * Stores the string exactly as passed; mbrPwdSalt is set through its own setter and is not
     * combined with it here.
     */
    public void setMbrPwd(String mbrPwd) {
        this.mbrPwd = mbrPwd;
    }

    public String getMbrPwdSalt() {
        return mbrPwdSalt;
    }

    public void setMbrPwdSalt(String mbrPwdSalt) {
        this.mbrPwdSalt = mbrPwdSalt;
    }

    public String getMbrRegDate() {
        return mbrRegDate;
    }

    /**
     * Dates are Strings, so no parsing or format check happens on set; a malformed or null value
     * is kept as is.
     */
    public void setMbrRegDate(String mbrRegDate) {
        this.mbrRegDate = mbrRegDate;
    }

    public int getMbrStatus() {
        return mbrStatus;
    }

    /**
     * Status codes are plain ints with no allowed set defined in this class.
     */
    public void setMbrStatus(int mbrStatus) {
        this.mbrStatus = mbrStatus;
    }

    public int getSrcId() {
        return srcId;
    }

    public void setSrcId(int srcId) {
        this.srcId = srcId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    // 省份名字
    private String addrProvinceName;
    // 城市名字
    private String addrCityName;
    // 区县名字
    private String addrDistrictName;
    // 省份id
    private int addrProvinceId;
    // 城市id
    private int addrCityId;
    // 区县id
    private int addrDistrictId;
    // 详细地址
    private String addrAddress;

    public String getAddrProvinceName() {
        return addrProvinceName;
    }

    /**
     * The addr* fields form a second region set beside the mbrProvince, mbrCity and mbrDistrict
     * fields; neither set is ever copied into the other here.
     */
    public void setAddrProvinceName(String addrProvinceName) {
        this.addrProvinceName = addrProvinceName;
    }

    public String getAddrCityName() {
        return addrCityName;
    }

    public void setAddrCityName(String addrCityName) {
        this.addrCityName = addrCityName;
    }

    public String getAddrDistrictName() {
        return addrDistrictName;
    }

    public void setAddrDistrictName(String addrDistrictName) {
        this.addrDistrictName = addrDistrictName;
    }

    public int getAddrProvinceId() {
        return addrProvinceId;
    }

    public void setAddrProvinceId(int addrProvinceId) {
        this.addrProvinceId = addrProvinceId;
    }

    public int getAddrCityId() {
        return addrCityId;
    }

    public void setAddrCityId(int addrCityId) {
        this.addrCityId = addrCityId;
    }

    public int getAddrDistrictId() {
        return addrDistrictId;
    }

    public void setAddrDistrictId(int addrDistrictId) {
        this.addrDistrictId = addrDistrictId;
    }

    public String getAddrAddress() {
        return addrAddress;
    }

    /**
     * The detail address text is stored whole, not split up or joined with the addr* names.
     */
    public void setAddrAddress(String addrAddress) {
        this.addrAddress = addrAddress;
    }

}
