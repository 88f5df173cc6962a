/*
 * Deletes one key from the "jsbridge_storage" preferences file shared with JsBridgeStorage. apply
 * writes asynchronously, and a null context does nothing.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences util
 */
public final class SharedPrefsUtil {

    public static void remove(Context context, String key) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE);
            sp.edit().remove(key).apply();
        }
    }
}
