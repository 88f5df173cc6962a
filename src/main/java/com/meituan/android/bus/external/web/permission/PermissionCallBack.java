package com.meituan.android.bus.external.web.permission;

import java.util.List;

/**
 * Receives one PermissionInfo per requested permission name.
 */
public interface PermissionCallBack {
    /**
     * callback
     *
     * @param permissionInfoList permission info list
     */
    void onRequestPermissionsResult(List<PermissionInfo> permissionInfoList);
}
