/*
 * Switches the host's title bar between two styles, redraws the view and replies with no data.
 */
package com.meituan.android.bus.external.web.handler;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.TitleBarParams;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

/**
 * 头部样式
 */
public class TitleBarStyleHandler extends BaseHandler {

    public TitleBarStyleHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        // A missing flag reads as 0; only 1 selects "onlynotitle", and every other value selects
        // "titlenormal".
        int flag = data.argsJson.optInt("flag");

        TitleBarParams titleBarParams = getSuperWebHost().getWebViewModel().getTitleBarParams();
        if (flag == 1){
            titleBarParams.setTitleBarStyle("onlynotitle");
        }else{
            titleBarParams.setTitleBarStyle("titlenormal");
        }

        getSuperWebHost().updateView();

        jsCallback(null);
    }
}
