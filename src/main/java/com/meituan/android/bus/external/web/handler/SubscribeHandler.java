/*
 * Bridge handler that registers itself with the host under the page-supplied "action" name and
 * answers with a success result that has retain set. When the handler is destroyed or removed, it
 * sends a final empty callback. While the host is null, none of its methods answers the page.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class SubscribeHandler extends BaseHandler {

    public SubscribeHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        String action = bridgeTransferData.argsJson.optString("action");
        if (getSuperWebHost() != null) {
            getSuperWebHost().subscribe(action, this);
            BridgeProcessResult result = BridgeProcessResult.getSuccessBean();
            result.retain = true;
            jsCallback(result);
        }
    }

    @Override
    public void onDestroy() {
        if (getSuperWebHost() != null) {
            jsCallback(null);
        }
    }

    @Override
    public void onRemove() {
        // The base class's removal work runs before the final callback is sent.
        super.onRemove();
        if (getSuperWebHost() != null) {
            jsCallback(null);
        }
    }
}
