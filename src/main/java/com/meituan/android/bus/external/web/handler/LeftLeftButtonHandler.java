/*
 * Subclass of TitleBarButtonHandler whose applyButton copies the fields parsed by the base class's
 * exec (text, icon, bitmap, disabled) into the parameters returned by getLLBtnParam. It then
 * assigns a click listener and has the host refresh its title buttons; exec fills the fields
 * before it calls this method.
 */
package com.meituan.android.bus.external.web.handler;

import android.view.View;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.WebViewModel;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;

public class LeftLeftButtonHandler extends TitleBarButtonHandler {

    public LeftLeftButtonHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public final void applyButton() {
        WebViewModel model = getSuperWebHost().getWebViewModel();
        model.getTitleBarParams().getLLBtnParam().hidden = disabled;
        model.getTitleBarParams().getLLBtnParam().bitmap = iconBitmap;
        model.getTitleBarParams().getLLBtnParam().text = text;
        model.getTitleBarParams().getLLBtnParam().url = icon;
        // With customCallBack set, each click sends a success result with status "action" through
        // jsRetainCallback, so the page decides what the click does. Otherwise the listener
        // prepared by the base class is used, and that listener may be null.
        if (customCallBack) {
            model.getTitleBarParams().getLLBtnParam().listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BridgeProcessResult bridgeProcessResult = BridgeProcessResult.getSuccessBean();
                    bridgeProcessResult.status = "action";
                    jsRetainCallback(bridgeProcessResult);
                }
            };
        } else {
            // 走本地逻辑
            model.getTitleBarParams().getLLBtnParam().listener = clickListener;
        }
        getSuperWebHost().updateTitleBtn();
    }
}
