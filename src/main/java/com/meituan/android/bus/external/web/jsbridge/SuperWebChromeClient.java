/*
 * Handles browser UI requests from the page: geolocation prompts, alert and confirm dialogs, load
 * progress and the page title. Dialogs appear only when the host is activated and has an activity.
 * Otherwise the script dialogs are cancelled at once, so the page script is not left waiting.
 * Progress and title go into the view model's title bar params. The title callback also runs
 * BridgeScripts.initPage, guarded by the same loaded flag as SuperWebViewClient.onPageFinished, so
 * only the first of the two to arrive while the flag is unset runs it.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.WebViewModel;

public final class SuperWebChromeClient extends WebChromeClient {
    private ISuperWebHost host;
    private WebViewModel viewModel;

    public SuperWebChromeClient(ISuperWebHost host) {
        this.host = host;
        this.viewModel = host.getWebViewModel();
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        return super.onConsoleMessage(cm);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Without an activated host or an activity the callback is never invoked, so no decision
        // is recorded. The dialog's buttons pass retain as true, so the WebView remembers the
        // choice for that origin. Dismissing the dialog with back invokes nothing.
        if (!host.isActivated()) {
            return;
        }
        Activity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提醒");
        builder.setMessage(String.format("是否允许%s使用您当前的位置？", origin));
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, true);
            }
        });
        builder.setNegativeButton("不允许", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, true);
            }
        });
        builder.setCancelable(true);
        try {
            builder.show();
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        if (!host.isActivated()) {
            result.cancel();
            return true;
        }
        Activity activity = host.getActivity();
        if (activity == null) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        builder.setCancelable(false);
        try {
            builder.show();
        } catch (Exception e) {
            // 显示失败时取消，页面脚本继续
            result.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (!host.isActivated()) {
            result.cancel();
            return true;
        }
        Activity activity = host.getActivity();
        if (activity == null) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        builder.setCancelable(false);
        try {
            builder.show();
        } catch (Exception e) {
            // 显示失败时取消，页面脚本继续
            result.cancel();
        }
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Stores the 0–100 progress value only; unlike onReceivedTitle, it does not call
        // host.updateView.
        this.viewModel.getTitleBarParams().setProgress(newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // The title is stored before updateView, so the refreshed view shows it.
        viewModel.getTitleBarParams().setTitleText(title);
        host.updateView();
        if (!viewModel.getPageParams().isLoaded()) {
            BridgeScripts.initPage(view);
            viewModel.getPageParams().setLoaded(true);
        }
    }
}
