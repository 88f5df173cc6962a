/*
 * Carries one bridge message between page script and native code as five optional string fields.
 * toJson writes one message as a JSON object, and toArrayList reads a JSON array of such objects
 * back into a list.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 与 native 之间传递的消息
 */
public class Message {
    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        // org.json drops a key when put gets a null value, so unset fields are left out of the
        // output instead of being written as null.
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

    /**
     * js 消息队列（JSON 数组）转为消息列表
     */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        try {
            // The whole string must be a JSON array and each element an object, otherwise a
            // JSONException ends parsing.
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                Message m = new Message();
                // A key absent from the object leaves its field null.
                m.handlerName = jo.has("handlerName") ? jo.getString("handlerName") : null;
                m.callbackId = jo.has("callbackId") ? jo.getString("callbackId") : null;
                m.responseData = jo.has("responseData") ? jo.getString("responseData") : null;
                m.responseId = jo.has("responseId") ? jo.getString("responseId") : null;
                m.data = jo.has("data") ? jo.getString("data") : null;
                list.add(m);
            }
        } catch (JSONException e) {
            // After a parse error the list holds only the messages read before it, possibly none;
            // it is never null.
            e.printStackTrace();
        }
        return list;
    }
}
