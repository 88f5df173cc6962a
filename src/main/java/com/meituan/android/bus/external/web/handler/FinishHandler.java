/*
 * Closes the web host through its finish method when a host is present, and sends no reply to the
 * page in either case.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

/**
 * 关闭当前 WebView 宿主
 */
public class FinishHandler extends BaseHandler{

    public FinishHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData data) {
        if(getSuperWebHost() != null){
            getSuperWebHost().finish();
        }
    }
}
