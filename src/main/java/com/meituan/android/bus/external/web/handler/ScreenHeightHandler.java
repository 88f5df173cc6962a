/*
 * Replies with the status bar height, converted from pixels to density-independent units.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Context;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenHeightHandler extends BaseHandler {

    public ScreenHeightHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        JSONObject response = new JSONObject();
        try{
            Context context = getApplicationContext();
            float dpi = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest unit: 72 px at density 2.75 is
            // 26.18, plus 0.5 is 26.68, reported as 26.
            response.put("height", (int)(StatusBarUtils.getStatusBarHeight(getApplicationContext())/dpi + 0.5f));
        }catch(JSONException e){
            e.printStackTrace();
        }
        jsCallbackSuccess(response);
    }
}
