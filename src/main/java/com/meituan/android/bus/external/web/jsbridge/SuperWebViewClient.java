/*
 * Controls navigation and loading for the web view. Every URL load passes through
 * shouldInterceptUrl. Bridge URLs go to JsMessageBridge. Other URLs are first offered to a payment
 * SDK found by reflection and then to a payment-scheme check. http and https load normally, and
 * other schemes open external apps, with the user asked first when no target can be read from an
 * "args" query parameter. File URIs outside a few allowed path prefixes get a 403 plain-text
 * response. Page start resets the host, and page finish runs page init once and flushes buffered
 * bridge replies. Load and SSL errors show a mask whose click either hides it or finishes the
 * host.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.WebViewModel;
import com.meituan.android.bus.external.web.utils.ToastUtils;
import com.meituan.android.bus.external.web.utils.ThreadManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class SuperWebViewClient extends WebViewClient {
    /**
     * An error whose description contains any of these substrings does not show the error mask.
     */
    private static final String[] blockedErrors = {"CLEARTEXT_NOT_PERMITTED"};
    private ISuperWebHost host;
    private WebViewModel viewModel;

    public SuperWebViewClient(ISuperWebHost host) {
        this.host = host;
        this.viewModel = host.getWebViewModel();
    }

    /**
     * Type 0 makes a click hide the mask, as used for load errors. Any other value makes a click
     * finish the host, as used for SSL errors. The listener is set before showMask, so the shown
     * mask already has its action.
     */
    private void configureMask(int type) {
        if (type == 0) {
            this.viewModel.getPageParams().setMaskViewClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    host.hideMask();
                }
            });
        } else {
            this.viewModel.getPageParams().setMaskViewClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    host.finish();
                }
            });
        }
        host.showMask();
    }

    private boolean isBlockedFileUri(Uri url) {
        String path;
        boolean isBlocked = true;
        if ("file".equals(url.getScheme())) {
            boolean whiteListed = false;
            try {
                path = new File(url.getPath()).getCanonicalPath();
            } catch (Exception e) {
                path = url.getPath();
            }
            Context context = host.getContext();
            for (String whiteItem : Arrays.asList(context.getFilesDir().getPath() + "/data/" + context.getPackageName() + "/h5", "/android_asset/", "/android_res/")) {
                if (path != null && path.startsWith(whiteItem)) {
                    whiteListed = true;
                    break;
                }
            }
            if (whiteListed) {
                isBlocked = false;
            }
        } else {
            isBlocked = false;
        }
        return isBlocked;
    }

    /**
     * Only String instances are checked. Any other CharSequence, and null, never matches.
     */
    private boolean containsBlockedError(CharSequence sequence) {
        for (String error : blockedErrors) {
            if ((sequence instanceof String) && ((String) sequence).contains(error)) {
                return true;
            }
        }
        return false;
    }

    private boolean shouldInterceptUrl(String interceptUrl) {
        if (interceptUrl.startsWith("yy://return/") || interceptUrl.startsWith("yy://")) {
            try {
                interceptUrl = URLDecoder.decode(interceptUrl, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            if (interceptUrl.startsWith("yy://return/")) {
                host.getJsHandlerManager().handleResponse(interceptUrl);
                return true;
            } else if (interceptUrl.startsWith("yy://")) {
                host.getJsHandlerManager().injectBridge();
                return true;
            } else {
                return false;
            }
        } else if (!handleAlipayPay(interceptUrl) && !handleWeixinPay(interceptUrl)) {
            if (interceptUrl.startsWith("http://") || interceptUrl.startsWith("https://")) {
                return false;
            }
            Uri feedBackUrl = null;
            try {
                feedBackUrl = resolveUri(interceptUrl);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (feedBackUrl == null) {
                return true;
            }
            return openExternal(feedBackUrl);
        } else {
            return true;
        }
    }

    private Uri resolveUri(String url) {
        final Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            String urlParams = uri.getQueryParameter("args");
            if (!TextUtils.isEmpty(urlParams)) {
                try {
                    return Uri.parse(new JSONObject(urlParams).optString("url"));
                } catch (Throwable e) {
                }
            }
        }
        new AlertDialog.Builder(host.getContext())
                .setTitle("跳转提示")
                .setMessage("即将跳转到其他应用，是否继续?")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        openExternal(uri);
                    }
                }).create().show();
        return null;
    }

    /**
     * Any exception from startActivity, such as no app matching the intent, yields false.
     */
    private boolean openExternal(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(uri);
        try {
            host.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Acts only on URLs with this payment prefix, searching the installed packages for the package
     * named in the code. If it is missing, a toast is shown and true is returned, so the page load
     * is cancelled anyway. If it is found, a VIEW intent is started, and a start failure returns
     * false.
     */
    private boolean handleWeixinPay(final String url) {
        if (!url.startsWith("weixin://wap/pay?")) {
            return false;
        }
        boolean isAppInstalled = false;
        List<PackageInfo> packageInfoList = host.getContext().getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            Iterator<PackageInfo> it = packageInfoList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if ("com.tencent.mm".equals(it.next().packageName)) {
                    isAppInstalled = true;
                    break;
                }
            }
        }
        if (isAppInstalled) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                host.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            ToastUtils.showToast(host.getContext(), "您未安装微信，无法完成支付...");
            return true;
        }
    }

    /**
     * The SDK classes are looked up by name at run time. If they are absent, or any reflective
     * step throws, the result is false and the URL goes on to the next check. Otherwise the SDK's
     * interceptor decides, given the URL, true, and a proxy callback backed by PayResultHandler.
     */
    private boolean handleAlipayPay(String url) {
        try {
            Class<?> payTaskClass = Class.forName("com.alipay.sdk.app.PayTask");
            Class<?> resultListenerClass = Class.forName("com.alipay.sdk.app.H5PayCallback");
            Object payTaskInstance = payTaskClass.getConstructor(Activity.class).newInstance(host.getActivity());
            Method interceptMethod = payTaskClass.getMethod("payInterceptorWithUrl", String.class, boolean.class, resultListenerClass);
            Class<?>[] interfaces = new Class[1];
            interfaces[0] = resultListenerClass;
            return (Boolean) interceptMethod.invoke(payTaskInstance, url, true,
                    Proxy.newProxyInstance(resultListenerClass.getClassLoader(), interfaces, new PayResultHandler()));
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!this.viewModel.getPageParams().isLoaded()) {
            BridgeScripts.initPage(view);
            this.viewModel.getPageParams().setLoaded(true);
        }
        JsMessageBridge jsHandlerManager = this.host.getJsHandlerManager();
        if (jsHandlerManager.pendingMessages != null) {
            for (BridgeMessage pendingMessage : jsHandlerManager.pendingMessages) {
                jsHandlerManager.dispatchMessage(pendingMessage);
            }
            jsHandlerManager.pendingMessages = null;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.host.resetHost();
        this.host.setUrl(url);
        this.host.updateView();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!containsBlockedError(description)) {
            configureMask(0);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && !containsBlockedError(error.getDescription())) {
            configureMask(0);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        configureMask(1);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (isBlockedFileUri(Uri.parse(request.getUrl().toString()))) {
            ByteArrayInputStream stream = new ByteArrayInputStream("不允许".getBytes());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return new WebResourceResponse("text/plain", "utf-8", stream);
            }
            return new WebResourceResponse("text/plain", "utf-8", 403, "forbidden", Collections.emptyMap(), stream);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (isBlockedFileUri(Uri.parse(url))) {
            ByteArrayInputStream stream = new ByteArrayInputStream("不允许".getBytes());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return new WebResourceResponse("text/plain", "utf-8", stream);
            }
            return new WebResourceResponse("text/plain", "utf-8", 403, "forbidden", Collections.emptyMap(), stream);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (shouldInterceptUrl(request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (shouldInterceptUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Implements the SDK's result callback through a dynamic proxy. Only onPayResult is acted on:
     * getReturnUrl is read reflectively from the first argument, and a non-empty value is loaded
     * by a task posted to the main looper. That makes loadUrl run on the main thread whichever
     * thread calls back. Every call returns null.
     */
    final class PayResultHandler implements InvocationHandler {
        private PayResultHandler() {
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            if ("onPayResult".equals(method.getName())) {
                Object resultObj = args[0];
                if (resultObj != null) {
                    final Object returnUrlObj = resultObj.getClass().getMethod("getReturnUrl").invoke(resultObj);
                    if (returnUrlObj != null && !TextUtils.isEmpty(returnUrlObj.toString())) {
                        ThreadManager threadManager = ThreadManager.InstanceHolder.instance;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                host.loadUrl(returnUrlObj.toString());
                            }
                        }, 0);
                    }
                }
            }
            return null;
        }
    }
}
