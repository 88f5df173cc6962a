/*
 * Subclass of TitleBarButtonHandler whose applyButton transfers the base class's parsed text,
 * icon, bitmap and disabled flag into the parameters from getRLBtnParam. It then chooses the click
 * listener and asks the host to refresh the title buttons; the base class's exec calls it once the
 * fields are set.
 */
package com.meituan.android.bus.external.web.handler;

import android.view.View;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.WebViewModel;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;

public class RightLeftButtonHandler extends TitleBarButtonHandler {

    public RightLeftButtonHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public final void applyButton() {
        WebViewModel model = getSuperWebHost().getWebViewModel();
        model.getTitleBarParams().getRLBtnParam().hidden = disabled;
        model.getTitleBarParams().getRLBtnParam().bitmap = iconBitmap;
        model.getTitleBarParams().getRLBtnParam().text = text;
        model.getTitleBarParams().getRLBtnParam().url = icon;
        // customCallBack routes every click back to the page as a success result with status
        // "action" sent through jsRetainCallback. Without it the base class's clickListener is
        // used, which stays null unless a built-in icon supplied one.
        if (customCallBack) {
            model.getTitleBarParams().getRLBtnParam().listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BridgeProcessResult bridgeProcessResult = BridgeProcessResult.getSuccessBean();
                    bridgeProcessResult.status = "action";
                    jsRetainCallback(bridgeProcessResult);
                }
            };
        } else {
            // 走本地逻辑
            model.getTitleBarParams().getRLBtnParam().listener = clickListener;
        }
        getSuperWebHost().updateTitleBtn();
    }
}
