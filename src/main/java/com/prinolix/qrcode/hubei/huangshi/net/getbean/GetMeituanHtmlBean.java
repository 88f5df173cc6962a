/*
 * Carries one page address filled from JSON; it is null when the answer lacks linkUrl.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

/**
 * 美团/点评页面地址（mtHtmlBackUrl应答的data）
 */
public class GetMeituanHtmlBean {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }
}
