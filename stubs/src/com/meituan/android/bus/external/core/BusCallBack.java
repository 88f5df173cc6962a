// Stand-in for com.meituan.android.bus.external.core.BusCallBack (Meituan bus SDK core): the cashier's answer.
package com.meituan.android.bus.external.core;

import org.json.JSONObject;

public interface BusCallBack {
    void onResult(JSONObject result);
}
