/*
 * Contract for the object that runs one web page. It adds to the lifecycle callbacks URL and
 * JavaScript loading, a message bridge (subscribe, unsubscribe, publish), mask and title updates,
 * and navigation. WebFragment gets one from SuperWebHostImpl.newInstance() and forwards its
 * lifecycle to it. PageParams and TitleBarParams call back into it for the context, goBack, finish
 * and title progress refreshes.
 */
package com.meituan.android.bus.external.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.meituan.android.bus.external.web.jsbridge.JsMessageBridge;

import org.json.JSONObject;

public interface ISuperWebHost extends ILifecycle {

    /**
     * 设置背景色
     *
     * @param color 色值
     */
    void setBackgroundColor(int color);

    Activity getActivity();

    Context getContext();

    void updateView();

    /**
     * TitleBarParams calls this after every change to its progress state, including the delayed
     * reset once loading reaches 100.
     */
    void updateTitleProgress();

    boolean isActivated();

    /**
     * 当前页面URL
     */
    String getUrl();

    JSONObject getResult();

    /**
     * 设置URL
     *
     * @param url URL
     */
    void setUrl(String url);

    void showMask();

    void hideMask();

    void resetHost();


    void updateTitleBtn();


    /**
     * 回到上个页面
     */
    void goBack();

    /**
     * 关闭当前页面
     */
    void finish();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void loadUrl(String url);

    /**
     * 加载js代码
     *
     * @param js java script code
     */
    void loadJs(String js);

    WebViewModel getWebViewModel();

    JsMessageBridge getJsHandlerManager();

    void subscribe(String msg, BaseHandler jsHandler);

    void unsubscribe(String msg);

    void publish(String msg);

    void publish(JSONObject msg);

    BridgeWebView getWebView();

    void post(Runnable runnable);
}
