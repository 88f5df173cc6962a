package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.bus.external.web.jsbridge.BridgeScripts;
import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.WebViewModel;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.web.utils.WebRuntime;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.Collections;

import org.json.JSONObject;

/**
 * 拦截 bridge 协议、第三方 scheme 与支付链接，加载失败时显示遮罩
 */
public class SuperWebViewClient extends WebViewClient {
    private ISuperWebHost host;
    /**
     * Taken once from the host; showMask and onPageFinished both work on its page params.
     */
    private WebViewModel viewModel;

    public SuperWebViewClient(ISuperWebHost host) {
        this.host = host;
        this.viewModel = host.getWebViewModel();
    }

    /**
     * reload true gives a mask whose click only hides it; false makes the click finish the host.
     * Load errors pass true, SSL errors false.
     */
    private void showMask(boolean reload) {
        viewModel.getPageParams().setMaskViewClickListener(reload ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.hideMask();
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.finish();
            }
        });
        host.showMask();
    }

    // 只放行应用自身 h5 目录与 asset/res 下的本地文件
    private boolean isBlockedFile(Uri uri) {
        // Only file: URLs are checked; every other scheme passes through unblocked.
        if (!"file".equals(uri.getScheme())) return false;
        String path = uri.getPath();
        try {
            // The canonical path resolves forms such as /h5/../x to their real target before the
            // prefix test; a null path makes new File throw, the catch keeps null, and the null
            // test below then blocks it.
            path = new File(path).getCanonicalPath();
        } catch (Exception ignore) {
        }
        // The allowed root is the files dir followed by /data/<package>/h5, e.g.
        // /data/user/0/p/files/data/p/h5 for package p.
        String h5 = host.getContext().getFilesDir().getPath() + "/data/" + host.getContext().getPackageName() + "/h5";
        return path == null || !(path.startsWith(h5) || path.startsWith("/android_asset/") || path.startsWith("/android_res/"));
    }

    /**
     * true means the URL was handled here and the WebView must not load it.
     */
    private boolean shouldInterceptUrl(String url) {
        if (url.startsWith("yy://")) {
            try {
                // Bridge data arrives percent-encoded; if decoding throws, e.g. on a bare "%", the
                // URL is used as it came.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception ignore) {
            }
            if (url.startsWith(BridgeUtil.YY_RETURN_DATA)) {
                host.getJsHandlerManager().handlerReturnData(url);
            } else {
                host.getJsHandlerManager().flushMessageQueue();
            }
            return true;
        }
        // Pay checks come before the http test so the Alipay interceptor also sees ordinary web
        // URLs.
        if (handleAlipay(url) || handleWeixinPay(url)) return true;
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        Uri target = resolveUri(url);
        // resolveUri gives null after showing its confirm dialog, and the load is then cancelled;
        // otherwise the outcome of starting the activity decides, and a failed start lets the
        // WebView try the URL itself.
        return target == null || openExternal(target);
    }

    // 带 args={"url":..} 的链接直接打开其 url，其余先确认再跳出应用
    private Uri resolveUri(String url) {
        final Uri uri = Uri.parse(url);
        if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("args"))) {
            try {
                return Uri.parse(new JSONObject(uri.getQueryParameter("args")).optString("url"));
            } catch (Exception ignore) {
            }
        }
        // Every other link needs the user's consent: continue opens the original URI, and the
        // result of that start is dropped because the load was already cancelled.
        new AlertDialog.Builder(host.getContext())
                .setTitle("跳转提示")
                .setMessage("即将跳转到其他应用，是否继续?")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openExternal(uri);
                    }
                }).create().show();
        return null;
    }

    /**
     * ACTION_VIEW with the default category; false when starting throws, such as when no activity
     * takes the intent.
     */
    private boolean openExternal(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            host.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean handleWeixinPay(String url) {
        if (!url.startsWith("weixin://wap/pay?")) return false;
        try {
            host.getContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            ToastUtils.showToast(host.getContext(), "您未安装微信，无法完成支付...");
            return true;
        }
        return openExternal(Uri.parse(url));
    }

    // 支付宝 H5 支付拦截（仅当应用带有支付宝 SDK 时）
    private boolean handleAlipay(String url) {
        try {
            // Loaded by reflection, so this client runs whether or not the Alipay SDK is bundled;
            // when Class.forName fails, the catch returns false and the URL goes on to the other
            // checks.
            Class<?> payTask = Class.forName("com.alipay.sdk.app.PayTask");
            Class<?> callback = Class.forName("com.alipay.sdk.app.H5PayCallback");
            Object task = payTask.getConstructor(Activity.class).newInstance(host.getActivity());
            // A dynamic proxy implements the SDK's H5PayCallback: on onPayResult it reads
            // getReturnUrl from the result and, if non-empty, loads that URL in the host on the UI
            // thread; every call returns null.
            Object listener = Proxy.newProxyInstance(callback.getClassLoader(), new Class[]{callback}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if ("onPayResult".equals(method.getName()) && args[0] != null) {
                        final Object returnUrl = args[0].getClass().getMethod("getReturnUrl").invoke(args[0]);
                        if (returnUrl != null && !TextUtils.isEmpty(returnUrl.toString())) {
                            WebRuntime.getRuntime().executeOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    host.loadUrl(returnUrl.toString());
                                }
                            });
                        }
                    }
                    return null;
                }
            });
            // The Boolean that payInterceptorWithUrl returns becomes this method's answer, so true
            // stops the WebView from loading the URL.
            return (Boolean) payTask.getMethod("payInterceptorWithUrl", String.class, boolean.class, callback)
                    .invoke(task, url, true, listener);
        } catch (Throwable e) {
            // Throwable rather than Exception, so linkage errors from an absent or different SDK
            // also end in false.
            return false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start resets the host, records the URL and refreshes the views, in that order.
        host.resetHost();
        host.setUrl(url);
        host.updateView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The loaded flag keeps initPage from running again on later finishes until something
        // clears it.
        if (!viewModel.getPageParams().isLoaded()) {
            BridgeScripts.initPage(view);
            viewModel.getPageParams().setLoaded(true);
        }
        JsHandlerManager manager = host.getJsHandlerManager();
        // Startup messages are dispatched once and the list is then set to null, so later finishes
        // skip them.
        if (manager.getStartupMessage() != null) {
            for (Message m : manager.getStartupMessage()) {
                manager.dispatchMessage(m);
            }
            manager.setStartupMessage(null);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // An error whose description mentions CLEARTEXT_NOT_PERMITTED leaves the page without a
        // mask; a null description still shows it.
        if (description == null || !description.contains("CLEARTEXT_NOT_PERMITTED")) showMask(true);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        CharSequence description = error.getDescription();
        // Only main-frame failures show the mask, so a failed image leaves the page in view; the
        // cleartext exclusion applies here too.
        if (request.isForMainFrame() && (description == null || !description.toString().contains("CLEARTEXT_NOT_PERMITTED"))) showMask(true);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // The default WebViewClient cancels the SSL request; the mask then only offers closing the
        // host.
        showMask(false);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The newer overload funnels into the String one, so both API levels share the file check.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A blocked file gets a 403 with a short text body; returning null lets the WebView load
        // every other URL normally.
        if (isBlockedFile(Uri.parse(url))) {
            return new WebResourceResponse("text/plain", "utf-8", 403, "forbidden",
                    Collections.<String, String>emptyMap(), new ByteArrayInputStream("不允许".getBytes()));
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads share shouldInterceptUrl, so old and new API levels route URLs the same
        // way.
        return shouldInterceptUrl(request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldInterceptUrl(url);
    }
}
