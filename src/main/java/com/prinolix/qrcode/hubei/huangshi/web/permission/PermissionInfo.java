/*
 * Result for one permission: its name, whether it is granted, and the rationale flag stored as
 * showPermission, which toString prints as shouldShowRequestPermissionRationale.
 */
package com.prinolix.qrcode.hubei.huangshi.web.permission;

public class PermissionInfo {

    public String name;
    public boolean granted;
    //如果为true，表示：已拒绝权限申请、但还没有选择不再提示（如果是申请多个权限，只拒绝了某一个，一定会被该值取到）
    //如果为false，表示：申请了权限、还没进行用户选择（同意允许或拒绝）；也有可能，用户已勾选不再提示 并拒绝
    public boolean showPermission;

    /**
     * PermissionApply passes true for the third argument when a permission is already granted and
     * no request is made.
     */
    public PermissionInfo(String name, boolean granted, boolean showShowPermission) {
        this.name = name;
        this.granted = granted;
        this.showPermission = showShowPermission;
    }

    @Override
    public String toString() {
        return "PermissionInfo{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + showPermission +
                '}';
    }
}
