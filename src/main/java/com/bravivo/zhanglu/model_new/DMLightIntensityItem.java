/*
 * Holds a pile number with two double luminance readings, the same pair
 * DMLightIntensityCurrentDataInfo holds per device. Unset readings default to 0.
 */
package com.bravivo.zhanglu.model_new;

public class DMLightIntensityItem {

	/**
	 *  桩号
	 */
	private String pileNo;

	/**
	 * 洞外亮度
	 */
	private double LO;

	/**
	 * 洞内亮度
	 */
	private double LI;

	public String getPileNo() {
		return pileNo;
	}

	public void setPileNo(String pileNo) {
		this.pileNo = pileNo;
	}

	public double getLO() {
		return LO;
	}

	public void setLO(double LO) {
		this.LO = LO;
	}

	public double getLI() {
		return LI;
	}

	public void setLI(double LI) {
		this.LI = LI;
	}

}
