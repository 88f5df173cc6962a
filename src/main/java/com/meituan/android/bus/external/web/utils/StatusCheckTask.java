/*
 * Background task that requests the first URL passed to execute, with 10 s connect and read
 * timeouts, and turns the status code into a JSON object. Any exception becomes a null result, and
 * onPostExecute, which runs on the main thread, delivers only non-null results.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 页面状态检查：请求页面地址，把HTTP状态码以 {"code": "404"} 的形式交给回调（主线程）；
 * 请求不成时不回调。
 */
public final class StatusCheckTask extends AsyncTask<String, Void, JSONObject> {

    private final JsonCallback callback;

    public StatusCheckTask(Context context, JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request and reads the status line. Any status, including
            // 404 or 500, counts as a result here; only I/O errors, timeouts or a missing URL
            // argument reach the catch.
            int code = connection.getResponseCode();
            connection.disconnect();
            // The code is stored as a string, so status 404 becomes {"code":"404"}.
            return new JSONObject().put("code", String.valueOf(code));
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            callback.onResult(result);
        }
    }
}
