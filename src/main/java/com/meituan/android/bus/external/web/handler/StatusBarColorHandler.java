/*
 * Bridge handler that parses the "color" argument with Color.parseColor and applies it to the
 * activity's status bar through StatusBarUtils. If parsing or applying throws, it answers with the
 * exception message.
 */
package com.meituan.android.bus.external.web.handler;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.StatusBarUtils;

public class StatusBarColorHandler extends BaseHandler {
    public StatusBarColorHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        String color = bridgeTransferData.argsJson.optString("color", "");

        try {
            // An empty or missing color leaves the status bar unchanged but still answers success.
            if (!TextUtils.isEmpty(color)) {
                StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor(color));
            }
            jsCallback(null);
        } catch (Exception e) {
            jsCallbackError(e.getMessage());
        }
    }
}
