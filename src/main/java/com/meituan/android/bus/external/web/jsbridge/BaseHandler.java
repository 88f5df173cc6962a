/*
 * Shared base for bridge handlers: handler() records the page's response callback and the message,
 * then calls the subclass's exec(), which answers through the jsCallback family. Those methods
 * normalise a BridgeProcessResult and send its string form back through the one stored callback,
 * so handler() must run before any reply is sent. The host is held weakly and checked on each
 * handler() call; if it is gone, an error is reported and exec() is skipped. Lifecycle hooks are
 * empty defaults for subclasses to override.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.bus.external.web.ISuperWebHost;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class BaseHandler implements BridgeHandler {

    /**
     * Weak so a handler does not keep the host alive; getSuperWebHost() and getActivity() return
     * null once it has been collected.
     */
    private WeakReference<ISuperWebHost> superWebHost;
    public Context context;

    @Override
    public void onAppear() {

    }

    @Override
    public void onDisappear() {

    }

    @Override
    public void onDestroy() {

    }

    private ResponseCallback callBackFunction;

    private BridgeTransferData bridgeTransferData;

    /**
     * The host must be non-null here, since its context is read at once; only the application
     * context is kept, so it stays usable after the activity is gone.
     */
    public BaseHandler(ISuperWebHost superWebhost) {
        this.superWebHost = new WeakReference<>(superWebhost);
        context = superWebhost.getContext().getApplicationContext();
    }

    public Activity getActivity() {
        if (superWebHost != null && superWebHost.get() != null) {
            return superWebHost.get()
                    .getActivity();
        }
        return null;
    }

    public Context getApplicationContext() {
        return context;
    }

    public BridgeTransferData getBridgeTransferData() {
        return bridgeTransferData;
    }

    public ISuperWebHost getSuperWebHost() {
        if (superWebHost != null && superWebHost.get() != null) {
            return superWebHost.get();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handler(BridgeTransferData data, ResponseCallback function) {
        // the callback is needed to report the error below
        callBackFunction = function;
        if (getSuperWebHost() == null) {
            jsCallbackError("getSuperWebHost == null");
            return;
        }
        bridgeTransferData = data;
        exec(data);
    }

    /**
     * A null bean becomes a fresh result; a "retain" key in data sets retain, otherwise retain
     * keeps whatever the bean already held; missing data is sent as an empty JSON object.
     */
    @Override
    public void jsCallback(BridgeProcessResult bean) {
        if (bean == null) {
            bean = new BridgeProcessResult();
        }
        if (bean.data != null) {
            if (bean.data.has("retain")) {
                bean.retain = bean.data.optBoolean("retain", false);
            }
        } else {
            bean.data = new JSONObject();
        }
        callBackFunction.onResponse(bean.toString());
    }

    @Override
    public void jsCallbackForRaw(String data) {
        callBackFunction.onResponse(data);
    }

    @Override
    public void jsCallbackSuccess(JSONObject data) {
        BridgeProcessResult bean = BridgeProcessResult.getSuccessBean();
        bean.data = data;
        jsCallback(bean);
    }

    @Override
    public void jsCallbackError(String message) {
        BridgeProcessResult errorBean = BridgeProcessResult.getErrorBean();
        errorBean.message = message;
        jsCallback(errorBean);
    }

    /**
     * Unlike jsCallback, retain is forced to true whatever data holds.
     */
    @Override
    public void jsRetainCallback(BridgeProcessResult bean) {
        if (bean == null) {
            bean = new BridgeProcessResult();
        }
        if (bean.data == null) {
            bean.data = new JSONObject();
        }
        bean.retain = true;
        callBackFunction.onResponse(bean.toString());
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
