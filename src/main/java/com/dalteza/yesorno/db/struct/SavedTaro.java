/*
 * Holds one row of SAVED_TARO, one field per column; DBHandler fills every field when reading and
 * writes all but seq when inserting.
 */
package com.dalteza.yesorno.db.struct;

public class SavedTaro {

	/**
	 * Row key assigned by the database; it stays 0 on objects built for insertion unless set.
	 */
	int seq;
	String bType;
	String sType;
	String title;
	String customTitle;
	/**
	 * The column is TEXT, so the value is kept as a string.
	 */
	String selectedNum;
	String regDate;

	public String getCustomTitle() {
		return customTitle;
	}
	public String getRegDate() {
		return regDate;
	}
	public String getSelectedNum() {
		return selectedNum;
	}
	public int getSeq() {
		return seq;
	}
	public String getTitle() {
		return title;
	}
	public String getbType() {
		return bType;
	}
	public String getsType() {
		return sType;
	}
	public void setCustomTitle(String customTitle) {
		this.customTitle = customTitle;
	}
	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	public void setSelectedNum(String selectedNum) {
		this.selectedNum = selectedNum;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setbType(String bType) {
		this.bType = bType;
	}
	public void setsType(String sType) {
		this.sType = sType;
	}
	
}
