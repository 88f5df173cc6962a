/*
 * Builds the page and title-bar settings from the launch Bundle: updateWebParam normalizes the url
 * extra, then derives title text, title-bar style, progress visibility and status-bar options from
 * the URL query and the other extras. Only the first bundle passed is copied and kept, so
 * recoverOriginWebViewModel can discard runtime changes by rebuilding both parameter objects from
 * it.
 */
package com.meituan.android.bus.external.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.net.URLDecoder;

/**
 * 保存页面参数与标题栏参数，由启动参数初始化，并可恢复到初始状态。
 */
public class WebViewModel {

    private SuperWebHostImpl host;
    private PageParams pageParams;
    private TitleBarParams titleBarParams;
    private Bundle originBundle;

    WebViewModel(SuperWebHostImpl host) {
        this.host = host;
        titleBarParams = new TitleBarParams(this.host);
        pageParams = new PageParams(this.host);
    }

    /**
     * 更新标题栏风格：默认风格/无TITLE/无TITLE无进度条。
     */
    private void updateTitleBarStyle(Bundle bundle) {
        // Without a URL nothing below is set, including the title and the status-bar options.
        if (TextUtils.isEmpty(pageParams.getUrl())) {
            return;
        }
        Uri parsedUri = null;
        try {
            parsedUri = Uri.parse(pageParams.getUrl());
        } catch (Exception e) {
            //ignore
        }
        // A url query notitlebar of 1 or true gives notitleprogress, otherwise a bundle notitlebar
        // of 1 or true gives onlynotitle, and a titlebarstyle extra overrides both; e.g.
        // ?notitlebar=true with no titlebarstyle gives notitleprogress and no progress bar.
        String styleByParam = "titlenormal";
        if (parsedUri != null && parsedUri.isHierarchical()) {
            String noTitleBar = parsedUri.getQueryParameter("notitlebar");
            if (!TextUtils.isEmpty(noTitleBar)
                    && ("1".equals(noTitleBar) || "true".equals(noTitleBar))) {
                styleByParam = "notitleprogress";
            }
            // The URL's title query wins over the bundle's title extra; a non-hierarchical URI
            // sets no title.
            if (TextUtils.isEmpty(parsedUri.getQueryParameter("title"))) {
                String title = bundle.getString("title", "");
                titleBarParams.setTitleText(title);
            } else {
                titleBarParams.setTitleText(parsedUri.getQueryParameter("title"));
            }
        }

        if ("titlenormal".equals(styleByParam)) {
            String noTitleBar = bundle.getString("notitlebar", "");
            if ("1".equals(noTitleBar) || "true".equals(noTitleBar)) {
                styleByParam = "onlynotitle";
            }
        }

        String titleBarStyle = styleByParam;
        try {
            titleBarStyle = bundle.getString("titlebarstyle", styleByParam);
        } catch (Exception e) {
            //ignore
        }
        if ("notitleprogress".equals(titleBarStyle)) {
            titleBarParams.setShowProgressBar(false);
        } else {
            titleBarParams.setShowProgressBar(true);
        }
        titleBarParams.setTitleBarStyle(titleBarStyle);
        // Kept so that hideMask can restore it after showMask changes the style.
        titleBarParams.setOriginTitleBarStyle(titleBarStyle);
        titleBarParams.setOnErrorNoTitleBar("1".equals(bundle.getString("onErrorNoTitleBar", "0")));

        // The left-right title button stays hidden unless showCloseTitleBtn is "1".
        titleBarParams.getLRBtnParam().hidden = !"1".equals(bundle.getString("showCloseTitleBtn", "0"));

        pageParams.setTranslucent(bundle.getString("translucent", "0"));
        pageParams.setTransparentWeb("1".equals(bundle.getString("transparentWeb", "0")));
        pageParams.setStatusBarColor(bundle.getString("statusBarColor"));
        pageParams.setStatusBarMode(bundle.getString("statusBarMode"));
    }

    /**
     * 更新URL
     */
    private void updateUrl(Bundle bundle) {
        String url = bundle.getString("url");
        if (!TextUtils.isEmpty(url)) {
            // http and https URLs are kept as they are; anything else is URL-decoded as UTF-8, so
            // %2F becomes /, keeping the raw value if decoding fails.
            if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                pageParams.setUrl(url);
            } else {
                try {
                    pageParams.setUrl(URLDecoder.decode(url, "utf-8"));
                } catch (Exception ignored) {
                    pageParams.setUrl(url);
                }
            }
            if (!(pageParams.getUrl() == null || !pageParams.getUrl().startsWith("//"))) {
                pageParams.setUrl("https:" + pageParams.getUrl());
            }
        }
    }

    public PageParams getPageParams() {
        return this.pageParams;
    }

    public TitleBarParams getTitleBarParams() {
        return this.titleBarParams;
    }

    void recoverOriginWebViewModel() {
        // Fresh parameter objects drop all runtime changes before the original bundle is applied
        // again.
        titleBarParams = new TitleBarParams(host);
        pageParams = new PageParams(host);
        updateWebParam(originBundle);
    }

    void updateWebParam(Bundle bundle) {
        // A null bundle is rejected; later bundles update the model but never change what
        // recoverOriginWebViewModel restores.
        if (bundle == null) {
            throw new IllegalArgumentException("bundle is null not allow !! ");
        }
        if(originBundle == null) {
            originBundle = new Bundle(bundle);
        }
        updateUrl(bundle);
        updateTitleBarStyle(bundle);

    }
}
