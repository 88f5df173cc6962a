/*
 * Subclass of TitleBarButtonHandler whose applyButton copies the base class's parsed text, icon,
 * bitmap and disabled flag into the parameters from getRRBtnParam. It then picks the click
 * listener and calls updateTitleBtn so the host shows the change; the base class's exec invokes it
 * after parsing.
 */
package com.meituan.android.bus.external.web.handler;

import android.view.View;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.WebViewModel;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;

public class RightRightButtonHandler extends TitleBarButtonHandler {

    public RightRightButtonHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public final void applyButton() {

        WebViewModel model = getSuperWebHost().getWebViewModel();
        model.getTitleBarParams().getRRBtnParam().hidden = disabled;
        model.getTitleBarParams().getRRBtnParam().bitmap = iconBitmap;
        model.getTitleBarParams().getRRBtnParam().text = text;
        model.getTitleBarParams().getRRBtnParam().url = icon;

        // If the page set customCallBack, each click answers through jsRetainCallback with a
        // success result whose status is "action". Otherwise the base class's prepared
        // clickListener is attached, which can be null when the icon has no built-in action.
        if (customCallBack) {
            model.getTitleBarParams().getRRBtnParam().listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BridgeProcessResult bridgeProcessResult = BridgeProcessResult.getSuccessBean();
                    bridgeProcessResult.status = "action";
                    jsRetainCallback(bridgeProcessResult);
                }
            };

        } else {
            // 走本地逻辑
            model.getTitleBarParams().getRRBtnParam().listener = clickListener;
        }
        getSuperWebHost().updateTitleBtn();
    }
}
