/*
 * Copies a hierarchical URI into a Bundle: first the full URI string under the key "_k_k_o_u_",
 * then each query parameter, with name and value passed through Uri.decode.
 */
package com.meituan.android.bus.external.web.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 对于同名参数（如同时定义两个url），仅取第一个连接
 */
public final class UriParamsParser {

    /**
     * 冲向uri中把参数全部取出来~to bundle
     *
     * @param data   where query from
     * @param output to bundle
     */
    public static void parseQuery(Uri data, Bundle output) {
        // A null or opaque URI, such as mailto:x, leaves the bundle untouched; an empty query
        // stores only the full URI.
        if (data == null || data.isOpaque()) {
            return;
        }
        String key = "_k_k_o_u_";
        String value = data.toString();
        output.putString(key, value);
        String query = data.getEncodedQuery();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Walks the raw query one '&'-separated pair at a time. "a=1&b&=x&a=2" gives a="1" and
        // b="", skips "=x" because its name is empty, and ignores the second a.
        int pos = 0;
        final int length = query.length();
        do {
            int amp = query.indexOf('&', pos);
            int next = amp;
            if (next == -1) {
                next = length;
            }
            // An '=' after the next '&' belongs to a later pair, so this pair gets no value.
            int eq = query.indexOf('=', pos);
            if (eq > next || eq == -1) {
                eq = next;
            }
            if (eq > pos) {
                String paramName = query.substring(pos, eq);
                String paramValue = eq < next ?
                        query.substring(eq + 1, next) : "";
                // Actually assign values
                String decodedParamName = Uri.decode(paramName);
                // Keys already in the bundle, including ones the caller put there, are never
                // overwritten.
                if (!output.containsKey(decodedParamName)) {
                    String decodedParamValue = Uri.decode(paramValue);
                    output.putString(decodedParamName, decodedParamValue);
                }
            }
            if (amp == -1) {
                break;
            }
            pos = next + 1;
        } while (true);
    }

}
