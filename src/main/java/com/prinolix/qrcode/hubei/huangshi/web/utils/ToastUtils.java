/*
 * Shows short or long toasts. Every failure from creating or showing a toast is swallowed, so
 * calling from a thread without a Looper shows nothing instead of crashing.
 */
package com.prinolix.qrcode.hubei.huangshi.web.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, int toastMsg) {
        try {
            // The toast is built with empty text and then given the message, so both overloads
            // share one construction path.
            Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            // This overload takes a string resource id, not a number to display.
            toast.setText(toastMsg);
            toast.show();
        } catch (Exception e) {
        }
    }

    public static void showToast(Context context, String toastMsg) {
        try {
            Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setText(toastMsg);
            toast.show();
        } catch (Exception e) {
        }
    }

    public static void showLongToast(Context context, String toastMsg) {
        try {
            Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            toast.setText(toastMsg);
            toast.show();
        } catch (Exception e) {
        }
    }

}
