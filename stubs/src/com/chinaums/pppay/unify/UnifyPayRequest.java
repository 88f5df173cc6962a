// Stand-in for ChinaUMS' unified-pay request (com.chinaums.pppay.unify, a vendor aar not on Maven Central):
// the wallet channel and the order data from the server.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public static final String CHANNEL_WEIXIN = "01";
    public static final String CHANNEL_ALIPAY = "02";

    public String payChannel;
    public String payData;
}
