/*
 * Pairs a pile number with a status text. Both are plain strings that stay null until set, and
 * nothing checks them.
 */
package com.bravivo.zhanglu.model_new;

public class DMDeviceStatusItem {

	/**
	 *  桩号
	 */
	private String pileNo;

	/**
	 * 状态描述
	 */
	private String statement;

	public String getPileNo() {
		return pileNo;
	}

	public void setPileNo(String pileNo) {
		this.pileNo = pileNo;
	}

	public String getStatement() {
		return statement;
	}

	public void setStatement(String statement) {
		this.statement = statement;
	}
}
