/*
 * Carries one bridge message: the raw argument string and, when it parses, its JSON object form.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeTransferData {

    public String args;
    public JSONObject argsJson;

    public static BridgeTransferData parseData(String arg) {
        BridgeTransferData data = new BridgeTransferData();
        data.args = arg;

        // argsJson stays null for empty input or text that is not a JSON object; the parse error
        // is only printed.
        if (!TextUtils.isEmpty(arg)) {
            try {
                data.argsJson = new JSONObject(arg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data;
    }

}
