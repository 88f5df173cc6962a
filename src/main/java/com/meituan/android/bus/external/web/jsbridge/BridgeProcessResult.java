/*
 * Carries the outcome of a bridge call and turns it into the JSON text sent back to the page.
 */
package com.meituan.android.bus.external.web.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回传给页面的处理结果：{status, code, message, retain, data}；新建的结果为成功
 */
public class BridgeProcessResult {
    public String status = "success";
    public int code = 0;
    public String message = "";
    /**
     * The page script reads this flag; when it is true, the page keeps the callback so the same
     * call can be answered more than once.
     */
    public boolean retain;
    public JSONObject data;

    public static BridgeProcessResult getSuccessBean() {
        return new BridgeProcessResult();
    }

    public static BridgeProcessResult getErrorBean() {
        BridgeProcessResult result = new BridgeProcessResult();
        result.status = "fail";
        result.code = -1;
        return result;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("code", code);
            json.put("message", message);
            json.put("retain", retain);
            // When data is null, put drops the key, so the JSON then has no data field at all.
            json.put("data", data);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
