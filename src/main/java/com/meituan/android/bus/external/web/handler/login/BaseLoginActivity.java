/*
 * Gives every login screen a local broadcast receiver for login results. onCreate registers a
 * LoginResultReceiver bound to this activity for the login-result action, and onDestroy
 * unregisters that same instance, so the receiver lives exactly as long as the activity.
 */
package com.meituan.android.bus.external.web.handler.login;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.android.bus.external.web.WebActivity;

/**
 * 登录页面的基类，负责注册和注销登录结果广播接收器。
 */

public abstract class BaseLoginActivity extends WebActivity {
    private LoginResultReceiver loginReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 注册监听登陆广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LoginResultReceiver.BUS_LOGIN_REULST_RECEIVER_ACTION);
        loginReceiver = new LoginResultReceiver(this);
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(loginReceiver);
    }
}
