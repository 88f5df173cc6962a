/*
 * Bridge handler that shows the "content" argument as a toast and answers success.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.ToastUtils;

public class ToastHandler extends BaseHandler {

    public ToastHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        String content = bridgeTransferData.argsJson.optString("content");
        int duration = bridgeTransferData.argsJson.optInt("duration");
        // A duration of 1 gives a long toast. Anything else, including the default 0 when the key
        // is missing, gives a short one.
        if (duration == 1) {
            ToastUtils.showLongToast(getApplicationContext(), content);
        } else {
            ToastUtils.showToast(getApplicationContext(), content);
        }
        jsCallback(null);
    }
}
