/*
 * Shows a web page under a title bar, taking the title and address from the intent; an address
 * equal to REQUEST_HELP is replaced by HELP_URL.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;

/**
 * 带标题的网页：extras webtitle 标题，weburl 地址(REQUEST_HELP 为使用帮助页)
 */
public class ActivityTitleWeb extends NormalTitleActivity {
    public static final String REQUEST_HELP = "REQUEST_HELP";
    public static final String HELP_URL = "http://app-portal.example:8080/AppServerManage/toHelpPage.do?appId=YOUR_APP_ID";

    private WebView wv;

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_titleweb);
    }

    @Override
    protected void onCreatebindView() {
        wv = (WebView) findViewById(R.id.wv);
    }

    @Override
    protected void afterLayout() {
        setTitle(getIntent().getStringExtra("webtitle"));
        String url = getIntent().getStringExtra("weburl");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(REQUEST_HELP.equals(url) ? HELP_URL : url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and closes the screen only when there is no
        // history left.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
