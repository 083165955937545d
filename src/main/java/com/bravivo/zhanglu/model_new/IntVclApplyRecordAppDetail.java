/*
 * Holds the full detail of one application record: codes, travel dates and addresses, passenger
 * description, status and type codes, the applicant and contact number, plus two nested audit
 * records. Dates stay as Strings and Status and ApplyType stay as ints, so any interpretation of
 * them happens outside this class. Both nested objects are null until they are set.
 */
package com.bravivo.zhanglu.model_new;

public class IntVclApplyRecordAppDetail {

	private String RecordUID;//申请单UID
	private String SystemCode;//systemCode
	private String ApplyCode;//申请单号
	private String StartDate;//开始通行日期
	private String EndDate;//结束通行日期
	private String  StartAddress;//起始地
	private String  EndAddress;//目的地
	private String UsedCarDescription;//乘车人信息
	private int Status;//状态
	private int ApplyType;//申请类型
	private String  ApplyDate;//填报时间
	private String ApplyUser;//申请人
	private String ApplyUserPhone;//申请联系方式
	/**
	 * Each nested field has the same name as its type. Inside this class, a bare
	 * AuditApplyRecordInfo or CarAuditApplyRecordInfo used in an expression therefore means the
	 * field, not the class.
	 */
	private AuditApplyRecordInfo AuditApplyRecordInfo;
	private CarAuditApplyRecordInfo CarAuditApplyRecordInfo;

	public String getRecordUID() {
		return RecordUID;
	}

	public void setRecordUID(String recordUID) {
		RecordUID = recordUID;
	}

	public String getSystemCode() {
		return SystemCode;
	}

	public void setSystemCode(String systemCode) {
		SystemCode = systemCode;
	}

	public String getApplyCode() {
		return ApplyCode;
	}

	public void setApplyCode(String applyCode) {
		ApplyCode = applyCode;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getStartAddress() {
		return StartAddress;
	}

	public void setStartAddress(String startAddress) {
		StartAddress = startAddress;
	}

	public String getEndAddress() {
		return EndAddress;
	}

	public void setEndAddress(String endAddress) {
		EndAddress = endAddress;
	}

	public String getUsedCarDescription() {
		return UsedCarDescription;
	}

	public void setUsedCarDescription(String usedCarDescription) {
		UsedCarDescription = usedCarDescription;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getApplyType() {
		return ApplyType;
	}

	public void setApplyType(int applyType) {
		ApplyType = applyType;
	}

	public String getApplyDate() {
		return ApplyDate;
	}

	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}

	public String getApplyUser() {
		return ApplyUser;
	}

	public void setApplyUser(String applyUser) {
		ApplyUser = applyUser;
	}

	public String getApplyUserPhone() {
		return ApplyUserPhone;
	}

	public void setApplyUserPhone(String applyUserPhone) {
		ApplyUserPhone = applyUserPhone;
	}

	/**
	 * The return and parameter types are written fully qualified, which keeps them distinct from
	 * the identically named field in the text. Both resolve to the class in this package.
	 */
	public com.bravivo.zhanglu.model_new.AuditApplyRecordInfo getAuditApplyRecordInfo() {
		return AuditApplyRecordInfo;
	}

	public void setAuditApplyRecordInfo(com.bravivo.zhanglu.model_new.AuditApplyRecordInfo auditApplyRecordInfo) {
		AuditApplyRecordInfo = auditApplyRecordInfo;
	}

	/**
	 * Returns the stored reference itself, so changes made through it are visible through this
	 * detail object.
	 */
	public com.bravivo.zhanglu.model_new.CarAuditApplyRecordInfo getCarAuditApplyRecordInfo() {
		return CarAuditApplyRecordInfo;
	}

	public void setCarAuditApplyRecordInfo(com.bravivo.zhanglu.model_new.CarAuditApplyRecordInfo carAuditApplyRecordInfo) {
		CarAuditApplyRecordInfo = carAuditApplyRecordInfo;
	}
}
