/*
 * Receives one reply or message string from the bridge.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
