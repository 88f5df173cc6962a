/*
 * Bridge call that logs the user out. It blanks the user cookies, then LoginManager.logout clears
 * the stored user and sends a logout event to listeners, and finally the page gets a callback with
 * a null payload.
 */
package com.meituan.android.bus.external.web.handler.login;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class LogoutHandler extends BaseHandler {

    public LogoutHandler(ISuperWebHost webHost) {
        super(webHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        LoginManager.clearCookies();
        LoginManager.getInstance(context).logout();
        jsCallback(null);
    }
}
