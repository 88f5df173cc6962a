/*
 * Checks runtime permissions and requests the missing ones through a headless PermissionFragment,
 * reporting results to a PermissionCallBack. checkPermissions splits a list into denied and
 * granted lists under two fixed keys. applyPermission either answers at once when nothing is
 * denied, or hands only the denied permissions to the fragment, which is found by tag or added to
 * the activity. Because the fragment calls requestPermissions, the system's answer comes back to
 * it and is matched by REQ_CODE.
 */
package com.prinolix.qrcode.hubei.huangshi.web.permission;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * 申请运行时权限
 */
public final class PermissionApply {

    public static final String KEY_PERMISSION_DENIED = "KEY_PERMISSION_DENIED";
    public static final String KEY_PERMISSION_GRANTED = "KEY_PERMISSION_GRANTED";

    public static void applyPermission(FragmentActivity activity, List<String> permissions, PermissionCallBack permissionCallBack) {
        Map<String, List<String>> permissionApplyResult = checkPermissions(activity, permissions);
        // 申请未授予的权限
        List<String> unGrantPermissions = permissionApplyResult.get(KEY_PERMISSION_DENIED);
        // When nothing is denied, the callback runs synchronously with every permission marked
        // granted and showPermission set to true; an empty input list yields an empty result list.
        // Maps built here always hold both keys, so these null checks do not trigger for them.
        if (unGrantPermissions == null || unGrantPermissions.isEmpty()) {
            List<String> grantPermissions = permissionApplyResult.get(KEY_PERMISSION_GRANTED);
            if (grantPermissions != null) {
                List<PermissionInfo> permissionInfos = new ArrayList<>();
                for (String permission : grantPermissions) {
                    permissionInfos.add(new PermissionInfo(permission, true, true));
                }
                permissionCallBack.onRequestPermissionsResult(permissionInfos);
            }
        } else {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The callback then receives results for the denied permissions only, not for the ones
            // already granted.
            getPermissionsFragment(fragmentManager).apply(permissionApplyResult.get(KEY_PERMISSION_DENIED), permissionCallBack);
        }
    }

    /**
     * Request code shared with PermissionFragment, which ignores results that carry any other
     * code.
     */
    static final int REQ_CODE = 1010;

    private PermissionApply() {
    }

    private static PermissionFragment getPermissionsFragment(final FragmentManager fragmentManager) {
        PermissionFragment permissionFragment = findPermissionsFragment(fragmentManager);
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            // The fragment is not added until this transaction executes, so an apply() right after
            // this call queues the permissions for onCreate; commitAllowingStateLoss also lets the
            // commit go through after the activity has saved its state.
            fragmentManager
                    .beginTransaction()
                    .add(permissionFragment, "PermissionFragment")
                    .commitAllowingStateLoss();
        }
        return permissionFragment;
    }

    private static PermissionFragment findPermissionsFragment(FragmentManager fragmentManager) {
        return (PermissionFragment) fragmentManager.findFragmentByTag("PermissionFragment");
    }


    /**
     * Each permission goes into the denied or the granted list according to checkSelfPermission;
     * duplicates stay in their list.
     */
    public static Map<String, List<String>> checkPermissions(Context context, List<String> permissions) {
        Map<String, List<String>> map = new HashMap<>();
        List<String> unGrantPermissionList = new ArrayList<>();
        List<String> grantPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            int granted = ContextCompat.checkSelfPermission(context, permission);
            if (granted == PERMISSION_DENIED) {
                unGrantPermissionList.add(permission);
            } else if (granted == PERMISSION_GRANTED) {
                grantPermissionList.add(permission);
            }
        }
        map.put(KEY_PERMISSION_DENIED, unGrantPermissionList);
        map.put(KEY_PERMISSION_GRANTED, grantPermissionList);
        return map;
    }

    /**
     * True when no permission is denied, including for an empty list.
     */
    public static boolean checkPermissionsAllGranted(Context context, List<String> permissions) {
        Map<String, List<String>> map = checkPermissions(context, permissions);
        List<String> permissionDenied = map.get(KEY_PERMISSION_DENIED);
        return permissionDenied == null || permissionDenied.isEmpty();
    }

    public static boolean checkPermission(Context context, String permission) {
        Map<String, List<String>> map = checkPermissions(context, Collections.singletonList(permission));
        List<String> permissionDenied = map.get(KEY_PERMISSION_DENIED);
        return permissionDenied == null || permissionDenied.isEmpty();
    }
}
