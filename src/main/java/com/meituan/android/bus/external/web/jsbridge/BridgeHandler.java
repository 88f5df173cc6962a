/*
 * Contract a bridge handler meets: lifecycle and result hooks forwarded from the host, exec() for
 * the actual work, and callback methods that send a reply back to the page.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.content.Intent;

import org.json.JSONObject;

/**
 * JsMessageBridge对象处理角色
 */
public interface BridgeHandler {

    void onAppear();

    void onDisappear();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void exec(BridgeTransferData data);

    /**
     * Entry point taking the message together with the callback its replies go to.
     */
    void handler(BridgeTransferData data, ResponseCallback function);

    void jsCallback(BridgeProcessResult bean);

    /**
     * 直接回调原始数据
     */
    void jsCallbackForRaw(String data);

    void jsCallbackSuccess(JSONObject data);

    void jsCallbackError(String message);

    void jsRetainCallback(BridgeProcessResult data);

    void onRemove();

}
