/*
 * Fallback handler: logs the raw argument string of a call nobody handles and replies to the page
 * with an error that carries it.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.util.Log;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;

public class DefaultHandler extends BaseHandler {

    private String TAG = "DefaultHandler";

    public DefaultHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        Log.e(TAG, "there is no handler for this message " + data.args);
        jsCallbackError("There is no handler for this message" + data.args);
    }
}
