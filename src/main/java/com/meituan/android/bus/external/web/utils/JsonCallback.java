/*
 * Single-method callback that receives a JSON object result.
 */
package com.meituan.android.bus.external.web.utils;

import org.json.JSONObject;

/**
 * json回调
 */
public interface JsonCallback {
    void onResult(JSONObject jsonObj);
}
