/*
 * Turns the launch Bundle into the TitleBarParams and PageParams that the web screen reads.
 * updateWebParam first normalises the url, then derives the title bar style, title and page flags
 * from that url and the bundle. The first bundle it sees is copied, so recoverOriginWebViewModel
 * can later rebuild both param objects from it.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.net.URLDecoder;

public class WebViewModel {
    private SuperWebHost host;
    private TitleBarParams titleBarParams;
    private PageParams pageParams;
    private Bundle originBundle;

    WebViewModel(SuperWebHost superWebHost) {
        this.host = superWebHost;
        titleBarParams = new TitleBarParams(superWebHost);
        pageParams = new PageParams(host);
    }

    /**
     * Only the first call stores originBundle; later calls change the params but not what recovery
     * restores.
     */
    void updateWebParam(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("bundle is null not allow !! ");
        }

        if (originBundle == null) {
            originBundle = new Bundle(bundle);
        }

        updateUrl(bundle);
        updateTitleBarStyle(bundle);
    }

    /**
     * Nothing is set when the url is empty. Style precedence from lowest to highest: titlenormal;
     * url notitlebar=1 or true gives notitleprogress; bundle notitlebar=1 or true gives
     * onlynotitle only if the url did not already choose notitleprogress; an explicit
     * titlebarstyle entry overrides all. E.g. url "?notitlebar=true" with no titlebarstyle gives
     * notitleprogress and hides the progress bar.
     */
    private void updateTitleBarStyle(Bundle bundle) {
        if (!TextUtils.isEmpty(pageParams.getUrl())) {
            Uri uri = null;
            String titleBarStyleStr = "titlenormal";
            try {
                uri = Uri.parse(pageParams.getUrl());
            } catch (Exception ignore) {

            }
            if (uri != null && uri.isHierarchical()) {
                String notitlebar = uri.getQueryParameter("notitlebar");
                if (!TextUtils.isEmpty(notitlebar) && ("1".equals(notitlebar) || "true".equals(notitlebar))) {
                    titleBarStyleStr = "notitleprogress";
                } else {
                    titleBarStyleStr = "titlenormal";
                }

                // The url's title parameter wins over the bundle title; neither is applied to
                // non-hierarchical urls such as mailto:.
                if (TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                    String title = bundle.getString("title", "");
                    titleBarParams.setTitleText(title);
                } else {
                    titleBarParams.setTitleText(uri.getQueryParameter("title"));
                }
            }
            if ("titlenormal".equals(titleBarStyleStr)) {
                String notitlebar = bundle.getString("notitlebar", "");
                if ("1".equals(notitlebar) || "true".equals(notitlebar)) {
                    titleBarStyleStr = "onlynotitle";
                }
            }
            try {
                // Bundle.getString returns the computed style when the key is absent, so only an
                // explicit entry replaces it.
                titleBarStyleStr = bundle.getString("titlebarstyle", titleBarStyleStr + "");
            } catch (Exception e) {
            }

            if ("notitleprogress".equals(titleBarStyleStr)) {
                titleBarParams.setShowProgressBar(false);
            } else {
                titleBarParams.setShowProgressBar(true);
            }
            titleBarParams.setTitleBarStyle(titleBarStyleStr);
            titleBarParams.setOriginTitleBarStyle(titleBarStyleStr);

            titleBarParams.setOnErrorNoTitleBar("1".equals(bundle.getString("onErrorNoTitleBar", "0")));
            // The LR button param is disabled unless showCloseTitleBtn is "1".
            titleBarParams.getLRBtnParam().disable = !"1".equals(bundle.getString("showCloseTitleBtn", "0"));

            pageParams.setTranslucent(bundle.getString("translucent", "0"));

            pageParams.setTransparentWeb("1".equals(bundle.getString("transparentWeb", "0")));

            pageParams.setStatusBarColor(bundle.getString("statusBarColor"));
            pageParams.setStatusBarMode(bundle.getString("statusBarMode"));
        }
    }

    private void updateUrl(Bundle bundle) {
        String originUrl = bundle.getString("url");
        if (!TextUtils.isEmpty(originUrl)) {
            if (!URLUtil.isHttpsUrl(originUrl) && !URLUtil.isHttpUrl(originUrl)) {
                try {
                    // 非 http(s) 开头的 url 视为整体转码过，先解码
                    originUrl = URLDecoder.decode(originUrl, "utf-8");
                    pageParams.setUrl(originUrl);
                } catch (Exception e) {
                    pageParams.setUrl(originUrl);
                }
            } else {
                // http(s) url 直接使用，不再转码
                pageParams.setUrl(originUrl);
            }
            // 协议相对的 url 补全为 https
            if (pageParams.getUrl() != null && pageParams.getUrl().startsWith("//")) {
                pageParams.setUrl("https:" + pageParams.getUrl());
            }
        }
    }


    // 恢复为最初传入的参数
    void recoverOriginWebViewModel() {
        // 在此处方法清理
        titleBarParams = new TitleBarParams(host);
        // Fresh param objects drop changes made at runtime before the original bundle is parsed
        // again. updateWebParam must have run once first, since a null originBundle makes it
        // throw.
        pageParams = new PageParams(host);
        // 重新解析并放入
        updateWebParam(originBundle);
    }

    /**
     * Returns the live instance; recoverOriginWebViewModel replaces it, so a caller holding an old
     * reference keeps the params from before recovery.
     */
    public TitleBarParams getTitleBarParams() {
        return titleBarParams;
    }


    public PageParams getPageParams() {
        return pageParams;
    }

}
