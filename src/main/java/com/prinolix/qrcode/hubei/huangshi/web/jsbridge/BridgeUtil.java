package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

/**
 * bridge 协议：yy://return/{function}/{data}；页面侧的桥由 Meituan 容器的 BridgeScripts 注入
 */
public class BridgeUtil {
    static final String YY_RETURN_DATA = "yy://return/";
    /**
     * Fetch-queue URLs carry the whole queue after this prefix, slashes included.
     */
    static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";

    static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, "");
        }
        String[] functionAndData = url.replace(YY_RETURN_DATA, "").split("/");
        if (functionAndData.length >= 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < functionAndData.length; i++) {
                if (i > 1) sb.append("/");
                sb.append(functionAndData[i]);
            }
            return sb.toString();
        }
        return null;
    }

    static String getFunctionFromReturnUrl(String url) {
        String[] functionAndData = url.replace(YY_RETURN_DATA, "").split("/");
        return functionAndData.length >= 1 ? functionAndData[0] : null;
    }
}
