/*
 * Holds one workflow task for display. It carries ids, a business number and name, a task message,
 * a creation date and a system path. The shown data comes in three forms: a description string, a
 * list of key-value pairs and a list of summary entries. All state sits in fields behind getters
 * and setters. Each list setter keeps the reference it is given.
 */
package com.dorsara.system.model;

import java.util.List;

public class PhoneCommWorkflowTask {
	
	/**
	 * The ids are Integer rather than int, so each one reads as null until it is set.
	 */
	private Integer workflowTaskId;
	
	private Integer instanceId;
	
	private String bussinessNo;
	
	private String bussinessName;
	
	/**要显示的字段数据集合**/
	private List<KeyValuePair> pairList;
	
	/**要显示的字段description*/
	private String summary;
	
	/**要显示的字段摘要集合**/
	private List<PhoneWorkflowTaskSummary> sumList;
	
	/**日期**/
	private String createDate;
	
	private Integer keyId;
	
	private String taskMsg;
	
	private Integer userId;
	
	private String sysPath;

	public Integer getWorkflowTaskId() {
		return workflowTaskId;
	}

	public void setWorkflowTaskId(Integer workflowTaskId) {
		this.workflowTaskId = workflowTaskId;
	}

	public Integer getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Integer instanceId) {
		this.instanceId = instanceId;
	}

	public String getBussinessNo() {
		return bussinessNo;
	}

	public void setBussinessNo(String bussinessNo) {
		this.bussinessNo = bussinessNo;
	}

	public String getBussinessName() {
		return bussinessName;
	}

	public void setBussinessName(String bussinessName) {
		this.bussinessName = bussinessName;
	}

	public Integer getKeyId() {
		return keyId;
	}

	public void setKeyId(Integer keyId) {
		this.keyId = keyId;
	}

	public String getTaskMsg() {
		return taskMsg;
	}

	public void setTaskMsg(String taskMsg) {
		this.taskMsg = taskMsg;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getSysPath() {
		return sysPath;
	}

	public void setSysPath(String sysPath) {
		this.sysPath = sysPath;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public List<PhoneWorkflowTaskSummary> getSumList() {
		return sumList;
	}

	public void setSumList(List<PhoneWorkflowTaskSummary> sumList) {
		this.sumList = sumList;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public List<KeyValuePair> getPairList() {
		return pairList;
	}

	/**
	 * The caller's list object is kept, not a copy, so later changes made to it show up through
	 * getPairList. setSumList works the same way.
	 */
	public void setPairList(List<KeyValuePair> pairList) {
		this.pairList = pairList;
	}

}
