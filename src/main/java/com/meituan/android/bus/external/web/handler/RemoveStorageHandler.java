/*
 * Deletes the entry stored under the page's "key" through JsBridgeStorage and replies with no
 * data. An empty or missing key is rejected with an "empty key" error before anything is removed.
 */
package com.meituan.android.bus.external.web.handler;

import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.JsBridgeStorage;

public class RemoveStorageHandler extends BaseHandler{

    public RemoveStorageHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        String key = data.argsJson.optString("key");

        if(TextUtils.isEmpty(key)){
            jsCallbackError("empty key");
            return;
        }

        JsBridgeStorage.remove(getApplicationContext(),key);

        jsCallback(null);

    }
}
