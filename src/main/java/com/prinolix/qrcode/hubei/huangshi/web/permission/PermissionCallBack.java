/*
 * Receives one PermissionInfo for each permission a request reports on.
 */
package com.prinolix.qrcode.hubei.huangshi.web.permission;

import java.util.List;

/**
 * 申请运行时权限结果回调接口
 */
public interface PermissionCallBack {
    void onRequestPermissionsResult(List<PermissionInfo> results);
}
