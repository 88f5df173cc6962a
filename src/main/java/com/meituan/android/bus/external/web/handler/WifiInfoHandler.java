/*
 * Replies with the current Wi-Fi connection's SSID, its BSSID sent as "mac", and its signal
 * strength, all read from WifiManager. Null connection info gives a "no wifi connected" error. Any
 * exception, such as one from a missing Wi-Fi service, is returned as "inner err: " followed by
 * its message.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONObject;

public class WifiInfoHandler extends BaseHandler {

    public WifiInfoHandler(ISuperWebHost superWebHost){
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        try {
            WifiManager wifiManager =
                    (WifiManager)getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                jsCallbackError("no wifi connected");
                return;
            }
            JSONObject obj = new JSONObject();
            obj.put("ssid", wifiInfo.getSSID());
            obj.put("mac", wifiInfo.getBSSID());
            // getRssi gives dBm, a negative number such as -55, where values closer to zero mean a
            // stronger signal.
            obj.put("strength", wifiInfo.getRssi());
            jsCallbackSuccess(obj);
        }catch (Throwable e){
            jsCallbackError("inner err: "+e.getMessage());
        }

    }
}
