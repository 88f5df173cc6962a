/*
 * Shows short or long toasts from a string or a string resource id. Each toast is created with
 * empty text and then given the message through setText. Any exception while building or showing
 * it is swallowed, so callers never see a failure.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        try {
            Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setText(message);
            toast.show();
        } catch (Exception e) {
            //do nothing
        }
    }

    public static void showLongToast(Context context, String message) {
        try {
            Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            toast.setText(message);
            toast.show();
        } catch (Exception e) {
            //do nothing
        }
    }

    public static void showToast(Context context, int messageResId) {
        try {
            Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setText(messageResId);
            toast.show();
        } catch (Exception e) {
            //ignore it;
        }
    }
}
