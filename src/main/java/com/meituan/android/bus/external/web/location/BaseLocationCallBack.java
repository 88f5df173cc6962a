/*
 * Base type for receivers of a location result; subclasses supply onLocationChanged.
 */
package com.meituan.android.bus.external.web.location;

import android.location.Location;

/**
 * 定位结果回调，由定位任务在主线程调用
 */
public abstract class BaseLocationCallBack {
    public abstract void onLocationChanged(Location location);
}
