/*
 * Two read-only fields with getters only; payParam stays a Gson JsonObject, so its inner keys need
 * no mapping class.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity;

import com.google.gson.JsonObject;

/**
 * 银商统一支付下单应答的data：payParam原样交给银商支付插件
 */
public class UnionAlipayBean {
    private String merchantOderNo;
    private JsonObject payParam;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public JsonObject getPayParam() {
        return payParam;
    }
}
