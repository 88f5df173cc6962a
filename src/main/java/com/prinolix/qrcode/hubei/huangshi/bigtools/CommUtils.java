/*
 * Small helpers for converting dp to pixels, checking for empty lists and setting text safely when
 * the value is null.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import android.content.res.Resources;
import android.widget.TextView;

import java.util.List;

public class CommUtils {

    public static int dip2px(int dp) {
        // Uses the system density and rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isListNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void setTextValues(TextView textView, String value) {
        textView.setText(value == null ? "" : value);
    }
}
