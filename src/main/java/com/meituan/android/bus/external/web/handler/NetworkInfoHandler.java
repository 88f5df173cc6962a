/*
 * Replies with the active network's type and subtype codes from ConnectivityManager. When there is
 * no connectivity service or no active network, the page still gets a success reply with an empty
 * object, so a missing "type" means no active network was found.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONObject;

public class NetworkInfoHandler extends BaseHandler {

    public NetworkInfoHandler(ISuperWebHost superWebHost){
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        JSONObject object = new JSONObject();
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null) {
                    // These are the platform's integer constants, such as
                    // ConnectivityManager.TYPE_WIFI for Wi-Fi, not names.
                    object.put("type", netInfo.getType());
                    object.put("subType", netInfo.getSubtype());
                }
            }
        } catch (Exception e) {
        }
        jsCallbackSuccess(object);
    }
}
