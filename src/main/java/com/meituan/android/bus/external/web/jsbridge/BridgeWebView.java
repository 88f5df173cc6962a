/*
 * WebView subclass that applies one fixed setup in every constructor: JavaScript and DOM storage
 * on, zoom and form saving off, file URLs allowed to read files but not other origins, mixed
 * content blocked, an app cache directory, and a user agent extended with bridge, host app and
 * stored tokens. Cookies are initialised after that. It also forwards size changes to one optional
 * ResizeListener.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meituan.android.bus.external.web.WebStatistics;
import com.meituan.android.bus.external.web.utils.CookieUtil;

import java.io.File;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    /**
     * Every constructor ends here, so a view built from XML or from code gets the same settings.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setTextZoom(100);

        // Any throwable in this block is swallowed, so the cache setup failing on a given platform
        // level leaves the rest of the configuration intact.
        try {
            getContext();
            WebStatistics.isDebugEnabled();
            WebView.setWebContentsDebuggingEnabled(false);
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(getContext().getApplicationContext()
                    .getCacheDir()
                    .getAbsolutePath() + File.separator + "BridgeWebView");
        } catch (Throwable ignore) {
        }

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setGeolocationEnabled(true);
        // File access
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // setMixedContentMode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        try {
            settings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Exception e) {
        }

        configureUserAgent(settings);
        CookieUtil.initCookie(getContext());
    }

    /**
     * Appends each token only when the current string lacks it, so the bridge version, the
     * package/version token and the stored extra ua are not duplicated.
     */
    private void configureUserAgent(WebSettings settings) {
        StringBuilder builder = new StringBuilder(settings.getUserAgentString());
        String appVersion ="";
        // If package info is not found, the version part becomes unknown.
        try {
            appVersion = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersion = "unknown";
        }
        String appWithVersion = "BusHostApp/" +getContext().getPackageName() + "/"
                + appVersion;

        if(!builder.toString().contains("BusJsBridgeEnv/2.0.6"))
        {
            builder.append(" ");
            builder.append("BusJsBridgeEnv/2.0.6");
        }

        if(!builder.toString().contains(appWithVersion))
        {
            builder.append(" ");
            // The appended form collapses the dotted segment given to replace into a single dot.
            builder.append(appWithVersion.replace(".meituan.","."));

        }

        // An extra ua token can be supplied through the bus_sdk_config_ua preferences under key
        // ua; it is appended last.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("bus_sdk_config_ua", Context.MODE_PRIVATE);
        String ua = sharedPreferences.getString("ua","");
        if (ua != null && !builder.toString().contains(ua))
        {
            builder.append(" ");
            builder.append(ua);
        }


        settings.setUserAgentString(builder.toString());
    }

    public interface ResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    ResizeListener resizeListener;

    /**
     * The listener is called after the superclass has processed the new size; with none set, the
     * change is handled by WebView alone.
     */
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (resizeListener != null) {
            resizeListener.onResize(w, h, ow, oh);
        }
    }

    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setResizeListener(ResizeListener listener) {
        resizeListener = listener;
    }
}
