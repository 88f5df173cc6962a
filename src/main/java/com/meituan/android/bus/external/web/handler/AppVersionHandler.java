/*
 * Replies to the page with the app's version name and a fixed SDK version string. The version name
 * is read from the package manager once and then kept in a static field shared by all instances.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.pm.PackageInfo;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONObject;

public class AppVersionHandler extends BaseHandler{

    /**
     * Null until the first successful lookup, then reused for the life of the process.
     */
    private static String cachedVersion;

    public AppVersionHandler(ISuperWebHost superWebHost){
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        JSONObject object = new JSONObject();
        // If the package lookup throws, nothing is put and the page still gets a success reply
        // with an empty object.
        try {
            //versionName
            if(cachedVersion == null){
                PackageInfo info = getApplicationContext().getPackageManager().
                        getPackageInfo(getApplicationContext().getPackageName(),0);
                cachedVersion = info.versionName;
            }
            object.put("version",cachedVersion);
            object.put("sdkVersion", "2.0.6");
        } catch (Exception e) {

        }
        jsCallbackSuccess(object);
    }
}
