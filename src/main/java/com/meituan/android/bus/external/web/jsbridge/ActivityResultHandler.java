/*
 * Fallback bridge handler: any message it receives is logged with its raw arguments under the tag
 * DefaultHandler and answered to the page with an error callback.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.util.Log;

import com.meituan.android.bus.external.web.ISuperWebHost;

public final class ActivityResultHandler extends BaseHandler {
    private String TAG = "DefaultHandler";

    public ActivityResultHandler(ISuperWebHost superWeb){
        super(superWeb);
    }

    @Override
    public final void exec(BridgeTransferData data) {
        Log.e(TAG, "there is no handler for this message " + data.args);
        jsCallbackError("There is no handler for this message" + data.args);
    }
}
