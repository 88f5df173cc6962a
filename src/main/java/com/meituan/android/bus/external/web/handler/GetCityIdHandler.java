/*
 * Replies with the city id saved under key "ci" in the private "web_info" preferences, along with
 * a fixed type string.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Context;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONObject;

public class GetCityIdHandler extends BaseHandler {

    public GetCityIdHandler(ISuperWebHost superWebHost){
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        // An id that was never saved gives an empty string, so the page receives an empty cityId
        // instead of an error; context is the field inherited from BaseHandler.
        String cityId = context.getSharedPreferences("web_info", Context.MODE_PRIVATE).getString("ci", "");

        JSONObject object = new JSONObject();
        try {
            object.put("cityId", cityId);
            object.put("type", "mt");
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsCallbackSuccess(object);
    }
}
