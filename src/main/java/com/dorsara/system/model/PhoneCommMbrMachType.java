/*
 * Mutable bean for one fault or machine-type entry: its own id and name, a parent id, level and
 * level-type ids, int leaf and in-use flags, a full name, a path string, rn and a show order. Each
 * field is set and read on its own through its accessor pair. No method relates the parent id,
 * path, level or leaf flag to one another. Int fields stay 0 and String fields null until their
 * setters run.
 */
package com.dorsara.system.model;

public class PhoneCommMbrMachType {

    private int faultId;

    private String faultName;

    private int isLeaf;

    private int isUse;

    private int levelId;

    private int levelTypeId;

    private String nodeFullName;

    private String nodePath;

    /**
     * Holds another entry's faultId as a plain int; nothing here resolves or checks it, so an
     * unset parent reads back as 0.
     */
    private int parentFaultId;

    private int rn;

    private int showOrder;

    public int getFaultId() {
        return faultId;
    }

    public void setFaultId(int faultId) {
        this.faultId = faultId;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    /**
     * isLeaf and isUse are ints rather than booleans, so any int value passes through these
     * accessors unchanged, not only 0 or 1.
     */
    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getLevelTypeId() {
        return levelTypeId;
    }

    public void setLevelTypeId(int levelTypeId) {
        this.levelTypeId = levelTypeId;
    }

    public String getNodeFullName() {
        return nodeFullName;
    }

    public void setNodeFullName(String nodeFullName) {
        this.nodeFullName = nodeFullName;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public int getParentFaultId() {
        return parentFaultId;
    }

    public void setParentFaultId(int parentFaultId) {
        this.parentFaultId = parentFaultId;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

}
