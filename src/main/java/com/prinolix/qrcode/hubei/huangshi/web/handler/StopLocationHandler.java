/*
 * Stops a location task by removing it from BusLocationManager under the taskId argument and
 * replying with an empty callback. It does the same as GetLocationHandler's "stopLocation" method,
 * without that handler's permission check.
 */
package com.prinolix.qrcode.hubei.huangshi.web.handler;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hubei.huangshi.web.location.BusLocationManager;

/**
 * 停止定位
 *
 */
public class StopLocationHandler extends BaseHandler {

    public StopLocationHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        // The default "common" matches GetLocationHandler's default, so a task started without
        // taskId is stopped by a call without one.
        String id= bridgeTransferData.argsJson.optString("taskId","common");
        BusLocationManager.getInstance(getApplicationContext()).removeById(id);
        jsCallback(null);
    }
}
