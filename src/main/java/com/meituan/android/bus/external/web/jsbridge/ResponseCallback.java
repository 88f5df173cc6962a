package com.meituan.android.bus.external.web.jsbridge;

/**
 * Receives the reply string that BaseHandler sends back to the page, usually a serialized
 * BridgeProcessResult.
 */
public interface ResponseCallback {
    /**
     * call your method to result data
     *
     * @param data 结果回调
     */
    void onResponse(String data);
}
