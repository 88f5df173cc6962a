/*
 * Bridge handler that checks or requests Android runtime permissions for one of three named
 * groups. "location" maps to fine location, "contact" to reading contacts, and "storage" to
 * reading and writing external storage. With readonly true, it only reports whether any permission
 * in the group is denied. Otherwise it asks PermissionApply to request the group on the host
 * activity and answers from that callback. Any throwable, including one from a null type, becomes
 * an error callback carrying the exception message.
 */
package com.meituan.android.bus.external.web.handler;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.permission.PermissionApply;
import com.meituan.android.bus.external.web.permission.PermissionCallBack;
import com.meituan.android.bus.external.web.permission.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName: PermissionHandler
 * @Description: 用于检查或申请权限的接口
 */

public class PermissionHandler extends BaseHandler {

    public PermissionHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData data) {
        try {
            // A null host throws here, and the catch block turns that into an error callback.
            if (!getSuperWebHost().isActivated()) {
                jsCallbackError("not alive");
                return;
            }

            JSONObject jsonObject = data.argsJson;
            // With no type, the null fallback makes the switch below throw, which also ends in the
            // catch block.
            String type = jsonObject.optString("type", null);
            // Defaults to false, so a request is made unless the script asks only to check.
            boolean isCheckOnly = jsonObject.optBoolean("readonly", false);
            ArrayList<String> permissions = new ArrayList<>();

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

            if (isCheckOnly) {
                // Only the "KEY_PERMISSION_DENIED" list of the returned map is read, and success
                // means it is absent or empty; for storage, both read and write must therefore be
                // granted.
                List<String> denied = PermissionApply.checkPermissions(getApplicationContext(), permissions)
                        .get("KEY_PERMISSION_DENIED");
                if (denied == null || denied.isEmpty()) {
                    jsCallbackSuccess(null);
                    return;
                }
                jsCallbackError("permission not granted");
                return;
            } else {
                // The cast requires the host activity to be a FragmentActivity; any other activity
                // raises a ClassCastException that becomes an error callback.
                PermissionApply.applyPermission((FragmentActivity) getSuperWebHost().getActivity(), permissions, new PermissionCallBack() {
                    @Override
                    public void onRequestPermissionsResult(List<PermissionInfo> permissionResult) {
                        // Success needs every returned entry to be granted, so an empty result
                        // list also counts as success.
                        boolean success = true;
                        for (PermissionInfo permissionInfo : permissionResult) {
                            if (!permissionInfo.granted) {
                                success = false;
                                break;
                            }
                        }
                        if (success) {
                            jsCallbackSuccess(null);
                            return;
                        }
                        jsCallbackError("permission not granted");
                    }
                });
            }

        } catch (Throwable e) {
            jsCallbackError(e.getMessage());
        }
    }

}
