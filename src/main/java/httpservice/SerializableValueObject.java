/*
 * Generic serializable parameter holder for paged queries, carrying a page size, a page index, a
 * keyword, five spare int slots, five spare string slots and a nested serializable payload, each
 * behind plain accessors. Unset ints stay 0 and unset strings stay null, so a receiver cannot tell
 * an unset slot from a real zero.
 */
package httpservice;

import java.io.Serializable;

public class SerializableValueObject implements java.io.Serializable{

	/**
	 * Kept at 1; changing it makes instances serialized with the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	//页面大小
	private int pageSize;
	//页码
	private int pageIndex;
	//关键字
	private String keyWord;
	//备用整型1
	private int redundancy1;
	//备用2
	private int redundancy2;
	//备用3
	private int redundancy3;
	//备用4
	private int redundancy4;
	//备用5
	private int redundancy5;
	//备用字符串1
	private String redundancyStr1;
	//备用字符串2
	private String redundancyStr2;
	//备用字符串3
	private String redundancyStr3;
	
	private String redundancyStr4;
	
	private String redundancyStr5;
	
	/**
	 * The nested payload lets a caller pass a richer object; it and everything it references must
	 * be serializable for the holder to be written.
	 */
	private Serializable serialObject;
	
	public Serializable getSerialObject() {
		return serialObject;
	}
	public void setSerialObject(Serializable serialObject) {
		this.serialObject = serialObject;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	/**
	 * The spare int slots carry no meaning inside this class; what each holds is decided only by
	 * the code that sets and reads it.
	 */
	public int getRedundancy1() {
		return redundancy1;
	}
	public void setRedundancy1(int redundancy1) {
		this.redundancy1 = redundancy1;
	}
	public int getRedundancy2() {
		return redundancy2;
	}
	public void setRedundancy2(int redundancy2) {
		this.redundancy2 = redundancy2;
	}
	public int getRedundancy3() {
		return redundancy3;
	}
	public void setRedundancy3(int redundancy3) {
		this.redundancy3 = redundancy3;
	}
	public int getRedundancy4() {
		return redundancy4;
	}
	public void setRedundancy4(int redundancy4) {
		this.redundancy4 = redundancy4;
	}
	public int getRedundancy5() {
		return redundancy5;
	}
	public void setRedundancy5(int redundancy5) {
		this.redundancy5 = redundancy5;
	}
	public String getRedundancyStr1() {
		return redundancyStr1;
	}
	public void setRedundancyStr1(String redundancyStr1) {
		this.redundancyStr1 = redundancyStr1;
	}
	public String getRedundancyStr2() {
		return redundancyStr2;
	}
	public void setRedundancyStr2(String redundancyStr2) {
		this.redundancyStr2 = redundancyStr2;
	}
	public String getRedundancyStr3() {
		return redundancyStr3;
	}
	public void setRedundancyStr3(String redundancyStr3) {
		this.redundancyStr3 = redundancyStr3;
	}
	public String getRedundancyStr4() {
		return redundancyStr4;
	}
	public void setRedundancyStr4(String redundancyStr4) {
		this.redundancyStr4 = redundancyStr4;
	}
	public String getRedundancyStr5() {
		return redundancyStr5;
	}
	public void setRedundancyStr5(String redundancyStr5) {
		this.redundancyStr5 = redundancyStr5;
	}
	/**
	 * Static accessor that returns the fixed serialVersionUID, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
