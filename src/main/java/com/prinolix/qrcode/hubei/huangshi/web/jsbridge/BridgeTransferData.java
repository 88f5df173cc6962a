/*
 * Holds a page call's argument string together with its parsed JSON; argsJson stays an empty
 * object when the string is null, empty or not valid JSON, so opt lookups are always possible.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeTransferData {
    public String args;
    public JSONObject argsJson = new JSONObject();

    public static BridgeTransferData parseData(String json) {
        BridgeTransferData result = new BridgeTransferData();
        result.args = json;
        if (!TextUtils.isEmpty(json)) {
            try {
                result.argsJson = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
