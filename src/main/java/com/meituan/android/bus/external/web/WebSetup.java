/*
 * Turns WebView remote debugging on or off for every WebView in the process, following
 * WebStatistics.isDebugEnabled.
 */
package com.meituan.android.bus.external.web;

import android.webkit.WebView;

/**
 * 页面视图建好后的全局WebView设置：调试开关打开时允许远程调试网页
 */
final class WebSetup {

    private WebSetup() {
    }

    static void init() {
        WebView.setWebContentsDebuggingEnabled(WebStatistics.isDebugEnabled());
    }
}
