/*
 * Headless fragment that issues the runtime permission request and turns the system's answer into
 * PermissionInfo results for the stored callback. apply() requests at once when the fragment is
 * attached, or queues the permissions until onCreate issues the request. The answer arrives in
 * onRequestPermissionsResult, which adds each permission's rationale flag before reporting.
 */
package com.prinolix.qrcode.hubei.huangshi.web.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class PermissionFragment extends Fragment {

    private PermissionCallBack permissionCallBack;

    /**
     * Permissions queued by apply() before the fragment was attached; calls made before onCreate
     * append to this list, and the last call's callback is the one kept.
     */
    private List<String> waitApplyPermissions = new ArrayList<>();
    private boolean isApply = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the queued permissions only if apply() has not already issued a request;
        // isApply keeps the same permissions from being requested twice.
        if (!isApply && !waitApplyPermissions.isEmpty()) {
            isApply = true;
            requestPermissions(waitApplyPermissions.toArray(new String[0]), PermissionApply.REQ_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionApply.REQ_CODE) {
            return;
        }
        boolean[] showRequestPermissionRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            showRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        onRequestPermissionsResult(permissions, grantResults, showRequestPermissionRationale);
    }

    void onRequestPermissionsResult(@NonNull String[] permissions,
                                    @NonNull int[] grantResults, @NonNull boolean[] shouldShowRequestPermissionRationales) {
        if (permissionCallBack == null) {
            return;
        }
        // The queue is cleared only once a callback exists; results that arrive without a callback
        // are dropped.
        waitApplyPermissions.clear();
        List<PermissionInfo> permissionResults = new ArrayList<>();
        for (int i = 0, len = permissions.length; i < len; i++) {
            // grantResults and the rationale flags are read at the same index as permissions, so
            // the three arrays must have equal length.
            boolean isGranted = grantResults[i] == PERMISSION_GRANTED;
            permissionResults.add(new PermissionInfo(permissions[i], isGranted, shouldShowRequestPermissionRationales[i]));
        }
        permissionCallBack.onRequestPermissionsResult(permissionResults);
    }




    public void apply(List<String> unGrantPermissions, PermissionCallBack permissionCallBack) {
        this.permissionCallBack = permissionCallBack;
        if (isAdded() && getContext() != null) {
            isApply = true;
            requestPermissions(unGrantPermissions.toArray(new String[0]), PermissionApply.REQ_CODE);
        } else {
            isApply = false;
            waitApplyPermissions.addAll(unGrantPermissions);
        }
    }
}
