/*
 * Extends the lifecycle contract with what bridge handlers and layout code need from a web page
 * host. That covers the context, activity and web view, navigation and URL loading, and the error
 * mask. It also covers page settings and a named-action publish/subscribe channel between native
 * handlers and the page.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.JsHandlerManager;

import org.json.JSONObject;

public interface ISuperWebHost extends ILifecycle {

    Context getContext();

    Activity getActivity();

    void showMask();

    void hideMask();

    void goBack();

    void finish();

    void loadJs(String js);

    void loadUrl(String url);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void post(Runnable runnable);

    /**
     * SuperWebHost forwards these subscribe, unsubscribe and publish calls unchanged to its
     * JsHandlerManager.
     */
    void subscribe(String fromAction, BaseHandler jsHandler);

    void unsubscribe(String fromAction);

    void publish(String toAction);

    void publish(JSONObject data);

    WebViewModel getWebViewModel();

    void resetHost();

    void setBackgroundColor(int backgroundColor);

    String getUrl();

    void setUrl(String url);

    boolean isActivated();

    JSONObject getResult();

    JsHandlerManager getJsHandlerManager();

    void updateView();

    BridgeWebView getWebView();

    void updateTitleProgress();

    void updateTitleBtn();
}
