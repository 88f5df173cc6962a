/*
 * Bridge handler that stores a key/value pair through JsBridgeStorage at the given level and then
 * answers success. An empty or missing key is rejected before anything is stored.
 */
package com.meituan.android.bus.external.web.handler;

import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.JsBridgeStorage;

public class SetStorageHandler extends BaseHandler {

    public SetStorageHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        String key = bridgeTransferData.argsJson.optString("key");
        if (TextUtils.isEmpty(key)) {
            jsCallbackError("empty key");
            return;
        }
        // The opt getters' defaults apply here: a missing value is stored as the empty string and
        // a missing level is passed as 0.
        String value = bridgeTransferData.argsJson.optString("value");
        int level = bridgeTransferData.argsJson.optInt("level");

        JsBridgeStorage.put(getApplicationContext(), key, value, level);
        jsCallback(null);
    }
}
