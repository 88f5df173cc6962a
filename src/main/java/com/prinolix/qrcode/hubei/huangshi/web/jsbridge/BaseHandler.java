/*
 * Base for native handlers that serve one call from the page. handler() stores the caller's
 * callback and the parsed arguments, then hands control to the subclass's exec(), which answers
 * through the jsCallback methods. Each reply reaches the page as one string passed to the stored
 * CallBackFunction. The host is held only weakly, so once it has been collected a call is answered
 * with an error and exec() is never reached. The lifecycle hooks are empty defaults for subclasses
 * to override.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * html请求 发送调用
 * getSuperWebHost == null -》 jsCallbackError
 */
public abstract class BaseHandler implements BridgeHandler {
    /**
     * Weak, so a handler kept in a manager map does not keep the host alive; read it through
     * getSuperWebHost().
     */
    private WeakReference<ISuperWebHost> superWebHost;
    /**
     * Callback of the most recent handler() call; every reply method writes to it, so a later call
     * changes where replies go.
     */
    private CallBackFunction callBackFunction;
    private BridgeTransferData bridgeTransferData;
    protected Context context;

    public BaseHandler(ISuperWebHost superWebHost) {
        this.superWebHost = new WeakReference<>(superWebHost);
        // Only the application context is kept strongly, which matches the weak reference to the
        // host.
        this.context = superWebHost.getContext().getApplicationContext();
    }

    protected Activity getActivity() {
        if (superWebHost != null && superWebHost.get() != null)
            return superWebHost.get().getActivity();
        return null;
    }

    protected Context getApplicationContext() {
        return context;
    }

    @Override
    public void handler(BridgeTransferData args, CallBackFunction callBackFunction) {
        ISuperWebHost superWebHost = getSuperWebHost();
        // Stored before the null check so that jsCallbackError below still has a callback to reply
        // through.
        this.callBackFunction = callBackFunction;
        if (superWebHost == null) {
            jsCallbackError("getSuperWebHost == null");
            return;
        }
        this.bridgeTransferData = args;
        exec(args);
    }

    @Override
    public void jsCallbackSuccess(JSONObject data) {
        BridgeProcessResult jsResult = BridgeProcessResult.getSuccessBean();
        jsResult.data = data;
        jsCallback(jsResult);
    }

    @Override
    public void jsCallback(BridgeProcessResult result) {
        if (result == null) {
            result = new BridgeProcessResult();
        }
        if (result.data != null) {
            if (result.data.has("retain")) {
                result.retain = result.data.optBoolean("retain", false);
            }
        } else {
            result.data = new JSONObject();
        }
        callBackFunction.onCallBack(result.toString());
    }
    @Override
    public void jsRetainCallback(BridgeProcessResult bridgeProcessResult){
        if (bridgeProcessResult == null) {
            bridgeProcessResult = new BridgeProcessResult();
        }
        if (bridgeProcessResult.data == null) {
            bridgeProcessResult.data= new JSONObject();
        }
        bridgeProcessResult.retain = true;
        callBackFunction.onCallBack(bridgeProcessResult.toString());
    }

    @Override
    public void jsCallbackForRaw(String resultStringWrapper) {
        callBackFunction.onCallBack(resultStringWrapper);
    }

    @Override
    public void jsCallbackError(String errorMsg) {
        BridgeProcessResult jsResult = BridgeProcessResult.getErrorBean();
        jsResult.message = errorMsg;
        jsCallback(jsResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onAppear() {

    }

    @Override
    public void onDisappear() {

    }

    /**
     * 已移除
     */
    @Override
    public void onRemove() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns null once the host has been collected; handler() relies on this to refuse calls.
     */
    protected ISuperWebHost getSuperWebHost() {
        if (superWebHost != null && superWebHost.get() != null) {
            return superWebHost.get();
        }
        return null;
    }

    public BridgeTransferData getBridgeTransferData() {
        return bridgeTransferData;
    }
}
