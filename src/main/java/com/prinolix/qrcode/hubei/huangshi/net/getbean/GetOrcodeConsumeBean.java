/*
 * One ride record parsed from JSON. Time and amount stay strings, so any formatting or arithmetic
 * on the amount happens in the caller.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

/**
 * 乘车码乘车记录的一条（sourceDetailed应答busData中），金额单位分
 */
public class GetOrcodeConsumeBean {
    /** 01为消费成功 */
    private String orderStatus;
    private String consumeTime;
    private String amount;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public String getAmount() {
        return amount;
    }
}
