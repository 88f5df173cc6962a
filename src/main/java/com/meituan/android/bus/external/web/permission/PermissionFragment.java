/*
 * Receives the system's permission-request result on behalf of PermissionApply, which sets the
 * callback, queue and requested flag on this fragment. onCreate sends any queued names once, and
 * onRequestPermissionsResult turns the parallel result arrays into PermissionInfo objects for the
 * callback.
 */
package com.meituan.android.bus.external.web.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A blank headless fragment serves as a callback to receive permission application results
 */
public final class PermissionFragment extends Fragment {

    /**
     * Set by PermissionApply on every applyPermission call; the latest value receives the result.
     */
    PermissionCallBack callBack;

    /**
     * Names queued while the fragment was not yet attached.
     */
    List<String> pendingPermissions = new ArrayList<>();

    /**
     * Guards against sending the same request from both PermissionApply and onCreate.
     */
    boolean requested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only for the queued path; a request already sent while attached leaves requested
        // true and is skipped here.
        if (!requested && !pendingPermissions.isEmpty()) {
            requested = true;
            requestPermissions(pendingPermissions.toArray(new String[0]), PermissionApply.REQ_CODE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionApply.REQ_CODE) {
            return;
        }
        // Rationale flags are read right after the dialog, one per returned permission, in the
        // same order.
        boolean[] permissionRationales = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            permissionRationales[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        if (callBack != null) {
            // The queue is emptied only here, so the next applyPermission starts from a clean
            // list.
            pendingPermissions.clear();
            List<PermissionInfo> permissionInfoList = new ArrayList<>();
            for (int i = 0, len = permissions.length; i < len; i++) {
                PermissionInfo permissionInfo = new PermissionInfo(permissions[i],
                        grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        permissionRationales[i]);
                permissionInfoList.add(permissionInfo);
            }
            callBack.onRequestPermissionsResult(permissionInfoList);
        }
    }
}
