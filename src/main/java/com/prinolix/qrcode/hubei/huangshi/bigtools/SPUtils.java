/*
 * Reads and writes single booleans in the private preference file app_config, kept apart from the
 * login and param files. Reads return defValue when the key was never saved.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import android.content.Context;

public class SPUtils {
    private static final String FILE_NAME = "app_config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a getBoolean
        // right after sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
