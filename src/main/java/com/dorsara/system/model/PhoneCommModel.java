/*
 * Serializable mutable bean for one machine model: its id, name and model number, brand, product
 * and machine-type ids with display names, prices (dPrice, lPrice, salePrice, and suggested
 * minPrice and maxPrice), warranty days and hours, maintenance periods, and boolean install,
 * in-use, system and default flags. Getters and setters store and return values unchanged, and
 * nothing checks that minPrice stays below maxPrice or that ids agree with names. The public
 * primaryKey constant names the id field as text, for code that needs the key by name.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 机型表
 */
public class PhoneCommModel implements Serializable {

    /**
     * Fixed at 1L; as long as it stays the same, Java serialization treats old and new serialized
     * forms as the same class version even if fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 品牌ID
     */
    private int brandId;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 单位
     */
    private String Unit;

    /**
     * 是否包括安装
     */
    private boolean isInstall;

    /**
     * 发起部门
     */
    private int factoryDeptId;

    /**
     * 网点预约价格
     */
    private double dPrice;

    /**
     * 大平台价格
     */
    private double lPrice;

    /**
     * 版本Id
     */
    private int versionId;

    /**
     * 型号
     */
    private String modelNo;

    /**
     * 产品ID
     */
    private int productId;

    /**
     * 吨位Id
     */
    private int tonId;

    /**
     * 是否可用
     */
    private boolean isUse;

    /**
     * 是否系统数据
     */
    private boolean isSystem;

    /**
     * 是否默认数据
     */
    private boolean isDefault;

    /**
     * Undocumented double kept beside the other prices; no code here relates it to minPrice,
     * maxPrice, dPrice or lPrice.
     */
    private double salePrice;
    /**
     * 质保日
     */
    private double servDays;
    /**
     * 质保小时
     */
    private double servHour;
    /**
     * 总公司建议最低收费
     */
    private double minPrice;
    /**
     * 总公司建议最高收费
     */
    private double maxPrice;
    /**
     * 首次保养周期(日)
     */
    private double firstMaintainDays;
    /**
     * 常规保养周期(日)
     */
    private double usualMaintainDays;
    /**
     * 适用品类
     */
    private String productName;

    /**
     * 适用机种（冰箱柜、冷冻柜、冰柜）
     */
    private String machineTypeName;

    /**
     * 适用机种ID
     */
    private int machineTypeId;

    /**
     * 显示顺序
     */
    private int showOrder;

    /**
     * 机型主键
     */
    public static final String primaryKey = "modelId";

    /**
     * 机型Id
     */
    private int modelId;

    /**
     * 机型名称
     */
    private String modelName;

    /**
     * 备注信息
     */
    private String remark;

    /**
     * Defaults to 0 until set; no uniqueness is enforced here even though primaryKey names this
     * field.
     */
    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * The field is named Unit with a capital U, but bean introspection derives the property name
     * from getUnit and setUnit, so tools see it as unit.
     */
    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    /**
     * The getter keeps the is prefix and the setter drops it (setInstall), so bean tools expose
     * the property as install rather than isInstall.
     */
    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public int getFactoryDeptId() {
        return factoryDeptId;
    }

    public void setFactoryDeptId(int factoryDeptId) {
        this.factoryDeptId = factoryDeptId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The lower-case d after get matches the field name, so bean introspection reports the
     * property as dPrice; getlPrice works the same way.
     */
    public double getdPrice() {
        return dPrice;
    }

    public void setdPrice(double dPrice) {
        this.dPrice = dPrice;
    }

    public double getlPrice() {
        return lPrice;
    }

    public void setlPrice(double lPrice) {
        this.lPrice = lPrice;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getTonId() {
        return tonId;
    }

    public void setTonId(int tonId) {
        this.tonId = tonId;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The parameter is named aDefault because default is a Java keyword; it sets the isDefault
     * field.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Warranty days and warranty hours are independent doubles; neither is computed from the
     * other.
     */
    public double getServDays() {
        return servDays;
    }

    public void setServDays(double servDays) {
        this.servDays = servDays;
    }

    public double getServHour() {
        return servHour;
    }

    public void setServHour(double servHour) {
        this.servHour = servHour;
    }

    /**
     * Returns 0.0 when never set, the same value an unset maxPrice returns.
     */
    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * The first and usual maintenance periods are independent day counts; nothing here builds a
     * schedule from them.
     */
    public double getFirstMaintainDays() {
        return firstMaintainDays;
    }

    public void setFirstMaintainDays(double firstMaintainDays) {
        this.firstMaintainDays = firstMaintainDays;
    }

    public double getUsualMaintainDays() {
        return usualMaintainDays;
    }

    public void setUsualMaintainDays(double usualMaintainDays) {
        this.usualMaintainDays = usualMaintainDays;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMachineTypeName() {
        return machineTypeName;
    }

    public void setMachineTypeName(String machineTypeName) {
        this.machineTypeName = machineTypeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * The id and machineTypeName are set separately and never checked against each other.
     */
    public int getMachineTypeId() {
        return machineTypeId;
    }

    public void setMachineTypeId(int machineTypeId) {
        this.machineTypeId = machineTypeId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }
}
