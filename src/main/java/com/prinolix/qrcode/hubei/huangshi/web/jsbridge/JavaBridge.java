/*
 * Entry point the page calls through a JavaScript interface; call() moves the work onto the
 * WebView's thread, decodes the message and routes it by prefix to JsHandlerManager.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.webkit.JavascriptInterface;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JavaBridge {
    private ISuperWebHost host;

    public JavaBridge(ISuperWebHost host) {
        this.host = host;
    }
    @JavascriptInterface
    public void call(final String message) {
        // JavascriptInterface methods run on a background thread, while flushMessageQueue acts
        // only on the main thread, so the post is required.
        host.getWebView().post(new Runnable() {
            @Override
            public void run() {
                //当 JS 调用 Java 方法 JavaBridge.call() 的时候，JavaBridge 使用 post 方式将 url 传递过去，然后在 Java 中进行回调。
                String back = null;
                try {
                    back = URLDecoder.decode(message,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (back != null && host != null) {
                    JsHandlerManager jsHandlerManager = host.getJsHandlerManager();
                    if (back.startsWith("yy://return/")) {
                        jsHandlerManager.handlerReturnData(back);
                    } else if (back.startsWith("yy://")) {
                        jsHandlerManager.flushMessageQueue();
                    }
                }
            }
        });
    }
}
