/*
 * Pairs a pile number with two double readings. Doubles default to 0 when unset, so a missing
 * reading looks the same as a reading of zero.
 */
package com.bravivo.zhanglu.model_new;

public class DMCOVIDataItem {

	/**
	 *  桩号
	 */
	private String pileNo;

	/**
	 * CO 检测值
	 */
	private double CO_DATA;

	/**
	 * VI 检测值
	 */
	private double VI_DATA;

	public String getPileNo() {
		return pileNo;
	}

	public void setPileNo(String pileNo) {
		this.pileNo = pileNo;
	}

	/**
	 * Accessor names copy the upper-case field names, so bean-based tools see property names built
	 * from them.
	 */
	public double getCO_DATA() {
		return CO_DATA;
	}

	public void setCO_DATA(double CO_DATA) {
		this.CO_DATA = CO_DATA;
	}

	public double getVI_DATA() {
		return VI_DATA;
	}

	public void setVI_DATA(double VI_DATA) {
		this.VI_DATA = VI_DATA;
	}

}
