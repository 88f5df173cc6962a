/*
 * Parsed by Gson and used by PayUtils.weichatPay, which copies the six payParam strings into a
 * WeChat PayReq.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity;

/**
 * 微信支付下单应答的data：payParam为调起微信支付的参数
 */
public class WeichatBean {
    private String merchantOderNo;
    private PayParamBean payParam;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {
        /**
         * The field names match the lower-case JSON keys, since Gson maps by field name; renaming
         * any of them leaves that value null after parsing.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
