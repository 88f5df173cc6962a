/*
 * Handles a WebView's chrome events for an ISuperWebHost: geolocation prompts and page alert and
 * confirm calls become native dialogs built through one helper, while progress and titles are
 * written into the host's WebViewModel. The model is read once in the constructor, and the bridge
 * scripts are injected into a page only on its first received title.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meituan.android.bus.external.web.jsbridge.BridgeScripts;
import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.WebViewModel;

/**
 * 进度、标题、定位授权与 alert/confirm 对话框
 */
public class SuperWebChromeClient extends WebChromeClient {
    private ISuperWebHost host;
    private WebViewModel viewModel;

    public SuperWebChromeClient(ISuperWebHost host) {
        this.host = host;
        this.viewModel = host.getWebViewModel();
    }

    private AlertDialog.Builder dialog(String title, String message) {
        Activity activity = host.getActivity();
        // Gives null when the host is inactive or has no Activity, so no dialog is attached to a
        // gone screen; every caller checks for it.
        if (!host.isActivated() || activity == null) return null;
        // Not cancelable by default, so an alert or confirm can only close through a button that
        // settles the JsResult.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false);
    }

    private void show(AlertDialog.Builder builder) {
        try {
            // Caught so a failure to attach the dialog, for example to a finishing Activity, does
            // not propagate into WebView's callback.
            builder.show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = dialog("提醒", String.format("是否允许%s使用您当前的位置？", origin));
        if (builder == null) return;
        show(builder.setCancelable(true)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The third argument true asks WebView to retain the decision for this
                        // origin.
                        callback.invoke(origin, true, true);
                    }
                })
                .setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.invoke(origin, false, true);
                    }
                }));
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = dialog("提示", message);
        if (builder == null) {
            // With no dialog the call is cancelled at once so the page script is not left waiting;
            // returning true tells WebView the result is handled here.
            result.cancel();
            return true;
        }
        show(builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                result.confirm();
            }
        }));
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = dialog("提示", message);
        if (builder == null) {
            result.cancel();
            return true;
        }
        show(builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                result.confirm();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                result.cancel();
            }
        }));
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only the stored value changes; the host is not asked to redraw here.
        viewModel.getTitleBarParams().setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        viewModel.getTitleBarParams().setTitleText(title);
        host.updateView();
        // The loaded flag makes the bridge scripts go in once per page, even when the title
        // changes again later.
        if (!viewModel.getPageParams().isLoaded()) {
            BridgeScripts.initPage(view);
            viewModel.getPageParams().setLoaded(true);
        }
    }
}
