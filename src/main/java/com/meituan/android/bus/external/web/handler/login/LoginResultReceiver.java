/*
 * Turns the login page's result broadcast into LoginManager events and closes the login activity.
 * The intent carries a JSON string in the "data" extra, whose login_status selects onLogin with
 * the parsed login_data, notifyCancel or notifyError. Any broadcast with non-empty data finishes
 * the bound activity, even when the JSON cannot be parsed.
 */
package com.meituan.android.bus.external.web.handler.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginActivity 专用的广播接收器，用来接收登录结果
 */

public final class LoginResultReceiver extends BroadcastReceiver {
    public static final String BUS_LOGIN_REULST_RECEIVER_ACTION = "tychebus:loginResult";
    /**
     * Login screen to close after a result; BaseLoginActivity ties this receiver's registration to
     * that screen's lifetime.
     */
    private BaseLoginActivity activity;

    public LoginResultReceiver(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context content, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (BUS_LOGIN_REULST_RECEIVER_ACTION.equals(action)) {
                String data = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject dataJSON = new JSONObject(data);
                        String loginStatus = dataJSON.getString("login_status");
                        LoginManager loginManager = LoginManager.getInstance(content);
                        // Maps "100" to 0, "101" to 1 and "102" to 2; any other string leaves -1.
                        int ival = -1;
                        switch (loginStatus) {
                        case "100":
                            ival = 0;
                            break;
                        case "101":
                            ival = 1;
                            break;
                        case "102":
                            ival = 2;
                        }
                        // Only 0 logs in and 2 reports an error; 1 and any unknown status, such as
                        // "999" giving -1, are sent as cancel.
                        if (ival != 0) {
                            if (ival == 2) {
                                loginManager.notifyError();
                            } else {
                                loginManager.notifyCancel();
                            }
                        } else {
                            // A missing login_data object throws JSONException, caught below, and
                            // no listener is notified.
                            loginManager.onLogin(UserInfo.fromJson(dataJSON.getJSONObject("login_data")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Finishing comes after the JSON handling, so listeners are notified before
                    // the screen closes; the isFinishing check avoids finishing twice.
                    BaseLoginActivity bridgeActivity = this.activity;
                    if (bridgeActivity != null && !bridgeActivity.isFinishing()) {
                        this.activity.finish();
                    }
                }
            }
        }
    }
}
