/*
 * Object exposed to page JavaScript: call() receives a URL-encoded message, decodes it on the
 * WebView's thread and hands it to the host's JsMessageBridge either as a response or as a prompt
 * to inject the bridge.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.webkit.JavascriptInterface;

import com.meituan.android.bus.external.web.ISuperWebHost;

import java.net.URLDecoder;

public final class JsBridgeInterface {
    ISuperWebHost host;

    public JsBridgeInterface(ISuperWebHost host) {
        this.host = host;
    }

    /**
     * 供JS调用
     */
    @JavascriptInterface
    public final void call(final String data) {
        // Posted to the WebView because JavascriptInterface methods are invoked off the UI thread.
        host.getWebView().post(new Runnable() {
            @Override
            public final void run() {
                String param = null;
                try {
                    param = URLDecoder.decode(data, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (param != null && host != null) {
                    JsMessageBridge jsHandlerManager = host.getJsHandlerManager();

                    if (param.startsWith("yy://return/")) {
                        /**
                         * 处理返回数据
                         */
                        jsHandlerManager.handleResponse(param);
                    } else if (param.startsWith("yy://")) {
                        /**
                         * 检查是否和Bridge通信
                         */
                        jsHandlerManager.injectBridge();
                    }
                }
            }
        });
    }
}
