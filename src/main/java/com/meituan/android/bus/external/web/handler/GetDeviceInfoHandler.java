/*
 * Answers a page's bridge call with one JSON object describing the device. The object holds a
 * stored identifier from DeviceUtil, brand and model from Build, and the Android release. It also
 * holds the screen size in pixels and the density from the application's display metrics. The
 * object goes back through jsCallbackSuccess, or jsCallbackError if building it fails.
 */
package com.meituan.android.bus.external.web.handler;

import android.os.Build;
import android.util.DisplayMetrics;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息：设备标识、品牌型号、系统版本、屏幕尺寸
 */
public class GetDeviceInfoHandler extends BaseHandler {

    public GetDeviceInfoHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            // deviceId creates and saves an identifier on its first call, so this call can write
            // to preferences.
            info.put("deviceId", DeviceUtil.deviceId(getApplicationContext()));
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("system", "Android");
            info.put("systemVersion", Build.VERSION.RELEASE);
            info.put("screenWidth", metrics.widthPixels);
            info.put("screenHeight", metrics.heightPixels);
            info.put("density", metrics.density);
        } catch (JSONException e) {
            jsCallbackError(e.getMessage());
            return;
        }
        jsCallbackSuccess(info);
    }
}
