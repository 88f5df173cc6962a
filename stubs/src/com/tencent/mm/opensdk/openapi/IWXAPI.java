// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk; the real SDK hands over to the WeChat app).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
