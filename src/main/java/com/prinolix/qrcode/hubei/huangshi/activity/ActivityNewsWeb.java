package com.prinolix.qrcode.hubei.huangshi.activity;

/**
 * 协议等网页，与ActivityTitleWeb同一页面(extras webtitle、weburl)
 */
public class ActivityNewsWeb extends ActivityTitleWeb {
}
