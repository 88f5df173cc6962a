/*
 * Keeps the city parameter JSON as one string in the private file param. getParamInfos returns an
 * empty string until setParamInfos has stored something, and callers must handle that before
 * parsing.
 */
package com.prinolix.qrcode.hubei.huangshi.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 城市参数配置（服务端下发的json，各页面解析为LoadQrcodeParamBean）
 */
public class SharePreferenceParam {
    private final SharedPreferences sp;

    public SharePreferenceParam(Context context) {
        sp = context.getSharedPreferences("param", Context.MODE_PRIVATE);
    }

    public String getParamInfos() {
        return sp.getString("paramInfos", "");
    }

    public void setParamInfos(String paramInfos) {
        sp.edit().putString("paramInfos", paramInfos).apply();
    }
}
