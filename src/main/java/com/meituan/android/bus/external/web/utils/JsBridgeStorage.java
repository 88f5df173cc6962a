/*
 * Key-value store for the JS bridge, backed by a static in-memory map and the "jsbridge_storage"
 * preferences file. get checks memory first, then the file, and returns "" when neither has the
 * key. put first deletes the key from both, then stores it according to durationType.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * jsbridge storage
 */

public final class JsBridgeStorage {

    protected static final HashMap<String, String> cache = new HashMap<>();         //内存存储

    public static String get(Context context, String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }
        return "";
    }

    
    /**
     * durationType 2 only deletes. 1 writes to the file and, by falling through, to memory too.
     * Any other value keeps the entry in memory only, so it is lost when the process ends.
     */
    public static void put(Context context, String key, String value, int durationType) {
        remove(context, key);
        switch (durationType) {
            case 2:
                // not stored
                break;
            case 1:            //永久有效，单独保存
                if (context != null) {
                    SharedPreferences sp = context.getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE);
                    sp.edit().putString(key, value).apply();
                }
            default:
                cache.put(key, value);
                break;
        }
    }

    
    public static void remove(Context context, String key) {
        cache.remove(key);
        SharedPrefsUtil.remove(context, key);
    }
}
