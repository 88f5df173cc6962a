/*
 * Settings screen that shows the version and, only when logged in, a logout button. The button
 * clears the stored phone, uid and token, marks the user as logged out and closes the screen.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.view.View;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;

/**
 * 设置：当前版本，退出登录(清除登录信息)
 */
public class ActivitySettings extends NormalTitleActivity {

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onCreateInitView() {
        setTitle(getString(R.string.my_function4));
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本  V" + getLocalVersionName());
        View btn_logout = findViewById(R.id.btn_logout);
        // Visibility is decided once, when the screen is built, and does not follow login changes
        // made while it is open.
        btn_logout.setVisibility(sharePreferenceLogin.getLoginStatus() ? View.VISIBLE : View.GONE);
        btn_logout.setOnClickListener(v -> {
            sharePreferenceLogin.setLoginStatus(false);
            sharePreferenceLogin.setLoginPhone("");
            sharePreferenceLogin.setUid("");
            sharePreferenceLogin.setToken("");
            ToastUtils.showToast(this, "已退出登录");
            finish();
        });
    }
}
