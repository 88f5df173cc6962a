/*
 * Account status answer filled by Gson. FrgQrcodeExceptionPrepay shows the card and balance lines
 * only when qrCardNo is non-null, so an absent card number hides the balance too.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

/**
 * 乘车码账户状态（cardInfoCheck应答的data），金额单位分
 */
public class QrcodeStatusBean {
    private String platformUserId;
    private String qrCardNo;
    private String balance;
    /** 欠缴服务费(应答码55时) */
    private String fee;
    private String tips;

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getQrCardNo() {
        return qrCardNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getFee() {
        return fee;
    }

    public String getTips() {
        return tips;
    }
}
