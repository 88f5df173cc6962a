// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk). There is no WeChat app here: the api it
// makes takes no request (sendReq answers false, as the SDK does when WeChat is missing), so nothing is ever paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
