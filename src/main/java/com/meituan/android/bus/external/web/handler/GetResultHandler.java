/*
 * Hands the page the JSON result the host holds, or replies with the error "result is null" when
 * the host has none.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONObject;

public class GetResultHandler extends BaseHandler {

    public GetResultHandler(ISuperWebHost superWebHost){
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        // The object is passed on as it is; no copy is made here.
        JSONObject result = getSuperWebHost().getResult();

        if(result != null){
            jsCallbackSuccess(result);
            return;
        }

        jsCallbackError("result is null");
    }
}
