/*
 * Plain holder for an order id and a review amount, both strings, with a getter and setter for
 * each and no checking.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

public class CardCarefulBean {
    private String plateOrderId;
    private String reviewAmount;

    public String getPlateOrderId() {
        return plateOrderId;
    }

    public void setPlateOrderId(String plateOrderId) {
        this.plateOrderId = plateOrderId;
    }

    public String getReviewAmount() {
        return reviewAmount;
    }

    public void setReviewAmount(String reviewAmount) {
        this.reviewAmount = reviewAmount;
    }
}
