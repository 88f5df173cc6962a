/*
 * Static helpers for the status bar, which share no state. They set whether the page's content
 * reserves room under the bar, set the bar's color on API 21 and above, read its height, and
 * switch dark icons on API 23 and above.
 */
package com.meituan.android.bus.external.web.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、图标深浅、高度，以及页面内容是否让出状态栏
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * @param fitSystemWindows true: 内容在状态栏下方；false: 内容延伸到（透明）状态栏下
     */
    public static void setFullScreen(Activity activity, boolean fitSystemWindows) {
        // Only the direct ViewGroup children of the content root are changed. clipToPadding
        // follows the same value, so when content does not fit system windows it can also draw
        // into the padding area.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(fitSystemWindows);
                ((ViewGroup) child).setClipToPadding(fitSystemWindows);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor has an effect only when the translucent flag is cleared and the
            // draw-system-bar-backgrounds flag is set. A null activity or an older API level does
            // nothing.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // The height is read from the framework's status_bar_height dimension by name. An
        // identifier of 0 means it was not found, and then 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * @param light true: 浅色状态栏配深色图标
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared; all other system UI visibility
            // flags are written back unchanged.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
