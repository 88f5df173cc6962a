/*
 * Runs the native side of a message-queue bridge with the page. Outgoing messages from doSend are
 * buffered in startupMessage while that list is non-null; otherwise they become a
 * _handleMessageFromNative script loaded on the main thread. For incoming calls, JavaBridge
 * triggers flushMessageQueue, which loads a fetch script and registers MyCallBackFunction under
 * "_fetchQueue", and a later return URL naming it hands over the page's queue. Each queued message
 * is either a reply to a pending native callback or a new call, which goes to a handler built by
 * name. Handlers can also subscribe to actions for pushes, and host lifecycle events are passed on
 * to the registered handlers.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理 js调用bridge
 */
public class JsHandlerManager {

    /**
     * Pending native callbacks keyed by callback id, plus the "_fetchQueue" entry; entries are
     * removed once answered.
     */
    private Map<String, CallBackFunction> responseCallbacks;
    /**
     * Handlers for page calls keyed by handler name; each call with a name replaces the entry with
     * a new instance.
     */
    private Map<String, BridgeHandler> messageHandlers;
    /**
     * Handlers subscribed by action name; publish() pushes events to them.
     */
    private HashMap<String, BridgeHandler> mSubscribeJsHandlerMap;
    private BaseHandler defaultHandler;
    /**
     * Only setStartupMessage changes this; while it is non-null, queueMessage appends here instead
     * of dispatching.
     */
    private List<Message> startupMessage;
    /**
     * Combined with the thread time, this counter keeps callback ids distinct within one manager.
     */
    private long uniqueId;

    private ISuperWebHost host;

    public JsHandlerManager(ISuperWebHost host) {
        responseCallbacks = new HashMap<>();
        messageHandlers = new HashMap<>();
        mSubscribeJsHandlerMap = new HashMap<>();
        startupMessage = new ArrayList<>();
        uniqueId = 0;
        this.host = host;
    }
    /**
     * 页面显示
     */
    public void onAppear() {
        if (messageHandlers == null) {
            return;
        }
        // The page is notified first, deferred with setTimeout so its hook runs after the current
        // script; handlers with an empty name are skipped.
        host.loadJs("javascript:window.BJBApp && window.BJBApp.onAppear && setTimeout(function(){window.BJBApp.onAppear();},0);");
        for (Map.Entry<String, BridgeHandler> item : messageHandlers.entrySet()) {
            String name = item.getKey();
            if (TextUtils.isEmpty(name)) continue;
            item.getValue().onAppear();
        }
    }

    /**
     * 页面不显示
     */
    public void onDisappear() {
        if (messageHandlers == null) {
            return;
        }
        // Mirrors onAppear for the hidden state, with the same empty-name skip.
        host.loadJs("javascript:window.BJBApp && window.BJBApp.onDisappear && setTimeout(function(){window.BJBApp.onDisappear();},0);");
        for (Map.Entry<String, BridgeHandler> item : messageHandlers.entrySet()) {
            String name = item.getKey();
            if (TextUtils.isEmpty(name)) continue;
            item.getValue().onDisappear();
        }
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    /**
     * Passing null makes queueMessage dispatch every later message at once; messages already
     * buffered stay in the old list.
     */
    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /**
     * Serves unnamed calls and is the fallback when a named handler cannot be created.
     */
    public void setDefaultHandler(BaseHandler handler) {
        this.defaultHandler = handler;
    }


    /**
     * 处理完成后的数据就返回给js
     */
    void handlerReturnData(String url) {
        // BridgeUtil extracts a function name and data from the URL. The callback under that name
        // fires once and is then removed, so a second return with the same name is ignored unless
        // the callback is registered again.
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    public void send(String data) {
        send(data, null);
    }

    /**
     * With a null callback the message expects no reply; otherwise the page's answer comes back
     * through the callback id.
     */
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    /**
     * 内部封装了的调用 webview中的方法
     *
     * @param handlerName      handlerName of webview's function
     * @param data             data
     * @param responseCallback callBack
     */
    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            // 记录回调，等待js返回
            String callbackStr = String.format("JAVA_CB_%s", ++uniqueId + ("_" + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            // 调用 handlerName中方法
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    /**
     * 如果初始化加载，先缓存
     *
     * @param m m
     */
    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * 分发实时消息
     *
     * @param m m
     */
    void dispatchMessage(Message m) {
        // WebView calls belong on the main thread, so a call from any other thread fails fast
        // here.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("call dispatchMessage must in main thread!");
        }
        String messageJson = m.toJson();
        //escape special characters for json string
        messageJson = JSONObject.quote(messageJson);
        String javaScriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);", messageJson);
        host.loadJs(javaScriptCommand);
    }

    /**
     * 获取要执行的语句并调用
     */
    void flushMessageQueue() {
        // Off the main thread this does nothing. Each flush replaces the previous "_fetchQueue"
        // callback.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            host.loadJs(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA);
            responseCallbacks.put("_fetchQueue", new MyCallBackFunction());
        }
    }

    /**
     * 处理js调用的handlerName中的方法
     */
    public void registerHandler(String handlerName, BaseHandler handler) {
        // A null handler is ignored; unlike unregisterHandler, the replaced handler gets no
        // onRemove.
        if (handler != null) {
            messageHandlers.remove(handlerName);
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Called for every incoming named call, so the previous instance gets onRemove and a new one
     * is stored. An unknown name stores defaultHandler itself; if that is null as well, null is
     * stored.
     */
    private BridgeHandler registerHandler(String handlerName) {
        if (handlerName != null) {
            unregisterHandler(handlerName);
            BaseHandler handler = JsBridgeManager.createJsHandler(host,handlerName, defaultHandler);
            messageHandlers.put(handlerName, handler);
            return handler;
        }
        return null;
    }

    private void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            BridgeHandler remove = messageHandlers.remove(handlerName);
            if (remove != null) remove.onRemove();
        }
    }

    /**
     * Calls a named handler on the page, with the same buffering and callback rules as send.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /**
     * Destroys every handler in both maps and drops all pending callbacks, so later page answers
     * to earlier sends find no callback.
     */
    private void clear() {
        if (messageHandlers != null) {
            for (Map.Entry<String, BridgeHandler> entry : messageHandlers.entrySet()) {
                BridgeHandler handler = entry.getValue();
                if (handler != null) {
                    handler.onDestroy();
                }
            }
            messageHandlers.clear();
        }

        if (mSubscribeJsHandlerMap != null) {
            for (Map.Entry<String, BridgeHandler> entry : mSubscribeJsHandlerMap.entrySet()) {
                BridgeHandler handler = entry.getValue();
                if (handler != null) {
                    handler.onDestroy();
                }
            }
            mSubscribeJsHandlerMap.clear();
        }
        if (responseCallbacks != null) {
            responseCallbacks.clear();
        }
    }

    /**
     * A handler already subscribed to the action gets onRemove before it is replaced.
     */
    public void subscribe(String action, BaseHandler jsHandler) {
        unsubscribe(action);
        mSubscribeJsHandlerMap.put(action, jsHandler);
    }

    public void unsubscribe(String action) {
        BridgeHandler remove = mSubscribeJsHandlerMap.remove(action);
        if (remove != null) remove.onRemove();
    }

    public void onDestroy() {
        clear();
    }

    /**
     * Every registered handler sees each result, so each has to check requestCode itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, BridgeHandler> item : messageHandlers.entrySet()) {
            BridgeHandler h = item.getValue();
            if (h != null) h.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 权限申请回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike onActivityResult, entries with an empty name are skipped.
        for (String name : messageHandlers.keySet()) {
            if (TextUtils.isEmpty(name)) continue;
            BridgeHandler item = messageHandlers.get(name);
            if (item != null) {
                item.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Pushes an event through the subscribed handler's stored callback, with retain set and status
     * "action". The data is message.data when that is a JSON object, otherwise the whole message,
     * so {"action":"login"} with no data sends the full object. Nothing happens when no handler is
     * subscribed to the action.
     */
    public void publish(JSONObject message) {
        String action = message.optString("action");
        BridgeHandler value = mSubscribeJsHandlerMap.get(action);
        if (value != null) { // 是否有处理
            BridgeProcessResult task = BridgeProcessResult.getSuccessBean();
            task.retain = true;
            task.status = "action";
            try {
                task.data = message.getJSONObject("data");
            } catch (JSONException e) {
                task.data = message; // 假设它没有data
            }
            value.jsRetainCallback(task);
        }
    }

    /**
     * Builds {"action": action} with no data, so the subscriber receives that object itself.
     */
    public void publish(String action) {
        JSONObject message = new JSONObject();
        try {
            message.put("action", action);
        } catch (JSONException ignored) {
        }
        publish(message);
    }

    public BridgeHandler getJsHandler(String name) {
        return messageHandlers.get(name);
    }

    /**
     * 处理js返回的消息队列
     */
    private class MyCallBackFunction implements CallBackFunction {
        /**
         * Expects the page's queue as a JSON array string; a parse failure or an empty list drops
         * the whole batch.
         */
        @Override
        public void onCallBack(String dataString) {
            List<Message> list;
            try {
                list = Message.toArrayList(dataString);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (list == null || list.size() == 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                Message m = list.get(i);
                String responseId = m.getResponseId();
                // A message with a responseId is the page's answer to a native send; its id is
                // removed even when no callback was found.
                if (!TextUtils.isEmpty(responseId)) {
                    CallBackFunction function = responseCallbacks.get(responseId);
                    if (function != null) {
                        function.onCallBack(m.getResponseData());
                    }
                    responseCallbacks.remove(responseId);
                } else {
                    final String callbackId = m.getCallbackId();
                    CallBackFunction responseFunction;
                    // When the page expects an answer, the reply is wrapped in a message whose
                    // responseId is the page's callbackId and queued back out; without a
                    // callbackId, replies are discarded.
                    if (!TextUtils.isEmpty(callbackId)) {
                        responseFunction = new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                Message responseMsg = new Message();
                                responseMsg.setResponseId(callbackId);
                                responseMsg.setResponseData(data);
                                queueMessage(responseMsg);
                            }
                        };
                    } else {
                        responseFunction = new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                // do nothing
                            }
                        };
                    }
                    BridgeHandler handler;
                    String handlerName = m.getHandlerName();
                    // A named call gets a newly created handler and an unnamed one goes to
                    // defaultHandler; if that leaves no handler, the message is skipped with no
                    // reply.
                    if (!TextUtils.isEmpty(handlerName)) {
                        handler = registerHandler(handlerName);
                    } else {
                        handler = defaultHandler;
                    }
                    if (handler != null) {
                        // parseData accepts null or malformed data and leaves argsJson empty.
                        handler.handler(BridgeTransferData.parseData(m.getData()), responseFunction);
                    }
                }
            }
        }
    }

}
