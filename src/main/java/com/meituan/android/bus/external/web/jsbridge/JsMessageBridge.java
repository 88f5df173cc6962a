/*
 * Routes messages between page script and native handlers. injectBridge loads the bridge script
 * and registers FetchQueueCallback under the id "_fetchQueue". When a return URL with that id
 * reaches handleResponse, the queued messages are parsed. Each one is either matched to a stored
 * response callback by responseId or passed to a handler chosen by handlerName. Replies go out
 * through dispatchMessage, or wait in pendingMessages while that list is non-null;
 * SuperWebViewClient.onPageFinished flushes the list and sets it to null. onAppear and onDisappear
 * forward visibility to the page and to named handlers, and destroy tears everything down.
 */
package com.meituan.android.bus.external.web.jsbridge;

import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsMessageBridge {
    /**
     * Handles messages that carry no handlerName, and is also passed to
     * JsBridgeManager.createJsHandler whenever a named handler is built.
     */
    public BaseHandler defaultHandler;
    /**
     * responseId-ResponseCallback
     */
    Map<String, ResponseCallback> responseCallbacks = new HashMap<String, ResponseCallback>();
    /**
     * handlerName-bridge
     */
    public Map<String, BridgeHandler> bridgeHandlers = new HashMap<String, BridgeHandler>();
    /**
     * action-bridge
     */
    public HashMap<String, BridgeHandler> retainHandlers = new HashMap<String, BridgeHandler>();
    /**
     * 缓存消息队列
     */
    List<BridgeMessage> pendingMessages = new ArrayList<BridgeMessage>();
    ISuperWebHost host;
    private long lastId = 0;

    public JsMessageBridge(ISuperWebHost host) {
        this.host = host;
    }

    /**
     * Receives the page's message queue as JSON text, through handleResponse, each time the
     * "_fetchQueue" id comes back.
     */
    final class FetchQueueCallback implements ResponseCallback {
        private FetchQueueCallback() {
        }

        @Override
        public final void onResponse(String data) {
            // A message with a non-empty responseId answers an earlier native request. Its
            // callback, if any, gets responseData and is then removed, so each id fires at most
            // once. Every other message is a request from the page.
            List<BridgeMessage> messageList;
            try {
                messageList = BridgeMessage.parseMessages(data);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (messageList != null && messageList.size() != 0) {
                for (int i = 0; i < messageList.size(); i++) {
                    BridgeMessage message = messageList.get(i);
                    String responseId = message.responseId;
                    if (!TextUtils.isEmpty(responseId)) {
                        ResponseCallback responseCallback = responseCallbacks.get(responseId);
                        if (responseCallback != null) {
                            responseCallback.onResponse(message.responseData);
                        }
                        responseCallbacks.remove(responseId);
                    } else {
                        // With no callbackId the page expects no answer, so the callback discards
                        // its data. Otherwise the result is wrapped as a reply whose responseId is
                        // the page's callbackId, and it is buffered while pendingMessages is
                        // non-null.
                        final String callbackId = message.callbackId;
                        ResponseCallback responseCallback = TextUtils.isEmpty(callbackId) ?
                                new ResponseCallback() {
                                    @Override
                                    public final void onResponse(String data) {
                                    }
                                } : new ResponseCallback() {
                                    @Override
                                    public final void onResponse(String data) {
                                        BridgeMessage msg = new BridgeMessage();
                                        msg.responseId = callbackId;
                                        msg.responseData = data;
                                        if (pendingMessages != null) {
                                            pendingMessages.add(msg);
                                        } else {
                                            dispatchMessage(msg);
                                        }
                                    }
                                };
                        // A named request always gets a fresh handler. Any handler already stored
                        // under that name is removed and told onRemove before the one from
                        // JsBridgeManager replaces it.
                        String handlerName = message.handlerName;
                        BridgeHandler handler;
                        if (!TextUtils.isEmpty(handlerName)) {
                            JsMessageBridge bridge = JsMessageBridge.this;
                            if (handlerName != null) {
                                BridgeHandler oldHandler = bridge.bridgeHandlers.remove(handlerName);
                                if (oldHandler != null) {
                                    oldHandler.onRemove();
                                }
                                handler = JsBridgeManager.createJsHandler(bridge.host, handlerName, bridge.defaultHandler);
                                bridge.bridgeHandlers.put(handlerName, handler);
                            } else {
                                handler = null;
                            }
                        } else {
                            handler = defaultHandler;
                        }
                        // When no handler is available, for example an unnamed message with
                        // defaultHandler unset, the message is dropped and its callback never
                        // runs.
                        if (handler != null) {
                            BridgeTransferData transferData = BridgeTransferData.parseData(message.data);
                            handler.handler(transferData, responseCallback);
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws unless called on the main thread. JSONObject.quote turns the message JSON into a
     * JavaScript string literal, so the page receives a string: {"responseId":"c1"} is passed as
     * "{\"responseId\":\"c1\"}".
     */
    final void dispatchMessage(BridgeMessage bridgeMessage) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("call dispatchMessage must in main thread!");
        }
        String script = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);",
                JSONObject.quote(bridgeMessage.toJson()));
        host.loadJs(script);
    }

    public final void onAppear() {
        if (bridgeHandlers == null) {
            return;
        }
        // The page hook runs only if both objects exist, and setTimeout with 0 runs it after the
        // current script task. Handlers stored under an empty name are not notified.
        host.loadJs("javascript:window.BJBApp && " +
                "window.BJBApp.onAppear && " +
                "setTimeout(function(){window.BJBApp.onAppear();},0);");
        for (Map.Entry<String, BridgeHandler> entry : bridgeHandlers.entrySet()) {
            String name = entry.getKey();
            BridgeHandler handler = entry.getValue();
            if (!TextUtils.isEmpty(name)) {
                handler.onAppear();
            }
        }
    }

    public final void onDisappear() {
        if (bridgeHandlers == null) {
            return;
        }
        host.loadJs("javascript:window.BJBApp && " +
                "window.BJBApp.onDisappear && " +
                "setTimeout(function(){window.BJBApp.onDisappear();},0);");
        for (Map.Entry<String, BridgeHandler> entry : bridgeHandlers.entrySet()) {
            String name = entry.getKey();
            BridgeHandler handler = entry.getValue();
            if (!TextUtils.isEmpty(name)) {
                handler.onDisappear();
            }
        }
    }

    /**
     * BridgeScripts pulls the id and the payload out of the return URL, and unknown ids are
     * ignored. The callback is removed after it fires, and that includes "_fetchQueue", so the
     * queue callback works once per injectBridge call.
     */
    final void handleResponse(String data) {
        String id = BridgeScripts.getCallbackId(data);
        String responseData = BridgeScripts.getResponseData(data);
        ResponseCallback convertCallback = responseCallbacks.get(id);
        if (convertCallback != null) {
            convertCallback.onResponse(responseData);
            responseCallbacks.remove(id);
        }
    }

    /**
     * Only actions with a retained handler are handled. The result is marked retain with status
     * "action", and its data is the "data" object when one is present, or else the whole incoming
     * JSON.
     */
    public final void handleAction(JSONObject json) {
        String action = json.optString("action");
        BridgeHandler handler = retainHandlers.get(action);
        if (handler != null) {
            BridgeProcessResult result = BridgeProcessResult.getSuccessBean();
            result.retain = true;
            result.status = "action";
            try {
                result.data = json.getJSONObject("data");
            } catch (JSONException e) {
                result.data = json;
            }
            handler.jsRetainCallback(result);
        }
    }

    /**
     * 删除一个retain句柄
     *
     * @param action action
     */
    public final void removeHandler(String action) {
        BridgeHandler handler = retainHandlers.remove(action);
        if (handler != null) {
            handler.onRemove();
        }
    }

    /**
     * Does nothing when called off the main thread. The "_fetchQueue" callback is stored after the
     * script is loaded and replaces any earlier one.
     */
    final void injectBridge() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        String script = BridgeScripts.injectScript;
        host.loadJs(script);
        responseCallbacks.put("_fetchQueue", new FetchQueueCallback());
    }

    /**
     * 清除所有句柄
     */
    public final void destroy() {
        // Each handler gets onDestroy before its map is cleared. pendingMessages is left
        // unchanged.
        if (bridgeHandlers != null) {
            for (Map.Entry<String, BridgeHandler> entry : bridgeHandlers.entrySet()) {
                BridgeHandler handler = entry.getValue();
                if (handler != null) {
                    handler.onDestroy();
                }
            }
            bridgeHandlers.clear();
        }

        if (retainHandlers != null) {
            for (Map.Entry<String, BridgeHandler> entry : retainHandlers.entrySet()) {
                BridgeHandler handler = entry.getValue();
                if (handler != null) {
                    handler.onDestroy();
                }
            }
            retainHandlers.clear();
        }

        if (responseCallbacks != null) {
            responseCallbacks.clear();
        }
    }
}
