/*
 * Concrete login screen; adds only a static logout that clears the shared LoginManager's user,
 * saved data and cookies.
 */
package com.meituan.android.bus.external.web.handler.login;

import android.content.Context;

/**
 * Activity,用于显示登录页面。
 */

public class LoginActivity extends BaseLoginActivity {
    // 登出
    public static void logout(Context context) {
        LoginManager.getInstance(context).logout();
    }
}
