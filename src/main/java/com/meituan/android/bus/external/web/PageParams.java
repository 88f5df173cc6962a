/*
 * Holds per-page display settings for a web page (URL, load state, background, status bar style,
 * translucency, error mask) and builds the URL that is finally loaded. wrapUrl takes the stored
 * URL and appends device, user, location and app parameters that the query does not already carry.
 * It then writes the result back into the url field, so getUrl afterwards returns the wrapped
 * form. Location, login and device values come through the host's context, while ci and type come
 * from the web_info shared preferences of the context passed in.
 */
package com.meituan.android.bus.external.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.bus.external.web.handler.login.LoginManager;
import com.meituan.android.bus.external.web.location.BusLocationManager;
import com.meituan.android.bus.external.web.location.LocationWrap;
import com.meituan.android.bus.external.web.utils.DeviceUtil;
import com.meituan.android.bus.external.web.utils.WebUtils;

/**
 * Web页面相关参数配置
 */
public class PageParams {

    public static final int REQUEST_CODE = 1225;
    public static final String KEY_URL = "url";
    public static final String KEY_STATUS_BAR_COLOR = "statusBarColor";
    public static final String KEY_STATUS_BAR_MODE = "statusBarMode";

    public static final String KEY_TRANSLUCENT = "translucent";
    public static final String KEY_TRANSPARENT_WEB = "transparentWeb";
    public static final String SET_RESULT_KEY = "resultData";

    /**
     * Name of the private SharedPreferences file that getCI and getType read from.
     */
    public static final String WEB_INFO_KEY = "web_info";
    private ISuperWebHost superWebHost;

    /**
     * 页面URL
     */
    private String url;

    /**
     * URL页面Load完成
     */
    private boolean isLoaded = false;

    /**
     * WebView的背景色
     */
    private int backgroundColor = 0xfffefefe;


    private String statusBarColor;

    /**
     * 状态栏样式
     */
    private String statusBarMode;


    private String translucentFlag;
    private boolean transparentWeb;

    /**
     * 蒙版对象使用外部传递进来的 Drawable 对象
     */
    private Drawable backgroundDrawable;


    /**
     * 蒙版icon对应的错误文案
     */
    private String errorText;


    private boolean isMaskViewShow;
    private View.OnClickListener maskViewClickListener;


    /**
     * Package-private: each instance is tied to one host, whose context wrapUrl uses for location,
     * login, version and device lookups.
     */
    PageParams(ISuperWebHost superWebHost) {
        this.superWebHost = superWebHost;
    }

    /**
     * 读取缓存的ci参数
     */
    private String getCI(Context context) {
        // Falls back to an empty string when no ci value has been stored, and wrapUrl appends that
        // empty value as is.
        String ci = context.getSharedPreferences(WEB_INFO_KEY, Context.MODE_PRIVATE).getString("ci", "");
        return ci;
    }

    private String[] getLatAndLng() {
        // Reads the cached location rather than requesting a new one; the array holds latitude at
        // index 0 and longitude at index 1.
        LocationWrap loc = BusLocationManager.getInstance(superWebHost.getContext()).getCache(superWebHost.getContext());
        String lat = String.valueOf(loc.getLat());
        String lng = String.valueOf(loc.getLng());
        return new String[]{lat, lng};
    }

    /**
     * 查询app类型
     */
    private String getType(Context context) {
        // The same stored type value feeds both the entry and busAppType query parameters.
        String type = context.getSharedPreferences(WEB_INFO_KEY, Context.MODE_PRIVATE).getString("type", "");
        return type;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }


    String getErrorText() {
        return errorText;
    }


    View.OnClickListener getMaskViewClickListener() {
        return maskViewClickListener;
    }


    String getStatusBarColor() {
        return statusBarColor;
    }


    String getStatusBarMode() {
        return statusBarMode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * translucentFlag is compared as a string: "0" means not translucent, "1" compat translucent,
     * "2" translucent status bar; null or any other value makes all three checks false.
     */
    boolean isCompatTranslucent() {
        return "1".equals(translucentFlag);
    }


    public boolean isLoaded() {
        return isLoaded;
    }

    boolean isMaskViewShow() {
        return isMaskViewShow;
    }

    boolean isTranslucentStatusBar() {
        return "2".equals(translucentFlag);
    }

    boolean isTransparentWeb() {
        return transparentWeb;
    }

    boolean notTranslucent() {
        return "0".equals(translucentFlag);
    }


    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }


    void setErrorText(String errorText) {
        this.errorText = errorText;
    }


    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }


    public void setMaskViewClickListener(View.OnClickListener maskViewClickListener) {
        this.maskViewClickListener = maskViewClickListener;
    }


    void setMaskViewShow(boolean maskViewShow) {
        isMaskViewShow = maskViewShow;
    }


    void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }


    void setStatusBarMode(String statusBarMode) {
        this.statusBarMode = statusBarMode;
    }


    void setTranslucent(String flag) {
        this.translucentFlag = flag;
    }

    void setTransparentWeb(boolean transparentWeb) {
        this.transparentWeb = transparentWeb;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * 封装url，加上基本参数
     */
    String wrapUrl(Context context) {
        // A null or empty URL is returned untouched, and the field is not rewritten.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // Only hierarchical URIs take query parameters; an opaque URI with a scheme gets nothing
        // appended but is still rebuilt and stored below.
        boolean isH = uri.isHierarchical();
        Uri.Builder builder = uri.buildUpon();
        // A URL without a scheme, such as a relative path, skips every parameter and is only
        // round-tripped through the builder.
        if (uri.getScheme() != null) {
            String[] latAndLng = getLatAndLng();
            // Each parameter is appended only if the original query lacks it or has it empty, so
            // values already in the URL win. For example, a query that already has lat keeps it,
            // while a missing lng, version_name and the rest are added after it.
            if (!TextUtils.isEmpty(latAndLng[0]) && isH && TextUtils.isEmpty(uri.getQueryParameter("lat"))) {
                builder.appendQueryParameter("lat", latAndLng[0]);
            }
            if (!TextUtils.isEmpty(latAndLng[1]) && isH && TextUtils.isEmpty(uri.getQueryParameter("lng"))) {
                builder.appendQueryParameter("lng", latAndLng[1]);
            }
            if (isH && TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
                builder.appendQueryParameter("version_name", WebUtils.getAppVersionName(superWebHost.getContext()));
            }
            if (isH && TextUtils.isEmpty(uri.getQueryParameter("sdk_version"))) {
                builder.appendQueryParameter("sdk_version", "2.0.6");
            }
            if (isH && TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
                builder.appendQueryParameter("userid", LoginManager.getInstance(superWebHost.getContext()).getUserId());
            }
            if (isH && TextUtils.isEmpty(uri.getQueryParameter("deviceId"))) {
                builder.appendQueryParameter("deviceId", DeviceUtil.deviceId(superWebHost.getContext()));
            }

            // ci and type come from the context argument, not from the host's context used by the
            // lines above.
            if (isH && TextUtils.isEmpty(uri.getQueryParameter("ci"))) {
                builder.appendQueryParameter("ci", getCI(context));
            }
            //加入type
            if (isH && TextUtils.isEmpty(uri.getQueryParameter("entry"))) {
                builder.appendQueryParameter("entry", getType(context));
            }
            if (isH && TextUtils.isEmpty(uri.getQueryParameter("busAppType"))) {
                builder.appendQueryParameter("busAppType", getType(context));
            }
        }

        // Overwrites the stored URL with the wrapped one. Because parameters are only added when
        // absent, a second call on a wrapped URL leaves its non-empty parameters as they are.
        url = builder.build().toString();
        return url;
    }


}
