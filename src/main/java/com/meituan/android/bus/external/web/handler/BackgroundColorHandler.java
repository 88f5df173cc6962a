/*
 * Bridge handler that reads a "color" argument and parses it into an Android color int. It stores
 * that color as the page background in the host's page params, asks the host to redraw, and
 * answers the page with success or with the parse error's message.
 */
package com.meituan.android.bus.external.web.handler;

import android.graphics.Color;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

/**
 * 改变WebView根层背景色
 */
public class BackgroundColorHandler extends BaseHandler {

    public BackgroundColorHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {

        String colorStr = bridgeTransferData.argsJson.optString("color");
        // A bare six-character hex value such as "ff8800" gets a leading '#', so Color.parseColor
        // receives "#ff8800". Strings of any other length are passed on unchanged.
        if (colorStr.length() == 6) {
            colorStr = "#" + colorStr;
        }

        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // nothing is stored, the view is not updated, and the catch reports the message
            // instead.
            getSuperWebHost().getWebViewModel().getPageParams().setBackgroundColor(Color.parseColor(colorStr));
            getSuperWebHost().updateView();
            jsCallback(null);
        } catch (Exception e) {
            jsCallbackError(e.getMessage());
        }
    }
}
