/*
 * Wraps the private preference file login with one getter and setter per key. Getters fall back to
 * false or an empty string when nothing was saved, so callers check for "" rather than null.
 */
package com.prinolix.qrcode.hubei.huangshi.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息：登录状态、手机号、用户id、token
 */
public class SharePreferenceLogin {
    private final SharedPreferences sp;

    public SharePreferenceLogin(Context context) {
        sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public boolean getLoginStatus() {
        return sp.getBoolean("loginStatus", false);
    }

    public void setLoginStatus(boolean loginStatus) {
        // Each setter commits its own edit with apply(). ParentActivity.checkAllUpadate clears
        // only the status and the token, so phone and uid outlive a forced re-login.
        sp.edit().putBoolean("loginStatus", loginStatus).apply();
    }

    public String getLoginPhone() {
        return sp.getString("loginPhone", "");
    }

    public void setLoginPhone(String loginPhone) {
        sp.edit().putString("loginPhone", loginPhone).apply();
    }

    public String getUid() {
        return sp.getString("uid", "");
    }

    public void setUid(String uid) {
        sp.edit().putString("uid", uid).apply();
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }
}
