/*
 * Subclass of TitleBarButtonHandler whose applyButton writes the base class's parsed text, icon,
 * bitmap and disabled flag into the parameters from getLRBtnParam. It then sets the click
 * behaviour and calls updateTitleBtn so the host redraws; the base class's exec runs it after the
 * fields are filled.
 */
package com.meituan.android.bus.external.web.handler;

import android.view.View;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.WebViewModel;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;

public class LeftRightButtonHandler extends TitleBarButtonHandler {

    public LeftRightButtonHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public final void applyButton() {
        WebViewModel model = getSuperWebHost().getWebViewModel();
        model.getTitleBarParams().getLRBtnParam().hidden = disabled;
        model.getTitleBarParams().getLRBtnParam().bitmap = iconBitmap;
        model.getTitleBarParams().getLRBtnParam().text = text;
        model.getTitleBarParams().getLRBtnParam().url = icon;
        // When the page asked for customCallBack, every click answers the retained bridge callback
        // with a success result whose status is "action". Otherwise the base class's clickListener
        // is installed, which can be null for icons that have no built-in action.
        if (customCallBack) {
            model.getTitleBarParams().getLRBtnParam().listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BridgeProcessResult bridgeProcessResult = BridgeProcessResult.getSuccessBean();
                    bridgeProcessResult.status = "action";
                    jsRetainCallback(bridgeProcessResult);
                }
            };
        } else {
            // 走本地逻辑
            model.getTitleBarParams().getLRBtnParam().listener = clickListener;
        }
        getSuperWebHost().updateTitleBtn();
    }
}
