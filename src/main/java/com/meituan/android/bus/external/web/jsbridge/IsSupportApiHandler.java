/*
 * Answers whether a bridge method name is registered: reads "method" from the message's JSON
 * arguments and replies success with isSupport taken from JsBridgeManager's registry.
 */
package com.meituan.android.bus.external.web.jsbridge;

import com.meituan.android.bus.external.web.ISuperWebHost;

import org.json.JSONException;
import org.json.JSONObject;

public class IsSupportApiHandler extends BaseHandler {

    public IsSupportApiHandler(ISuperWebHost superWeb) {
        super(superWeb);
    }

    @Override
    public void exec(BridgeTransferData data) {

        // Requires argsJson to be set, so the message must have parsed as a JSON object.
        JSONObject args = data.argsJson;
        String mothed = args.optString("method");
        JSONObject callbackData = new JSONObject();
        try {
            callbackData.put("isSupport", JsBridgeManager.isBridgeSupport(mothed));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsCallbackSuccess(callbackData);
    }

}
