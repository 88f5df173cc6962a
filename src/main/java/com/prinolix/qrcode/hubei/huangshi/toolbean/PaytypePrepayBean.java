/*
 * Mutable pair of a payment-way code and its display name; PaypursePaytypeLvAdapter shows the
 * name, chooses the row icon from payWayCode and returns the selected code.
 */
package com.prinolix.qrcode.hubei.huangshi.toolbean;

/**
 * 支付方式：编码与名称
 */
public class PaytypePrepayBean {
    private String payWayCode;
    private String payWayName;

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }
}
