/*
 * Holds the page-side bridge script, plus the constants and URL parsers that native code uses to
 * talk to it.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.webkit.WebView;

/**
 * 页面端的桥脚本与回传地址的解析。
 * 页面: WebViewJavascriptBridge.callHandler(name, data, callback) 把消息放入队列并调用
 * NewWebViewJavascriptBridge.call("yy://__QUEUE_MESSAGE__/")；原生执行 injectScript 取队列，页面以
 * "yy://return/_fetchQueue/" + 消息数组 回传；原生的应答经 _handleMessageFromNative 交给页面的回调
 * （retain 为 true 的应答保留回调，可多次回调）。
 */
public final class BridgeScripts {

    static final String RETURN_PREFIX = "yy://return/";

    static final String injectScript = "javascript:WebViewJavascriptBridge._fetchQueue();";

    /**
     * The script returns early if the bridge already exists, so injecting it again keeps the
     * existing queue and callbacks. A callback id joins a counter and the current time, for
     * example cb_3_ followed by milliseconds. A response whose parsed data has no truthy retain
     * deletes its callback before calling it.
     */
    static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var queue=[],callbacks={},uid=1,native=window.NewWebViewJavascriptBridge;"
            + "function callHandler(name,data,callback){var msg={handlerName:name,"
            + "data:typeof data==='string'?data:JSON.stringify(data||{})};"
            + "if(callback){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=callback;msg.callbackId=id;}"
            + "queue.push(msg);native.call('yy://__QUEUE_MESSAGE__/');}"
            + "function fetchQueue(){var s=JSON.stringify(queue);queue=[];"
            + "native.call('yy://return/_fetchQueue/'+encodeURIComponent(s));}"
            + "function handleMessageFromNative(json){var msg=JSON.parse(json),cb=callbacks[msg.responseId];"
            + "if(!cb)return;var res=msg.responseData;try{res=JSON.parse(res);}catch(e){}"
            + "if(!(res&&res.retain))delete callbacks[msg.responseId];cb(res);}"
            + "window.WebViewJavascriptBridge={callHandler:callHandler,_fetchQueue:fetchQueue,"
            + "_handleMessageFromNative:handleMessageFromNative};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);})();";

    private BridgeScripts() {
    }

    /**
     * 页面加载完成后注入页面端的桥
     */
    public static void initPage(WebView view) {
        // The script's return value is discarded.
        view.evaluateJavascript(PAGE_SCRIPT, null);
    }

    /**
     * yy://return/{callbackId}/{data} 中的 callbackId
     */
    static String getCallbackId(String url) {
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        // With no slash after the prefix, the whole remainder is the id.
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * yy://return/{callbackId}/{data} 中的 data（数据本身可含 "/"）
     */
    static String getResponseData(String url) {
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        // Only the first slash splits the URL, so later slashes stay in the data, and with no
        // slash the result is null. The data is returned still URL-encoded, as the page sent it.
        return slash < 0 ? null : rest.substring(slash + 1);
    }
}
