/*
 * Bridge handler that removes one location task by its id through the BusLocationManager
 * singleton, which it gets from the application context. It then answers the page with success.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.location.BusLocationManager;

public class RemoveLocationTaskHandler extends BaseHandler {
    public RemoveLocationTaskHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {

        // optString falls back to "common" only when "taskId" is absent. The removal call runs
        // whatever id results.
        String taskId = bridgeTransferData.argsJson.optString("taskId", "common");

        BusLocationManager.getInstance(getApplicationContext()).removeById(taskId);

        jsCallback(null);
    }
}
