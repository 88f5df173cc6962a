/*
 * Tells the page whether a package with the given name is on the device, answering installed as 1
 * or 0. It scans the full installed-package list from the package manager and stops at the first
 * exact name match.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IsPackageInstalledHandler extends BaseHandler {

    public IsPackageInstalledHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        // A missing "package" argument gives an empty string, not null, so the equals call below
        // does not throw.
        String packageName = data.argsJson.optString("package");
        JSONObject responseJson = new JSONObject();
        PackageManager packageManager = getApplicationContext().getPackageManager();

        boolean isInstalled = false;

        // Flag 0 asks for basic package info; only the package names are compared.
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        if(list != null){
            for(int i = 0;i < list.size();i++){
                if(packageName.equals(list.get(i).packageName)){
                    isInstalled = true;
                    break;
                }
            }
        }
        try{
            // The page receives the number 1 or 0 rather than a JSON boolean.
            responseJson.put("installed",isInstalled?1:0);
        }catch(JSONException e){}
        jsCallbackSuccess(responseJson);
    }
}
