/*
 * Contract between the bridge manager and a native handler: handler() receives a page call with
 * its reply callback, exec() does the work, the jsCallback methods send results back, and the
 * remaining methods carry activity and page lifecycle events.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.content.Intent;

import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;

import org.json.JSONObject;

public interface BridgeHandler {
    /**
     * JS调用原生方法
     */
    void handler(BridgeTransferData args, CallBackFunction callBackFunction);

    /**
     * 获取js执行的内容
     */
    void exec(BridgeTransferData args);

    /**
     * 将执行的结果返回给js
     */
    void jsCallback(BridgeProcessResult task);
    void jsRetainCallback(BridgeProcessResult task);

    void jsCallbackSuccess(JSONObject data);

    void jsCallbackForRaw(String resultStringWrapper);

    void jsCallbackError(String errorMsg);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onAppear();
    void onDisappear();

    void onRemove();

    void onDestroy();
}
