/*
 * Converts dp to pixels by passing the work to BitmapUtil.dpToPx.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return BitmapUtil.dpToPx(context, dp);
    }
}
