/*
 * Plain holder for one request: a callback, an id that removeById matches, and the monitor flag.
 */
package com.prinolix.qrcode.hubei.huangshi.web.location;

import com.meituan.android.bus.external.web.location.BaseLocationCallBack;

/**
 * 一次定位请求：isMonitor 为持续监听，id 供 js 停止
 */
public class LocationTask {
    public BaseLocationCallBack locationListener;
    public String id;
    public boolean isMonitor;
}
