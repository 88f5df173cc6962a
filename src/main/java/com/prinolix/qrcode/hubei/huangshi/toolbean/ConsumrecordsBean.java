/*
 * Plain row holder for the record list, filled through setters. All five values are strings, so
 * any date or money formatting happens before the setters are called.
 */
package com.prinolix.qrcode.hubei.huangshi.toolbean;

/**
 * 消费/充值记录列表的一行
 */
public class ConsumrecordsBean {
    private String date;
    private String money;
    /**
     * paytype and payPurpose are free strings; this class checks no codes.
     */
    private String paytype;
    private String payPurpose;
    private String budengStatus;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPayPurpose() {
        return payPurpose;
    }

    public void setPayPurpose(String payPurpose) {
        this.payPurpose = payPurpose;
    }

    public void setBudengStatus(String budengStatus) {
        this.budengStatus = budengStatus;
    }
}
