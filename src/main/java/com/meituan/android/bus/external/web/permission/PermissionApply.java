/*
 * Checks Android runtime permissions and requests the denied ones through a headless
 * PermissionFragment. applyPermission uses checkPermissions to split the names into denied and
 * granted lists. If none are denied, it calls the callback at once. Otherwise it finds or adds the
 * tagged fragment and hands it the callback. The fragment then requests the permissions
 * immediately if it is attached, or queues them for its onCreate. Results come back to the same
 * callback under REQ_CODE.
 */
package com.meituan.android.bus.external.web.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionApply {

    /**
     * Map keys used by checkPermissions for the list of permissions whose check returned
     * PERMISSION_DENIED.
     */
    public static final String KEY_PERMISSION_DENIED = "KEY_PERMISSION_DENIED";
    /**
     * Map key for the list of permissions whose check returned PERMISSION_GRANTED.
     */
    public static final String KEY_PERMISSION_GRANTED = "KEY_PERMISSION_GRANTED";

    /**
     * Request code shared with PermissionFragment, which ignores permission results that carry any
     * other code.
     */
    static final int REQ_CODE = 1010;

    private PermissionApply() {

    }

    /**
     * Retrieve permission
     *
     * @param activity activity
     * @param names    permission names
     * @param callBack callback
     */
    public static void applyPermission(FragmentActivity activity, List<String> names, PermissionCallBack callBack) {
        // Both keys are always present in this map, so the lists read below are non-null.
        Map<String, List<String>> result = checkPermissions(activity, names);
        List<String> deniedPermissions = result.get(KEY_PERMISSION_DENIED);
        // An empty names list also takes this branch: the denied list is empty, so the callback
        // gets an empty list synchronously.
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            List<String> grantedPermissions = result.get(KEY_PERMISSION_GRANTED);
            if (grantedPermissions != null) {
                List<PermissionInfo> infoList = new ArrayList<>();
                for (String permission : grantedPermissions) {
                    // The rationale flag is set to true for permissions that are already granted;
                    // no system query is made on this path.
                    PermissionInfo permissionInfo = new PermissionInfo(permission, true, true);
                    infoList.add(permissionInfo);
                }
                callBack.onRequestPermissionsResult(infoList);
            }
        } else {
            // The fragment is reused if one with the tag already exists, so a second call replaces
            // the callback stored by an earlier one.
            PermissionFragment permissionFragment = getPermissionsFragment(activity.getSupportFragmentManager());
            List<String> deniedList = result.get(KEY_PERMISSION_DENIED);
            permissionFragment.callBack = callBack;
            // A fragment added just now is not attached yet, because the add transaction runs
            // asynchronously. In that case its names are queued and requested from its onCreate.
            if (!permissionFragment.isAdded() || permissionFragment.getContext() == null) {
                permissionFragment.requested = false;
                // Names are appended to anything still queued; the fragment clears the queue only
                // when a result reaches a non-null callback.
                permissionFragment.pendingPermissions.addAll(deniedList);
            } else {
                permissionFragment.requested = true;
                // An attached fragment requests right away; requested is set so its onCreate does
                // not send the same request again.
                permissionFragment.requestPermissions(deniedList.toArray(new String[0]), REQ_CODE);
            }
        }
    }

    /**
     * Determine whether a permission is granted
     *
     * @param context    context
     * @param permission permission name
     * @return permission state
     */
    public static boolean checkPermission(Context context, String permission) {
        // Reuses the bulk check with a one-element list; true means the permission was not
        // reported as denied.
        Map<String, List<String>> result = checkPermissions(context, Collections.singletonList(permission));
        List<String> deniedPermissionList = result.get(KEY_PERMISSION_DENIED);
        return deniedPermissionList == null || deniedPermissionList.isEmpty();
    }

    /**
     * Permission statuses are assigned to two lists
     *
     * @param context context
     * @param names   names
     * @return permission states
     */
    public static Map<String, List<String>> checkPermissions(Context context, List<String> names) {
        Map<String, List<String>> result = new HashMap<>();
        List<String> deniedPermissions = new ArrayList<>();
        List<String> grantedPermissions = new ArrayList<>();
        // Output order follows the input order; a check result that is neither granted nor denied
        // lands in neither list.
        for (String permission : names) {
            int grantResult = ContextCompat.checkSelfPermission(context, permission);
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            } else if (grantResult == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            }
        }
        result.put(KEY_PERMISSION_DENIED, deniedPermissions);
        result.put(KEY_PERMISSION_GRANTED, grantedPermissions);
        return result;
    }

    /**
     * Determine whether the permission is granted
     *
     * @param context  context
     * @param names    permission names
     * @return true/false
     */
    public static boolean checkPermissionsAllGranted(Context context, List<String> names) {
        // True when no name is denied, so an empty names list also yields true.
        Map<String, List<String>> result = checkPermissions(context, names);
        List<String> deniedPermissionList = result.get(KEY_PERMISSION_DENIED);
        return deniedPermissionList == null || deniedPermissionList.isEmpty();
    }

    /**
     * Gets the Fragment that holds the callback
     *
     * @param fragmentManager fm
     * @return callback holder
     */
    private static PermissionFragment getPermissionsFragment(FragmentManager fragmentManager) {
        // The tag used for lookup must match the tag used when adding, otherwise each call would
        // add a new fragment.
        PermissionFragment fragment = findPermissionsFragment(fragmentManager);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitAllowingStateLoss lets the add go through even after the activity state is
            // saved; the fragment attaches later, when the transaction runs.
            fragmentManager.beginTransaction().add(fragment, "PermissionFragment").commitAllowingStateLoss();
        }
        return fragment;
    }

    private static PermissionFragment findPermissionsFragment(FragmentManager fragmentManager) {
        return (PermissionFragment) fragmentManager.findFragmentByTag("PermissionFragment");
    }
}
