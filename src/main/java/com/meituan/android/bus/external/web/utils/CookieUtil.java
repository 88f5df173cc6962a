/*
 * Writes cookies into the WebView CookieManager for each of four fixed domains. formatHttpCookie
 * turns a java.net.HttpCookie into a header-style string for one domain, and setCookie repeats
 * that for every domain in ALL_HOST. initCookie seeds the standard set: client markers, location,
 * network type, login cookies through LoginManager, and the device id. CookieManager errors are
 * swallowed, so a failure leaves cookies unset without being reported.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.meituan.android.bus.external.web.handler.login.LoginManager;
import com.meituan.android.bus.external.web.location.BusLocationManager;
import com.meituan.android.bus.external.web.location.LocationWrap;

import java.net.HttpCookie;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class CookieUtil {

    private static final List<String> ALL_HOST = Arrays.asList(
            ".portal-a.example",
            ".portal-b.example",
            ".portal-c.example",
            ".portal-d.example"
    );

    private CookieUtil() {
    }

    /**
     * The value is URL-encoded in UTF-8, so a cookie a with value "x,y" and max age 60 becomes
     * "a=x%2Cy; Domain=.portal-a.example; Expires=<60 s from now>". A null cookie gives "", which
     * setCookie skips.
     */
    private static String formatHttpCookie(String domain, HttpCookie cookie) {
        if (cookie != null) {
            String value;
            try {
                value = URLEncoder.encode(cookie.getValue(), "utf-8");
            } catch (Throwable e) {
                value = cookie.getValue();
            }
            StringBuilder cookieStringBuilder = new StringBuilder();
            cookieStringBuilder.append(cookie.getName())
                    .append("=")
                    .append(value)
                    .append("; Domain=")
                    .append(domain);
            if (!TextUtils.isEmpty(cookie.getPath())) {
                cookieStringBuilder.append("; Path=").append(cookie.getPath());
            }
            if (cookie.getMaxAge() > 0) {
                // Expires
                long expiresTime = System.currentTimeMillis() + cookie.getMaxAge() * 1000;
                cookieStringBuilder.append("; Expires=");
                cookieStringBuilder.append(new Date(expiresTime).toString());
            }
            if (cookie.getSecure()) {
                cookieStringBuilder.append("; Secure");
            }
            // Only the cookie named "token" is marked HttpOnly, which hides it from page scripts.
            if (TextUtils.equals("token", cookie.getName())) {
                cookieStringBuilder.append("; HttpOnly");
            }
            return cookieStringBuilder.toString();
        }
        return "";
    }

    private static String[] getLatAndLng(Context context) {
        LocationWrap cache = BusLocationManager.getInstance(context).getCache(context);
        return new String[]{String.valueOf(cache.getLat()), String.valueOf(cache.getLng())};
    }

    /**
     * Network Type
     */
    private static HttpCookie getNetworkCookie(Context context) {
        // Valid for one day (86400 seconds).
        HttpCookie networkCookie = new HttpCookie("network", WebUtils.getNetworkTypeName(context.getApplicationContext()));
        networkCookie.setMaxAge(86400);
        return networkCookie;
    }

    /**
     * init all cookie which should append for webView
     */
    public static void initCookie(Context context) {
        setCookie(new HttpCookie("_utm_medium", "android"));
        setCookie(new HttpCookie("_utm_term", WebUtils.getAppVersionName(context)));
        setCookie(new HttpCookie("_sdk_version", "2.0.6"));

        String[] latAndLng = getLatAndLng(context);
        // The value is "lat,lng,timestamp", and formatHttpCookie stores its commas as %2C. It
        // expires after an hour.
        if (!TextUtils.isEmpty(latAndLng[0]) || !TextUtils.isEmpty(latAndLng[1])) {
            HttpCookie httpCookie = new HttpCookie("latlng", latAndLng[0] + "," + latAndLng[1] + "," + System.currentTimeMillis());
            httpCookie.setMaxAge(3600);
            setCookie(httpCookie);
        }

        setCookie(CookieUtil.getNetworkCookie(context));
        LoginManager.syncCookies(context);
        setCookie(new HttpCookie("deviceId", DeviceUtil.deviceId(context)));
    }


    /**
     * set CookieList
     */
    public static void setWebViewCookies(List<HttpCookie> cookies) {
        // Null or empty lists do nothing; each cookie is written to every domain.
        if (cookies != null && cookies.size() > 0) {
            for (HttpCookie cookie : cookies) {
                setCookie(cookie);
            }
        }
    }

    public static void setCookie(HttpCookie httpCookie) {
        CookieManager cookieManager = null;
        try {
            cookieManager = CookieManager.getInstance();
        } catch (Exception e) {
            //ignore it, getInstance may crash here
        }
        if (httpCookie == null || cookieManager == null) {
            return;
        }
        // A failure on one domain is ignored and the loop continues with the rest.
        for (String domain : ALL_HOST) {
            String cookieString = formatHttpCookie(domain, httpCookie);
            if (!TextUtils.isEmpty(cookieString)) {
                try {
                    cookieManager.setCookie(domain, cookieString);
                } catch (Throwable e) {
                    //ignore it
                }
            }
        }
    }
}
