/*
 * Checks or requests Android runtime permissions for a page. exec maps the type argument
 * ("location", "contact" or "storage") to one or two manifest permissions. With readonly true it
 * asks PermissionApply.checkPermissions whether any of them is denied. Otherwise it requests them
 * through PermissionApply.applyPermission and replies from its callback. Success carries no data,
 * and any denial gives "permission not granted".
 */
package com.prinolix.qrcode.hubei.huangshi.web.handler;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hubei.huangshi.web.permission.PermissionApply;
import com.prinolix.qrcode.hubei.huangshi.web.permission.PermissionCallBack;
import com.prinolix.qrcode.hubei.huangshi.web.permission.PermissionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestPermissionJsHandler extends BaseHandler {

    public RequestPermissionJsHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {

        try {
            if (!getSuperWebHost().isActivated()) {
                jsCallbackError("not alive");
                return;
            }
            JSONObject argsJson = bridgeTransferData.argsJson;
            // A missing type yields null, and switching on a null string throws; the outer catch
            // then reports the exception's message.
            String type = argsJson.optString("type", null);
            ArrayList<String> permissions = new ArrayList<>();
            // Defaults to false, so the permissions are requested unless the page asks only to
            // check them.
            boolean onlyCheck = argsJson.optBoolean("readonly", false);
            switch (type) {
                case "location":
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case "contact":
                    permissions.add(Manifest.permission.READ_CONTACTS);
                    break;
                case "storage":
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                default:
                    jsCallbackError("not support type: " + type);
                    return;
            }

            if (onlyCheck) {
                Map<String, List<String>> resultMap = PermissionApply.checkPermissions(getApplicationContext(), permissions);
                // A null or empty denied list means all of them are granted; for storage, both
                // read and write must be granted.
                List<String> denied=resultMap.get("KEY_PERMISSION_DENIED");
                if(denied==null||denied.isEmpty()){
                    jsCallbackSuccess(null);
                }else{
                    jsCallbackError("permission not granted");
                }
            } else {
                // The host activity must be a FragmentActivity; a failed cast is caught below and
                // reported as an error.
                PermissionApply.applyPermission((FragmentActivity) getSuperWebHost().getActivity(), permissions, new PermissionCallBack() {
                    @Override
                    public void onRequestPermissionsResult(List<PermissionInfo> permissionList) {
                        boolean hasDenied = false;
                        // One denied permission is enough to fail, and an empty result list counts
                        // as granted.
                        for (PermissionInfo permissionInfo : permissionList) {
                            if (!permissionInfo.granted) {
                                hasDenied = true;
                                break;
                            }
                        }
                        if (hasDenied) {
                            jsCallbackError("permission not granted");
                        } else {
                            jsCallbackSuccess(null);
                        }
                    }
                });
            }

        } catch (Throwable e) {
            jsCallbackError(e.getMessage());
        }
    }

}
