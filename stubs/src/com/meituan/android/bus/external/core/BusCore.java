// Stand-in for com.meituan.android.bus.external.core.BusCore (the Meituan bus SDK core, a private aar that can't
// be had): open(context, code) opens the project's own Meituan web container on the page for that code;
// open(context, code, params, callback) is the Meituan cashier, i.e. billing: it answers unpaid (cancelled).
package com.meituan.android.bus.external.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class BusCore {

    static final String PAGE_BASE = "https://portal-a.example/bus/page?code=";

    private BusCore() {
    }

    public static void open(Context context, String code) {
        Intent intent = new Intent().setClassName(context, "com.meituan.android.bus.external.web.WebActivity");
        intent.putExtra("url", PAGE_BASE + code);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, String code, Map<String, String> params, final BusCallBack callBack) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("status", "cancel");
            answer.put("message", "未支付");
        } catch (JSONException e) {
            // fixed keys
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(answer);
            }
        });
    }
}
