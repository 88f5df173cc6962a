/*
 * Answers a web page's login bridge call. exec replies at once when LoginManager already has a
 * user with a non-empty token. Otherwise it registers a LoginListener with the LoginManager
 * singleton and launches LoginActivity; LoginResultReceiver later turns that screen's result into
 * a LoginManager event that reaches the listener. Success sends token, device id, userId and a
 * fixed type to the page after syncing cookies, while cancel and error send error beans. The
 * listener is kept in a field so a later exec, onDestroy or onRemove can unregister it.
 */
package com.meituan.android.bus.external.web.handler.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.DeviceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开登录页面进行登录，并把登录结果回调给网页
 */
public class LoginHandler extends BaseHandler {
    /**
     * Listener from the latest exec that had to start a login; null until then, replaced on each
     * such call.
     */
    private LoginManager.LoginListener listener;
    public LoginHandler(ISuperWebHost webHost) {
        super(webHost);
    }

    /**
     * syncCookies reads the user from LoginManager, not from the argument; both callers run after
     * the manager already holds this user. A JSONException is only printed, and the page still
     * gets whatever fields were put.
     */
    private void notifyLoginSuccess(UserInfo user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", user.token);
            jsonObject.put("uuid", DeviceUtil.deviceId(context));
            jsonObject.put("userId", user.userId);
            jsonObject.put("type", "BusHostApp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginManager.syncCookies(context);
        jsCallbackSuccess(jsonObject);
    }

    // 开始登陆,如果当前管理类已经有了user信息,那么就直接回调jsCallbackSuccess
    @Override
    public void exec(BridgeTransferData data) {
        final LoginManager manager = LoginManager.getInstance(getActivity());
        UserInfo userInfo = manager.getUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.token)) {
            notifyLoginSuccess(userInfo);
        } else {
            // Drops the listener of an earlier unfinished call, so each handler keeps at most one
            // registered.
            manager.removeListener(listener);
            listener = new LoginManager.LoginListener() {
                @Override
                public final void onEvent(LoginManager.LoginEvent loginEvent) {
                    UserInfo user = loginEvent.user; // may be null if login cancel
                    if (user == null) {
                        BridgeProcessResult errorBean = BridgeProcessResult.getErrorBean();
                        // On error the listener stays registered, so a later event from the same
                        // login screen still reaches it; a logout event is ignored and also keeps
                        // it, while cancel removes it.
                        if (loginEvent.status == LoginManager.LoginStatus.error) {
                            errorBean.message = "login error";
                            jsRetainCallback(errorBean);
                        } else {
                            if(loginEvent.status == LoginManager.LoginStatus.logout){
                                // 登出就不通知web了
                            }else{
                                manager.removeListener(this);
                                errorBean.message = "login cancel";
                                jsCallback(errorBean);
                            }
                        }
                    } else {
                        manager.removeListener(this);
                        notifyLoginSuccess(user);
                    }
                }
            };
            // The page may override the login URL; a missing "url" key keeps the previous value,
            // and the static field carries it into later calls.
            LoginManager.loginUrl = data.argsJson.optString("url", LoginManager.loginUrl);
            Context activity = null;
            Intent intent;
            try {
                activity = getActivity();
                String url = LoginManager.loginUrl;
                LoginManager.LoginListener listener = this.listener;
                if (TextUtils.isEmpty(LoginManager.loginUrl)) {
                    LoginManager.loginUrl = url;
                }
                // The listeners list is package-private and created lazily here; the contains
                // check keeps the same listener from being added twice.
                if (manager.listeners == null) {
                    manager.listeners = new ArrayList<>();
                }
                if (!manager.listeners.contains(listener)) {
                    manager.listeners.add(listener);
                }
                intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("url", LoginManager.loginUrl);
                intent.setAction(Intent.ACTION_VIEW);
                // SINGLE_TOP together with CLEAR_TOP reuses a LoginActivity already on the stack
                // instead of opening a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(activity.getPackageName());
            } catch (Exception e) {
                jsCallbackError(e.getMessage());
                return;
            }
            // Launch failures are swallowed, so the page gets a callback only if a login event
            // arrives later.
            try {
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on teardown so the singleton stops calling into this handler.
        if (listener != null) {
            LoginManager.getInstance(context).removeListener(listener);
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Same unregistration when the handler is removed from its host.
        if (listener != null) {
            LoginManager.getInstance(context).removeListener(listener);
        }
    }
}
