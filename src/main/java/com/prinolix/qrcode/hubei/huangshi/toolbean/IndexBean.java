/*
 * Holds one function tile: a name and an int icon fixed at construction, plus a visibility flag
 * that stays mutable so the tile can be hidden or shown later through setShow.
 */
package com.prinolix.qrcode.hubei.huangshi.toolbean;

/**
 * 功能格子：名称、图标、是否显示
 */
public class IndexBean {
    private final String name;
    private final int icon;
    private boolean show;

    public IndexBean(String name, int icon) {
        // The two-argument form makes the tile visible by default.
        this(name, icon, true);
    }

    public IndexBean(String name, int icon, boolean show) {
        this.name = name;
        this.icon = icon;
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
