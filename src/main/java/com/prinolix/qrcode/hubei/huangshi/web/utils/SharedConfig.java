/*
 * Stores string pairs in one private SharedPreferences file shared by every method here. A null
 * context turns each write into a no-op and each read into an empty string, so callers need no
 * null check.
 */
package com.prinolix.qrcode.hubei.huangshi.web.utils;

import android.content.Context;

public final class SharedConfig {

    private SharedConfig() {
    }

    private static final String KEY_SHARED_NAME = "jsbridge_storage";

    public static void putSharedValue(Context context, String key, String value) {
        if (context != null) {
            context.getSharedPreferences(KEY_SHARED_NAME, Context.MODE_PRIVATE)
                    .edit().putString(key, value).apply();
        }
    }

    public static String getSharedValue(Context context, String key) {
        if (context != null) {
            // A missing key also yields "", so a stored empty string and an absent key read the
            // same.
            return context.getSharedPreferences(KEY_SHARED_NAME, Context.MODE_PRIVATE).getString(key, "");
        }
        return "";
    }

    public static void removeSharedValue(Context context, String key) {
        if (context != null) {
            context.getSharedPreferences(KEY_SHARED_NAME, Context.MODE_PRIVATE)
                    .edit().remove(key).apply();
        }
    }

    public static void clearSharedValue(Context context) {
        if (context != null) {
            context.getSharedPreferences(KEY_SHARED_NAME, Context.MODE_PRIVATE)
                    .edit().clear().apply();
        }
    }
}
