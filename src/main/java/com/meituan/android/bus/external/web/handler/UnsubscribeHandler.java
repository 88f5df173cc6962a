/*
 * Bridge handler that removes the host's subscription for the "action" argument and answers
 * success. When the host is null it does nothing and sends no answer, so the page's callback is
 * left unanswered.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class UnsubscribeHandler extends BaseHandler {

    public UnsubscribeHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        String action = bridgeTransferData.argsJson.optString("action");
        if (getSuperWebHost() != null) {
            getSuperWebHost().unsubscribe(action);
            jsCallback(null);
        }
    }
}
