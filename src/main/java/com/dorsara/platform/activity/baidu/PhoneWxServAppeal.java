/*
 * Holds one repair request for a farm machine, with its grab data, fee amounts and date strings,
 * as a plain serializable bean. Each field is read and written only through its getter and setter
 * pair. No method validates, converts or derives a value, so callers must keep related fields
 * consistent themselves. Dates and times are held as strings in no enforced format, and amounts
 * are plain doubles.
 */
package com.dorsara.platform.activity.baidu;

import java.io.Serializable;

/**
 * @fileName PhoneWxServAppeal.java
 * @description 维修申请
 * 
 */
public class PhoneWxServAppeal implements Serializable
{
    /**
     * Kept constant so Java serialization does not reject streams written with a different field
     * layout. Fields that are added later deserialize to their default values.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 维修申请编号
     */
    private Long repairId;
    
    /**
     * 农机信息编号
     */
    private Long infoTypeId;
    
    /**
     * 农机名称
     */
    private String machineTypeName;
    
    /**
     * 存档用户编号
     */
    private Long mbrId;
    
    /**
     * 维修图片地址
     */
    private String repairPics;
    
    /**
     * 故障详细描述
     */
    private String processDetail;
    
    /**
     * 农机机型
     */
    private String modelNo;
    
    /**
     * 农机编号
     */
    private String deviceTape;
    
    /**
     * 联系人
     */
    private String contact;
    
    /**
     * 联系人号码
     */
    private String contactTel;
    
    /**
     * 维修地点
     */
    private String address;
    
    /**
     * 经度
     */
    private double longitude;
    
    /**
     * 纬度
     */
    private double latitude;
    
    /**
     * 备注
     */
    private String remark;
    
    /**
     * 申请时间
     */
    private String createDate;
    
    /**
     * A text timestamp stored separately from createDate; nothing in this class keeps the two in
     * step.
     */
    private String addTime;
    
    /**
     * The month text, like dateTime and dateSort below, is stored as given and is never derived
     * from createDate here.
     */
    private String dateMonth;
    
    /**
     * 小时时间
     */
    private String dateTime;
    
    /**
     * 分钟排序
     */
    private String dateSort;
    
    /**
     * 是否强制完成
     */
    private boolean finished;
    
    /**
     * 是否炒单（0：否，1：是）
     */
    private int gradeFinished;

    /**
     * 配件费
     */
    private double partAmount;

    /**
     * 工时费
     */
    private double feeAmount;

    /**
     * 是否付款
     */
    private Long payStatus;

    /**
     * 用户头像地址
     */
    private String mbrImgUrl;
    
    /**
     * 抢单距离
     */
    private String distance;
    
    /**
     * 维修单状态（见数据字典）
     */
    private String repairStatus;

    /**
     * 抢单编号
     */
    private int grabId;
    
    /**
     * 抢单状态（见数据字典）
     */
    private String grabStatus;
    
    /**
     * Both grab timestamps are free-form strings. The class does not compare them or check that
     * the finish time comes after the grab time.
     */
    private String grabFinishDatetime;
    
    private String grabDatetime;
    
    /**
     * 工时信息总和
     */
    private double repairSumAmount;
    
    /**
     * 配件信息总和
     */
    private double partSumAmount;
    
    /**
     * 合计
     */
    private double totalAmount;

    /**
     * 抢单排序
     */
    private String sortStatus;
    /**
     * This bean never assigns the message itself, so it stays null until a caller sets it.
     */
    private String errorMsg;
    /**
     * A type code held as a string; no fixed set of values is checked here.
     */
    private String appealType;
    
    /**
     * A boxed Long like payStatus, so null is possible and differs from 0. Unboxing a null value
     * in arithmetic or a switch throws NullPointerException.
     */
    private Long payType ;
    
    public String getDeviceTape() {
		return deviceTape;
	}

	public void setDeviceTape(String deviceTape) {
		this.deviceTape = deviceTape;
	}

	public String getMbrImgUrl() {
        return mbrImgUrl;
    }

    public void setMbrImgUrl(String mbrImgUrl) {
        this.mbrImgUrl = mbrImgUrl;
    }

    
    /**
     * Declared among the accessors rather than with the other fields; its position has no effect
     * on behaviour.
     */
    private String orderNo;
    
    public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * grabId is a primitive int, so an unset grab reads as 0, not null, unlike the Long
	 * identifiers repairId, infoTypeId and mbrId.
	 */
	public int getGrabId()
    {
        return grabId;
    }

    public void setGrabId(int grabId)
    {
        this.grabId = grabId;
    }

    public String getGrabFinishDatetime()
    {
        return grabFinishDatetime;
    }

    public void setGrabFinishDatetime(String grabFinishDatetime)
    {
        this.grabFinishDatetime = grabFinishDatetime;
    }

    public String getGrabDatetime()
    {
        return grabDatetime;
    }

    public void setGrabDatetime(String grabDatetime)
    {
        this.grabDatetime = grabDatetime;
    }

    public String getSortStatus()
    {
        return sortStatus;
    }

    public void setSortStatus(String sortStatus)
    {
        this.sortStatus = sortStatus;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public String getAppealType()
    {
        return appealType;
    }

    public void setAppealType(String appealType)
    {
        this.appealType = appealType;
    }

    public Long getRepairId()
	{
		return repairId;
	}

	public void setRepairId(Long repairId)
	{
		this.repairId = repairId;
	}

	public Long getInfoTypeId()
	{
		return infoTypeId;
	}

	public void setInfoTypeId(Long infoTypeId)
	{
		this.infoTypeId = infoTypeId;
	}

	public Long getMbrId()
	{
		return mbrId;
	}

	public void setMbrId(Long mbrId)
	{
		this.mbrId = mbrId;
	}

	public String getRepairPics()
	{
		return repairPics;
	}

	public void setRepairPics(String repairPics)
	{
		this.repairPics = repairPics;
	}

	public String getRepairStatus()
	{
		return repairStatus;
	}

	public void setRepairStatus(String repairStatus)
	{
		this.repairStatus = repairStatus;
	}

	public String getAddTime()
	{
		return addTime;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public String getModelNo()
	{
		return modelNo;
	}

	public void setModelNo(String modelNo)
	{
		this.modelNo = modelNo;
	}

	public String getContact()
	{
		return contact;
	}

	public void setContact(String contact)
	{
		this.contact = contact;
	}

	public String getContactTel()
	{
		return contactTel;
	}

	public void setContactTel(String contactTel)
	{
		this.contactTel = contactTel;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	/**
	 * Longitude and latitude default to 0.0 when unset, which cannot be told apart from a real
	 * coordinate there. No range check limits them to ±180 and ±90.
	 */
	public double getLongitude()
	{
		return longitude;
	}

	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}

	public String getProcessDetail()
	{
		return processDetail;
	}

	public void setProcessDetail(String processDetail)
	{
		this.processDetail = processDetail;
	}

	/**
	 * Defaults to false. The is-prefix follows the JavaBeans convention that bean tools use to
	 * find a boolean property named finished.
	 */
	public boolean isFinished()
	{
		return finished;
	}

	public void setFinished(boolean finished)
	{
		this.finished = finished;
	}

	/**
	 * An int flag that the field comment gives as 0 or 1; other values are not rejected.
	 */
	public int getGradeFinished()
	{
		return gradeFinished;
	}

	public void setGradeFinished(int gradeFinished)
	{
		this.gradeFinished = gradeFinished;
	}

	/**
	 * partAmount and feeAmount are independent doubles; this class never adds either into
	 * partSumAmount, repairSumAmount or totalAmount.
	 */
	public double getPartAmount()
	{
		return partAmount;
	}

	public void setPartAmount(double partAmount)
	{
		this.partAmount = partAmount;
	}

	public double getFeeAmount()
	{
		return feeAmount;
	}

	public void setFeeAmount(double feeAmount)
	{
		this.feeAmount = feeAmount;
	}

    /**
     * Can return null when never set, because the field is a boxed Long.
     */
    public Long getPayStatus()
    {
        return payStatus;
    }

    public void setPayStatus(Long payStatus)
    {
        this.payStatus = payStatus;
    }
    
    /**
     * Distance is stored as ready-made text; nothing here computes it from longitude and latitude.
     */
    public String getDistance()
    {
        return distance;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    public String getGrabStatus()
    {
        return grabStatus;
    }

    public void setGrabStatus(String grabStatus)
    {
        this.grabStatus = grabStatus;
    }

    public double getRepairSumAmount()
    {
        return repairSumAmount;
    }

    public void setRepairSumAmount(double repairSumAmount)
    {
        this.repairSumAmount = repairSumAmount;
    }

    public double getPartSumAmount()
    {
        return partSumAmount;
    }

    public void setPartSumAmount(double partSumAmount)
    {
        this.partSumAmount = partSumAmount;
    }

	public Long getPayType()
	{
		return payType;
	}

	public void setPayType(Long payType)
	{
		this.payType = payType;
	}

	public String getDateSort()
	{
		return dateSort;
	}

	public void setDateSort(String dateSort)
	{
		this.dateSort = dateSort;
	}

    public String getDateMonth()
    {
        return dateMonth;
    }

    public void setDateMonth(String dateMonth)
    {
        this.dateMonth = dateMonth;
    }

    public String getDateTime()
    {
        return dateTime;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    /**
     * Returns only what setTotalAmount stored; it is not recomputed from the two sums. For
     * example, setting sums of 30.0 and 50.0 leaves the total at 0.0 until it is set to 80.0.
     */
    public double getTotalAmount()
    {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public String getMachineTypeName()
    {
        return machineTypeName;
    }

    public void setMachineTypeName(String machineTypeName)
    {
        this.machineTypeName = machineTypeName;
    }

}
