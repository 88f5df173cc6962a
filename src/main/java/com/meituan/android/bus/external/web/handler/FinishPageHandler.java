/*
 * Opens a page through OpenPageHandler and then closes the current host page.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class FinishPageHandler extends OpenPageHandler {

    public FinishPageHandler(ISuperWebHost host) {
        super(host);
    }

    /**
     * 打开页面后关闭当前页面
     */
    @Override
    public void exec(BridgeTransferData data) {
        super.exec(data);
        // finish runs after super.exec returns, even when it reported an error, since exec gives
        // back no result to check.
        getSuperWebHost().finish();
    }

}
