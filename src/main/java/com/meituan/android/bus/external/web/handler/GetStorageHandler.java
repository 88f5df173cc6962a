/*
 * Reads a string stored under the page's "key" through JsBridgeStorage and replies with it as
 * "value". An empty key is rejected before any lookup.
 */
package com.meituan.android.bus.external.web.handler;

import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.JsBridgeStorage;

import org.json.JSONObject;

/**
 * 从缓存中获取数据
 */
public class GetStorageHandler extends BaseHandler {

    public GetStorageHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        String key = data.argsJson.optString("key");

        if(TextUtils.isEmpty(key)){
            jsCallbackError("empty key");
            return;
        }

        String value = JsBridgeStorage.get(getApplicationContext(),key);
        JSONObject response = new JSONObject();
        try{
            // An empty stored value counts as unset, so the request's own "value" argument acts as
            // the default: key "a" never stored, with value "x", replies "x".
            if(TextUtils.isEmpty(value)){//如果没有设置过
                value = data.argsJson.optString("value"); //默认值
            }
            // With neither a stored value nor a default, the reply carries JSON null instead of an
            // empty string.
            if(TextUtils.isEmpty(value)){
                response.put("value",JSONObject.NULL);
            }else{
                response.put("value",value);
            }
        }catch(Exception e){

        }
        jsCallbackSuccess(response);
    }
}
