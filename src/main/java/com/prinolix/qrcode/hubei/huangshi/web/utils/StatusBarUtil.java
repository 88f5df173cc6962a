/*
 * Static status bar helpers: colour, light or dark icons and height delegate to the container
 * library's StatusBarUtils, while setTranslucent sets the window flags itself before telling the
 * root view not to fit system windows.
 */
package com.prinolix.qrcode.hubei.huangshi.web.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.android.bus.external.web.utils.StatusBarUtils;

/**
 * 状态栏颜色、透明与图标深浅（同 Meituan 容器的 StatusBarUtils，另有透明状态栏）
 */
public final class StatusBarUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private StatusBarUtil() {
    }

    /**
     * 内容布局是否给状态栏留出空间
     */
    public static void setRootView(Activity activity, boolean fitSystemWindows) {
        StatusBarUtils.setFullScreen(activity, fitSystemWindows);
    }

    /**
     * 内容延伸到透明状态栏下方
     */
    public static void setTranslucent(Activity activity) {
        // Window.setStatusBarColor exists from API 21, so older systems are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // Content is laid out under the status bar, and LAYOUT_STABLE keeps the insets it sees
        // from changing as bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The window must draw the system bar backgrounds for the transparent colour to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // false keeps the content from being pushed below the now transparent bar.
        setRootView(activity, false);
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        StatusBarUtils.setStatusBarColor(activity, color);
    }

    /**
     * 深色状态栏：浅色图标
     */
    public static void setDarkMode(Activity activity) {
        StatusBarUtils.setStatusBarLightMode(activity, false);
    }

    /**
     * 浅色状态栏：深色图标
     */
    public static void setLightMode(Activity activity) {
        StatusBarUtils.setStatusBarLightMode(activity, true);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
