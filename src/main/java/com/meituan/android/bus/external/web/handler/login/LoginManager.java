/*
 * Process-wide singleton that holds the logged-in user and passes login events to listeners. The
 * user is kept in memory and also saved as AES-encrypted JSON in the "u_config" SharedPreferences,
 * so getUser can restore it after a restart. LoginResultReceiver calls onLogin, notifyCancel and
 * notifyError, and logout clears memory, storage and cookies; each of these then hands a
 * LoginEvent to every registered listener. Handlers add themselves to the package-private
 * listeners list and remove themselves later, while syncCookies and clearCookies copy the user
 * into web cookies or blank them.
 */
package com.meituan.android.bus.external.web.handler.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.utils.AesCrypto;
import com.meituan.android.bus.external.web.utils.CookieUtil;
import com.meituan.android.bus.external.web.utils.DeviceUtil;

import java.net.HttpCookie;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录模块的一个组件,负责管理登录状态.
 * 1. 管理用户信息 2.提供登录成功,取消登录事件通知
 */
public final class LoginManager {
    /**
     * Login page URL shared by all callers; LoginHandler overwrites it from the page's arguments.
     */
    static String loginUrl = "";
    /**
     * Null until a handler creates it; every method that reads it checks for null first.
     */
    List<LoginListener> listeners;
    private UserInfo user;
    private Context appContext;
    private static LoginManager instance;

    private LoginManager(Context context) {
        // Keeps the application context so the singleton holds no activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked lazy creation; the first caller's context decides appContext and later
     * contexts are ignored.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager(context);
                }
            }
        }
        return instance;
    }

    public enum LoginStatus {
        login(100),
        cancel(101),
        logout(102),
        update(103),
        error(104);

        LoginStatus(int code) {
            this.code = code;
        }

        private int code;
    }

    public static final class LoginEvent {
        public final LoginStatus status;
        @Nullable
        public final UserInfo user;

        LoginEvent(LoginStatus status, @Nullable UserInfo user) {
            this.status = status;
            this.user = user;
        }

        /**
         * Equal when the statuses match and the users are equal or both null; UserInfo defines no
         * equals, so users are compared by identity.
         */
        public final boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (object != null && getClass() == object.getClass()) {
                LoginEvent loginEvent = (LoginEvent) object;
                if (status != loginEvent.status) {
                    return false;
                } else {
                    return user != null ? user.equals(loginEvent.user) : loginEvent.user == null;
                }
            } else {
                return false;
            }
        }

        public final int hashCode() {
            int result = status != null ? status.hashCode() : 0;
            result = 31 * result + (user != null ? user.hashCode() : 0);
            return result;
        }
    }

    public interface LoginListener {
        void onEvent(LoginEvent loginEvent);
    }

    /**
     * Writes the id under both userid and userId, then the token (empty when there is no user) and
     * the device id; getUserId gives an empty id when no user is known.
     */
    public static void syncCookies(Context context) {
        String id = getInstance(context).getUserId();
        CookieUtil.setCookie(new HttpCookie("userid", id));
        CookieUtil.setCookie(new HttpCookie("userId", id));
        UserInfo user = getInstance(context).getUser();
        CookieUtil.setCookie(new HttpCookie("token", user == null ? "" : user.token));
        CookieUtil.setCookie(new HttpCookie("uuid", DeviceUtil.deviceId(context)));
    }

    /**
     * A null user or a failed toJson stores an empty string, which getUser reads as no saved user.
     */
    private void saveUser(@Nullable UserInfo user) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("u_config", Context.MODE_PRIVATE);
        String encString = "";
        if (user != null) {
            JSONObject json = user.toJson();
            if (json != null) {
                encString = AesCrypto.encrypt("bus_user_config_".getBytes(), json.toString());
            }
        }
        sharedPreferences.edit().putString("", encString).apply();
    }

    /**
     * Blanks the user cookies that syncCookies writes except uuid, and also blanks "oops".
     */
    public static void clearCookies() {
        CookieUtil.setCookie(new HttpCookie("userid", ""));
        CookieUtil.setCookie(new HttpCookie("userId", ""));
        CookieUtil.setCookie(new HttpCookie("token", ""));
        CookieUtil.setCookie(new HttpCookie("oops", ""));
    }

    /**
     * Listeners are called from last to first, so one that removes itself inside onEvent does not
     * shift the listeners still waiting to be called.
     */
    final void notifyCancel() {
        int i;
        if (listeners != null) {
            i = listeners.size() - 1;
            while (i >= 0) {
                listeners.get(i).onEvent(new LoginEvent(LoginStatus.cancel, null));
                --i;
            }
        }
    }

    /**
     * The field is set before saving and notifying so listeners that call getUser or syncCookies
     * already see the new user; each listener gets its own event.
     */
    final void onLogin(UserInfo user) {
        if (user == null) {
            throw new IllegalArgumentException("user cannot be null");
        } else {
            this.user = user;
            this.saveUser(user);
            if (listeners != null) {
                int i = this.listeners.size() - 1;
                while (i >= 0) {
                    listeners.get(i).onEvent(new LoginEvent(LoginStatus.login, this.user));
                    --i;
                }
            }
        }
    }

    public final void removeListener(LoginListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    final void notifyError() {
        int i;
        if (listeners != null) {
            i = listeners.size() - 1;
            while (i >= 0) {
                listeners.get(i).onEvent(new LoginEvent(LoginStatus.error, null));
                --i;
            }
        }
    }

    /**
     * Both the field and the stored string are cleared; clearing only the field would let getUser
     * reload the old user from storage.
     */
    final void logout() {
        user = null;
        saveUser(null);
        clearCookies();
        if (listeners != null) {
            int i;
            i = listeners.size() - 1;
            while (i >= 0) {
                listeners.get(i).onEvent(new LoginEvent(LoginStatus.logout, null));
                --i;
            }
        }
    }

    /**
     * With a user in memory it returns a copy, so callers cannot change the held fields. Otherwise
     * it decrypts and parses the stored JSON and caches the parsed object, which it returns
     * uncopied. Empty storage, bad JSON or a missing key gives null.
     */
    @Nullable
    public final UserInfo getUser() {
        if (user != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.token = user.token;
            userInfo.uuid = user.uuid;
            userInfo.userId = user.userId;
            return userInfo;
        }
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("u_config", Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("", "");
        UserInfo u;
        if (!TextUtils.isEmpty(data)) {
            String decString = AesCrypto.decrypt("bus_user_config_".getBytes(), data);
            try {
                u = UserInfo.fromJson(new JSONObject(decString));
                if (u != null) {
                    user = u;
                    return user;
                }
            } catch (JSONException e) {
                u = null;
            }
        }
        return null;
    }

    /**
     * Returns an empty string instead of null when no user is known.
     */
    public final String getUserId() {
        UserInfo user = this.getUser();
        return user == null ? "" : user.userId;
    }
}
