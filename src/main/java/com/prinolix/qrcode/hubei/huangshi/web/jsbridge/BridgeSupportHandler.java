/*
 * Reports whether the bridge knows a method: it reads "method" from the call's arguments and
 * replies with isSupport, which is true only when JsBridgeManager has an entry under that name.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeSupportHandler extends BaseHandler {

    public BridgeSupportHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData transferData) {
        String method = transferData.argsJson.optString("method");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isSupport", JsBridgeManager.isBridgeSupport(method));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsCallbackSuccess(jsonObject);
    }
}
