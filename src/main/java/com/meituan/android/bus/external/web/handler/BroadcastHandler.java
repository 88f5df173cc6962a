/*
 * Bridge handler that sends the script's action string as a broadcast Intent limited to this app's
 * package, with the data string as extra "data". It then passes the full arguments to the host's
 * JS handler manager. A level of 1 uses the in-process LocalBroadcastManager; any other level, 0
 * by default, uses the system broadcast.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class BroadcastHandler extends BaseHandler {

    public BroadcastHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData data) {

        String action = data.argsJson.optString("action");
        String pData = data.argsJson.optString("data");
        int level = data.argsJson.optInt("level", 0);
        // Starts as success and is replaced by an error with the exception message if anything
        // below throws; either way one callback is sent at the end.
        BridgeProcessResult result = BridgeProcessResult.getSuccessBean();
        try {
            Intent intent = new Intent(action);
            // For the system broadcast, this limits delivery to receivers in this app's package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", pData);
            if (level == 1) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                context.sendBroadcast(intent);
            }
            // With a null host, only the broadcast goes out and the callback still reports
            // success.
            if (getSuperWebHost() != null) {
                getSuperWebHost().getJsHandlerManager().handleAction(data.argsJson);
            }
        } catch (Exception e) {
            result = BridgeProcessResult.getErrorBean();
            result.message = e.getMessage();
        }
        jsCallback(result);
    }

}
