/*
 * Callback contract: one success branch receiving JSON data, one failure branch.
 */
package com.prinolix.qrcode.hubei.huangshi.web.utils;

import org.json.JSONObject;

public interface CallBack {

    void onSuccess(JSONObject data);

    void onFail();
}
