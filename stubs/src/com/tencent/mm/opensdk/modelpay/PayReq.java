// Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.opensdk): the pay request built from the server's order.
package com.tencent.mm.opensdk.modelpay;

/**
 * SDK's extends BaseReq.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
