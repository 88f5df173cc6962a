/*
 * Turns server answers into plain values. parseJson splits an answer into its three standard
 * fields as strings, and parseAllInfo fills an existing bean from JSON with Gson.
 */
package com.prinolix.qrcode.hubei.huangshi.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonComomUtils {

    /**
     * 解析服务端应答(Ack)的json
     * @return [0]=respCode, [1]=respMsg, [2]=data(json)
     */
    public static ArrayList<String> parseJson(String ackJson) {
        // Throws if the text is not valid JSON or is not a JSON object.
        JsonObject ack = JsonParser.parseString(ackJson).getAsJsonObject();
        ArrayList<String> infos = new ArrayList<>();
        infos.add(ack.has("respCode") ? ack.get("respCode").getAsString() : "");
        infos.add(ack.has("respMsg") ? ack.get("respMsg").getAsString() : "");
        JsonElement data = ack.get("data");
        // A string data comes back unquoted, and an object or array comes back as compact JSON
        // text, so data {"a":1} yields the text {"a":1}. Missing or JSON-null data, like a missing
        // respCode or respMsg, yields "".
        infos.add(data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        return infos;
    }

    /**
     * 用json填充传入的bean，返回填好的bean（json为空时原样返回）
     */
    public static Object parseAllInfo(String json, final Object bean) {
        // The InstanceCreator hands Gson the caller's bean, so fields present in the JSON are
        // written into that object and absent ones keep their old values. Nested objects are still
        // created new.
        Gson gson = new GsonBuilder().registerTypeAdapter(bean.getClass(), new InstanceCreator<Object>() {
            @Override
            public Object createInstance(Type type) {
                return bean;
            }
        }).create();
        Object filled = gson.fromJson(json, bean.getClass());
        // Gson returns null for null or empty input, and the untouched bean is returned then, so
        // callers never get null.
        return filled == null ? bean : filled;
    }
}
