/*
 * Parsed by Gson. orderStr is the text to hand to PayUtils.aliPay, and merchantOderNo keeps the
 * JSON key's spelling because Gson matches field names to keys.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity;

/**
 * 支付宝下单应答的data：orderStr为支付宝SDK的订单串
 */
public class AlipayBean {
    private String merchantOderNo;
    private PayParamBean payParam;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {
        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }
    }
}
