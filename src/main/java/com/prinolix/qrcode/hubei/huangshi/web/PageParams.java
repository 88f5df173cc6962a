/*
 * Holds the display settings for one web host's page: target URL, status-bar mode and color,
 * translucency flag, and background color or drawable. It also holds the error-mask state with its
 * text and click listener. SuperWebHost reads and writes these through its WebViewModel. wrapUrl
 * is the only real logic: it decorates the stored URL with cached location and the app version
 * before the host loads it.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.web.location.BusLocationManager;
import com.prinolix.qrcode.hubei.huangshi.web.location.LocationWrap;
import com.meituan.android.bus.external.web.utils.WebUtils;

public class PageParams {
    public static final String KEY_URL = "url";

    public static final String KEY_STATUS_BAR_MODE = "statusBarMode";
    public static final String KEY_STATUS_BAR_COLOR = "statusBarColor";
    public static final String KEY_TRANSPARENT_WEB = "transparentWeb";
    public static final String KEY_TRANSLUCENT = "translucent";

    /**
     * SuperWebHost.onActivityResult checks this request code; only results carrying it are turned
     * into the host's result object.
     */
    public static final int REQUEST_CODE = 0x04C9;

    /**
     * Intent extra read as the string payload of such a result.
     */
    public static final String SET_RESULT_KEY = "resultData";

    private ISuperWebHost superWebHost;

    private String url;

    private String statusBarMode;
    private String statusBarColor;
    /**
     * Compared against "0", "1" and "2". Each of the three checks below matches exactly one value,
     * and any other value, including null, matches none of them.
     */
    private String translucentFlag;
    private boolean transparentWeb;

    private boolean isMaskViewShow;
    private View.OnClickListener maskViewClickListener;
    private String errorText;

    /**
     * Background used until setBackgroundColor replaces it.
     */
    private int backgroundColor = 0xfffefefe;
    private Drawable backgroundDrawable;

    private boolean isLoaded = false;

    PageParams(ISuperWebHost host) {
        this.superWebHost = host;
    }

    boolean isCompatTranslucent() {
        return "1".equals(translucentFlag);
    }

    boolean isTranslucentStatusBar() {
        return "2".equals(translucentFlag);
    }

    boolean notTranslucent() {
        return "0".equals(translucentFlag);
    }

    public String getUrl() {
        return url;
    }

    String wrapUrl(Context context) {
        if (TextUtils.isEmpty(url))
            return url;

        Uri uri = Uri.parse(url);

        boolean isHierarchical = uri.isHierarchical();
        Uri.Builder builder = uri.buildUpon();
        if (uri.getScheme() != null) {
            String[] param = getLatAndLng();
            if (!TextUtils.isEmpty(param[0])
                    && isHierarchical
                    && TextUtils.isEmpty(uri.getQueryParameter("lat"))) {
                builder.appendQueryParameter("lat", param[0]);
            }
            if (!TextUtils.isEmpty(param[1])
                    && isHierarchical
                    && TextUtils.isEmpty(uri.getQueryParameter("lng"))) {
                builder.appendQueryParameter("lng", String.valueOf(param[1]));
            }
            if (isHierarchical && TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
                builder.appendQueryParameter("version_name", WebUtils.getAppVersionName(superWebHost.getContext()));
            }
        }

        url = builder.build().toString();
        return url;
    }

    /**
     * Reads the location cache instead of requesting a fix. With no cached location both entries
     * are empty strings, which wrapUrl treats as absent.
     */
    private String[] getLatAndLng() {
        LocationWrap locationWrap = BusLocationManager.getInstance(superWebHost.getContext()).getCache(superWebHost.getContext());
        if (locationWrap.getLocation() == null) return new String[]{"", ""};
        return new String[]{String.valueOf(locationWrap.getLat()), String.valueOf(locationWrap.getLng())};
    }

    void setTranslucent(String translucentFlag) {
        this.translucentFlag = translucentFlag;
    }

    boolean isMaskViewShow() {
        return isMaskViewShow;
    }

    void setMaskViewShow(boolean maskViewShow) {
        isMaskViewShow = maskViewShow;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMaskViewClickListener(View.OnClickListener maskViewClickListener) {
        this.maskViewClickListener = maskViewClickListener;
    }

    View.OnClickListener getMaskViewClickListener() {
        return maskViewClickListener;
    }

    String getErrorText() {
        return errorText;
    }

    void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    boolean isTransparentWeb() {
        return transparentWeb;
    }

    void setTransparentWeb(boolean transparentWeb) {
        this.transparentWeb = transparentWeb;
    }

    String getStatusBarColor() {
        return statusBarColor;
    }

    void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    String getStatusBarMode() {
        return statusBarMode;
    }

    void setStatusBarMode(String statusBarMode) {
        this.statusBarMode = statusBarMode;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
