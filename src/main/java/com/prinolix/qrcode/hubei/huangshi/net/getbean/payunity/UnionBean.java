/*
 * Parsed by Gson. getPayParam().getTn() supplies the tn argument of PayUtils.unionPay, and
 * payParam is null if the answer lacks it.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity;

/**
 * 银联支付下单应答的data：tn为银联控件的交易流水号
 */
public class UnionBean {
    private String merchantOderNo;
    private PayParamBean payParam;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
