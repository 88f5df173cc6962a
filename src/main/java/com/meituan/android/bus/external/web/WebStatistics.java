/*
 * Holds the debug switch that WebSetup reads; as written it always returns false.
 */
package com.meituan.android.bus.external.web;

/**
 * Web容器的调试开关（与应用内 web.WebCore.isWebDebug 相同：发布版本关闭）
 */
public final class WebStatistics {

    private WebStatistics() {
    }

    public static boolean isDebugEnabled() {
        return false;
    }
}
