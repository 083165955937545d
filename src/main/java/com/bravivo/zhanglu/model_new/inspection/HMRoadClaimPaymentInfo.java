/*
 * Carries payment notice data: a HasPay flag, the paying unit, the reason, the address, a preview
 * link and the notice as an HTML string. The accessors read and write fields directly. HasPay
 * defaults to false, and nothing here clears the other fields when it is false.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimPaymentInfo {
    private boolean HasPay;
    private String PaymentUnit;
    private String PaymentReason;
    private String PaymentAddress;
    private String PreviewUrl;
    /**
     * Raw markup text, kept without escaping or validation.
     */
    private String PaymentHtml;

    public String getPaymentUnit() {
        return PaymentUnit;
    }

    public void setPaymentUnit(String paymentUnit) {
        PaymentUnit = paymentUnit;
    }

    public String getPaymentReason() {
        return PaymentReason;
    }

    public void setPaymentReason(String paymentReason) {
        PaymentReason = paymentReason;
    }

    public String getPaymentAddress() {
        return PaymentAddress;
    }

    public void setPaymentAddress(String paymentAddress) {
        PaymentAddress = paymentAddress;
    }

    public boolean isHasPay() {
        return HasPay;
    }

    public void setHasPay(boolean hasPay) {
        HasPay = hasPay;
    }

    public String getPaymentHtml() {
        return PaymentHtml;
    }

    public void setPaymentHtml(String paymentHtml) {
        PaymentHtml = paymentHtml;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
