/*
 * Gives each install a stable identifier: a random UUID with its dashes removed (32 hex
 * characters), saved under deviceId in private preferences.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：首次使用时生成，保存在 web_info 中，之后不变
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String deviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("web_info", Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply saves to disk asynchronously, but later reads in this process already see the
            // value.
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
