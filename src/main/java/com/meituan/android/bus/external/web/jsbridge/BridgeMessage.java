/*
 * Carries one message exchanged with page script and converts between JSON text and message
 * objects. parseMessages turns the page's queue, a JSON array of message objects, into messages,
 * reading each of the five keys only when it is present and leaving absent ones null. toJson goes
 * the other way for a single message sent back to the page.
 */
package com.meituan.android.bus.external.web.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于js交互的bridge消息
 */
public final class BridgeMessage {
    String callbackId;
    String responseId;
    String responseData;
    String data;    // JSON数据串
    String handlerName;

    /**
     * A malformed string or a non-object element stops parsing at that point, and the messages
     * already parsed are still returned, so callers get an empty or partial list rather than an
     * exception or null.
     */
    public static List<BridgeMessage> parseMessages(String messageJSON) {
        List<BridgeMessage> messages = new ArrayList<BridgeMessage>();
        try {
            JSONArray messageArray = new JSONArray(messageJSON);
            for (int i = 0; i < messageArray.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject messageJson = messageArray.getJSONObject(i);
                message.handlerName = messageJson.has("handlerName") ? messageJson.getString("handlerName") : null;
                message.callbackId = messageJson.has("callbackId") ? messageJson.getString("callbackId") : null;
                message.responseData = messageJson.has("responseData") ? messageJson.getString("responseData") : null;
                message.responseId = messageJson.has("responseId") ? messageJson.getString("responseId") : null;
                message.data = messageJson.has("data") ? messageJson.getString("data") : null;
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Null fields are handed to JSONObject.put, which drops that key, so the output holds only the
     * fields that are set. For example, a reply with only responseId and responseData set yields
     * an object with just those two keys.
     */
    public final String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("callbackId", callbackId);
            jo.put("data", data);
            jo.put("handlerName", handlerName);
            jo.put("responseData", responseData);
            jo.put("responseId", responseId);
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
