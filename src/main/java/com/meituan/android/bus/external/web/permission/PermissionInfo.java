/*
 * Value object for one permission outcome. showPermission carries
 * shouldShowRequestPermissionRationale, or true for permissions that were already granted.
 */
package com.meituan.android.bus.external.web.permission;

public class PermissionInfo {

    public String name;
    public boolean granted;
    public boolean showPermission;

    public PermissionInfo(String name, boolean granted, boolean showPermission) {
        this.name = name;
        this.granted = granted;
        this.showPermission = showPermission;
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
